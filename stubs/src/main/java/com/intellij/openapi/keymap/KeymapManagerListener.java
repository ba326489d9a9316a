// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.keymap;

import com.intellij.util.messages.Topic;

public interface KeymapManagerListener {
    Topic<KeymapManagerListener> TOPIC = Topic.create("keymap changes", KeymapManagerListener.class);

    default void activeKeymapChanged(Keymap keymap) {
    }

    default void shortcutChanged(Keymap keymap, String actionId) {
    }
}
