/*
 * Hands out one Retrofit service proxy per interface class, creating the shared Retrofit on first
 * use and reusing each proxy afterwards.
 */
package app.network;

import java.util.HashMap;

public final class ServiceCache {
    public static HashMap services = new HashMap();

    public static HashMap listeners = new HashMap();

    public static HashMap pending = new HashMap();

    /**
     * Locking on the class means two threads asking for the same interface share one cached proxy.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (services.get(service) == null) {
            if (RetrofitHolder.retrofit == null) {
                synchronized (RetrofitHolder.class) {
                    if (RetrofitHolder.retrofit == null) {
                        RetrofitHolder.retrofit = RetrofitHolder.createRetrofit();
                    }
                }
            }
            services.put(service, RetrofitHolder.retrofit.create(service));
        }

        return (T) services.get(service);
    }
}
