// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.components;

import java.util.*;

/** Holds the listeners registered for each topic or extension point. */
public abstract class ComponentManager {
    private final Map<Class<?>, List<Object>> listeners = new HashMap<>();

    public void register(Class<?> topic, Object listener) {
        listeners.computeIfAbsent(topic, t -> new ArrayList<>()).add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> listeners(Class<T> topic) {
        return (List<T>) listeners.getOrDefault(topic, List.of());
    }
}
