/*
 * Application-level Disposable used as the parent for the plugin's cleanup, such as disposing the
 * notification frame and created balloons. Its own dispose does nothing, so only the registered
 * children release anything.
 */
package de.dravotec.intellijsdi.intellijsdi.services;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;

import org.jetbrains.annotations.NotNull;

@Service({Service.Level.APP, Service.Level.PROJECT})
public final class IntelliJSdiPluginDisposable implements Disposable {

    @NotNull
    public static Disposable getInstance() {
        return ApplicationManager.getApplication().getService(IntelliJSdiPluginDisposable.class);
    }

    @Override
    public void dispose() {
    }

}
