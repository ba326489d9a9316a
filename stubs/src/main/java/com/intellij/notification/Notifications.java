// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.notification;

import com.intellij.util.messages.Topic;

public interface Notifications {
    Topic<Notifications> TOPIC = Topic.create("notifications", Notifications.class);

    default void notify(Notification notification) {
    }

    default void register(String groupDisplayName, NotificationDisplayType defaultDisplayType) {
    }

    default void register(String groupDisplayName, NotificationDisplayType defaultDisplayType, boolean shouldLog) {
    }

    default void register(String groupDisplayName, NotificationDisplayType defaultDisplayType, boolean shouldLog, boolean shouldReadAloud) {
    }
}
