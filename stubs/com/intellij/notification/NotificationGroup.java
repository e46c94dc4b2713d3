// Stand-in for the IntelliJ Platform.
package com.intellij.notification;

public final class NotificationGroup {
    private final String id;

    public NotificationGroup(String id) {
        this.id = id;
    }

    public Notification createNotification(String title, String content, NotificationType type) {
        return new Notification(id, title, content, type);
    }
}
