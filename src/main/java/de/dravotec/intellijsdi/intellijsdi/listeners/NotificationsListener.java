/*
 * Receives notifications published on the Notifications topic, prints each to standard output and
 * hands it to NotificationsService, which checks a setting before redisplaying it in its own
 * window.
 */
package de.dravotec.intellijsdi.intellijsdi.listeners;

import com.intellij.notification.Notification;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.ApplicationManager;

import de.dravotec.intellijsdi.intellijsdi.services.NotificationsService;

import org.jetbrains.annotations.NotNull;

public class NotificationsListener implements Notifications
{

    public void notify(@NotNull Notification notification)
    {
        System.out.println("GOT NOTIFICATION: "+notification);

        ApplicationManager.getApplication().getService(NotificationsService.class).onNotification(notification);
    }

}
