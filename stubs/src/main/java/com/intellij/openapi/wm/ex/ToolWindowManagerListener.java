// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.wm.ex;

import com.intellij.openapi.wm.ToolWindow;
import com.intellij.util.messages.Topic;

public interface ToolWindowManagerListener {
    Topic<ToolWindowManagerListener> TOPIC = Topic.create("tool window manager", ToolWindowManagerListener.class);

    default void toolWindowRegistered(String id) {
    }

    default void toolWindowUnregistered(String id, ToolWindow toolWindow) {
    }

    default void stateChanged() {
    }
}
