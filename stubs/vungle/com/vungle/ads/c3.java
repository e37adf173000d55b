// Stand-in for the Vungle SDK (not served): its service container; each service is built once, by
// its definition.
package com.vungle.ads;

import android.content.Context;

import com.vungle.ads.internal.executor.a_2;
import com.vungle.ads.internal.executor.f_2;
import com.vungle.ads.internal.platform.Platform;
import com.vungle.ads.internal.signals.SignalManager;
import com.vungle.ads.internal.util.x_2;

import java.util.HashMap;
import java.util.Map;

import storage.StorageWorker;

public class c3 {
    private final Map<Class<?>, ServiceDefinition> definitions = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    public c3(Context context) {
        define(a_2.class, f_2::new);
        define(x_2.class, () -> new x_2(context));
        define(Platform.class, () -> new Platform(context));
        define(SignalManager.class, SignalManager::new);
        definitions.put(StorageWorker.class, new a3_2(this));
    }

    private void define(Class<?> type, kotlin.jvm.functions.Function0<Object> factory) {
        definitions.put(type, new ServiceDefinition(true) {
            @Override
            public Object create() {
                return factory.invoke();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getOrBuild(Class<T> type) {
        ServiceDefinition definition = definitions.get(type);
        if (definition == null) throw new IllegalArgumentException("Unknown service " + type);
        if (!definition.isSingleton()) return (T) definition.create();
        Object service = services.get(type);
        if (service == null) {
            service = definition.create();
            services.put(type, service);
        }
        return (T) service;
    }
}
