// Stand-in for the IntelliJ Platform.
package com.intellij.notification;

public interface Notifications {
    void notify(Notification notification);
}
