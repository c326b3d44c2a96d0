/*
 * Copies a registrar's components into a new list in the same order. Unnamed components are left
 * as they are. Each named one is rebuilt with every field kept except its factory, which becomes a
 * ComponentFactory built from the name, the original component and 1.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.factory.ComponentFactory;
import app.registry.Component;
import app.registry.ComponentRegistrar2;

public final class ComponentRegistrarAdapter implements ComponentRegistrar2 {
    @Override
    public final List<Component<?>> wrap(ComponentRegistrar componentRegistrar) {
        ArrayList wrapped = new ArrayList();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                ComponentFactory factory = new ComponentFactory(name, component, 1);
                component = new Component<>(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            wrapped.add(component);
        }
        return wrapped;
    }
}
