/*
 * Holds a raw class and its type arguments as a ParameterizedType, so a generic type whose
 * arguments are known only at run time can be described to reflection-based code.
 */
package com.valmelor.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * A generic type such as BaseResponse&lt;List&lt;T&gt;&gt; built at run time, for Gson.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        // A null array becomes an empty one, so getActualTypeArguments never returns null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        // No owner type, so the type is described as a top-level one.
        return null;
    }

    @Override
    public String toString() {
        // Example: raw List.class with args [String.class] gives "java.util.List<class
        // java.lang.String>", because Arrays.toString prints each Class through its toString.
        return raw.getName() + Arrays.toString(args).replace('[', '<').replace(']', '>');
    }
}
