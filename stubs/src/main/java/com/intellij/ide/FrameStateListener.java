// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public interface FrameStateListener {
    Topic<FrameStateListener> TOPIC = Topic.create("frame state", FrameStateListener.class);

    default void onFrameDeactivated() {
    }

    default void onFrameActivated() {
    }
}
