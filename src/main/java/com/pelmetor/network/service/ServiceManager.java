/*
 * Process-wide registry that creates each ServiceProvider class on first request and returns that
 * same object on every later request.
 */
package com.pelmetor.network.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();
    private final Map<Class<?>, ServiceProvider> services = new HashMap<Class<?>, ServiceProvider>();

    public static ServiceManager getInstance() {
        return instance;
    }

    /**
     * One instance per class, made on first request.
     */
    public synchronized ServiceProvider getService(Class<? extends ServiceProvider> cls) {
        // Lookup and insert happen under the lock, so two threads asking at once still get one
        // shared instance.
        ServiceProvider service = services.get(cls);
        if (service == null) {
            try {
                // Needs an accessible no-argument constructor; otherwise the reflection error is
                // wrapped in IllegalStateException and nothing is cached.
                service = cls.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(cls, service);
        }
        return service;
    }
}
