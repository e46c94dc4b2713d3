// Stand-in for the IntelliJ Platform.
package com.intellij.openapi.application;

public final class ApplicationManager {
    private static final Application application = new Application();

    /**
     * Never null here, unlike on the platform before the application exists.
     */
    public static Application getApplication() {
        return application;
    }
}
