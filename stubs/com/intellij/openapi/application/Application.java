// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.application;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Disposer;
import java.util.*;
import javax.swing.SwingUtilities;

/** Light services are created on the first getService and disposed when the application ends. */
public final class Application extends ComponentManager implements Disposable {
    private final Map<Class<?>, Object> services = new LinkedHashMap<>();

    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                // A no-argument constructor is required here; the platform can also inject a
                // CoroutineScope into a light service.
                service = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    public void invokeLater(Runnable runnable) {
        // Queues on Swing directly, without the platform's modality handling.
        SwingUtilities.invokeLater(runnable);
    }

    public synchronized void dispose() {
        for (Object service : List.copyOf(services.values())) {
            if (service instanceof Disposable disposable) {
                Disposer.dispose(disposable);
            }
        }
    }
}
