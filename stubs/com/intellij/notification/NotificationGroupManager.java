// Stand-in for the IntelliJ Platform.
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NotificationGroupManager {
    private static final NotificationGroupManager instance = new NotificationGroupManager();
    private final Map<String, NotificationGroup> groups = new ConcurrentHashMap<>();

    public static NotificationGroupManager getInstance() {
        return instance;
    }

    /** The platform registers its own groups at start. */
    public void registerGroup(String id) {
        groups.put(id, new NotificationGroup(id));
    }

    public NotificationGroup getNotificationGroup(String id) {
        return groups.get(id);
    }
}
