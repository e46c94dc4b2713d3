// Stand-in for the IntelliJ Platform.
package com.intellij.notification;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.Balloon;
import javax.swing.SwingUtilities;

public class Notification {
    private final String groupId;
    private final String title;
    private final String content;
    private final NotificationType type;

    public Notification(String groupId, String title, String content, NotificationType type) {
        this.groupId = groupId;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** Hands the notification, on the EDT, to every registered Notifications listener. */
    public void notify(Project project) {
        SwingUtilities.invokeLater(() -> ApplicationManager.getApplication()
                .listeners(Notifications.class).forEach(listener -> listener.notify(this)));
    }

    /** The stand-in shows no balloon of its own. */
    public Balloon getBalloon() {
        return null;
    }

    public void hideBalloon() {
    }

    public String toString() {
        return type + " " + groupId + ": " + title;
    }
}
