/*
 * Debug action that posts three information notifications from the "Error Report" group, spaced
 * out in time. Each of three virtual threads sleeps, then creates a notification with its index in
 * the title and an HTML body with a link. It posts that notification to the event's project and
 * prints it to standard output.
 */
package de.dravotec.intellijsdi.intellijsdi.actions;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationGroupManager;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import org.jetbrains.annotations.NotNull;

public class CreateTestNotificationAction extends AnAction {

    public void actionPerformed(@NotNull AnActionEvent e) {
        final NotificationGroup group = NotificationGroupManager.getInstance().getNotificationGroup("Error Report");

        for (int i=1; i<4; i++) {
            // Copies the loop variable into an effectively final local so the lambda can capture
            // it; j = 1, 2, 3 gives delays of 2000, 4000 and 6000 ms.
            final int j = i;
            Thread.startVirtualThread(() -> {
                try {
                    Thread.sleep(2000 * j);
                } catch (InterruptedException ex) {
                    throw new RuntimeException(ex);
                }
                Notification notification = group.createNotification(
                        "Test-Titel "+j,
                        "Das ist <b>HTML</b>-Content mit <a href=\"https://www.jetbrains.com\">Link</a>.",
                        NotificationType.INFORMATION
                );
                // The event is read here seconds after the action has returned, and getProject may
                // return null.
                notification.notify(e.getProject());
                System.out.println("CREATED NOTIFICATION: "+notification);
            });
        }
    }

}
