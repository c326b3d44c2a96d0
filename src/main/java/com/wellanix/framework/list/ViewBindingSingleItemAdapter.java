/*
 * Builds each item holder by reflection. bindingClass walks up from the concrete subclass to the
 * class that directly extends this adapter and reads its second generic argument. createHolder
 * then invokes that class's static inflate and getRoot to get the binding and its root view.
 */
package com.wellanix.framework.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * SingleItemAdapter whose item view comes from the binding class named as the second type
 * argument of the subclass; its static inflate(LayoutInflater, ViewGroup, boolean) is called by
 * reflection.
 */
public abstract class ViewBindingSingleItemAdapter<T, B> extends SingleItemAdapter<T, ViewBindingRecyclerHolder<B>> {

    public ViewBindingSingleItemAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewBindingRecyclerHolder<B> createHolder(ViewGroup parent) {
        try {
            Class<?> bindingClass = bindingClass();
            // Inflates against the parent for layout params, with false so that RecyclerView
            // attaches the view itself.
            B binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            View root = (View) bindingClass.getMethod("getRoot").invoke(binding);
            return new ViewBindingRecyclerHolder<>(root, binding);
        } catch (ReflectiveOperationException e) {
            // Reflection failures, such as a binding type without inflate, surface as an
            // IllegalStateException when a holder is created.
            throw new IllegalStateException("cannot inflate the item binding of " + getClass().getName(), e);
        }
    }

    private Class<?> bindingClass() {
        Class<?> cls = getClass();
        // Climbs past intermediate subclasses to the direct subclass, whose generic superclass
        // carries the type arguments.
        while (cls.getSuperclass() != ViewBindingSingleItemAdapter.class) {
            cls = cls.getSuperclass();
        }
        Type type = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[1];
        // A parameterized binding type is reduced to its raw class so that getMethod can be called
        // on it.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
