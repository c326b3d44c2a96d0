package app.net;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Services by their interface, filled by the services themselves.
 */
public final class ServiceRegistry {
    public static final ConcurrentHashMap<Class<?>, Object> registry = new ConcurrentHashMap<>();
}
