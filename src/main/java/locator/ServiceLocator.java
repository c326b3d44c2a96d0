package locator;

import java.util.HashMap;
import java.util.Map;

import annotation.ImplementedByAnnotation;

/**
 * Hands out the one implementation of a service interface: the class named by the interface's
 * {@link ImplementedByAnnotation}, created by reflection on first request and kept.
 * Returns null when the interface names no implementation or the class can't be created.
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            ImplementedByAnnotation impl = type.getAnnotation(ImplementedByAnnotation.class);
            if (impl == null) {
                return null;
            }
            try {
                service = Class.forName(impl.value()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | LinkageError e) {
                return null;
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> T service(Class<T> type) {
        return get(type);
    }

    public static <T> T getRouterInstance(Class<T> type) {
        return get(type);
    }
}
