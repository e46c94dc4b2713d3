// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.util;

import com.intellij.openapi.Disposable;
import java.util.*;

/** Disposes the children registered under a parent together with it. */
public final class Disposer {
    private static final Map<Disposable, List<Disposable>> children = new HashMap<>();

    public static synchronized void register(Disposable parent, Disposable child) {
        children.computeIfAbsent(parent, p -> new ArrayList<>()).add(child);
    }

    public static synchronized void dispose(Disposable disposable) {
        for (Disposable child : children.getOrDefault(disposable, List.of())) {
            dispose(child);
        }
        children.remove(disposable);
        disposable.dispose();
    }
}
