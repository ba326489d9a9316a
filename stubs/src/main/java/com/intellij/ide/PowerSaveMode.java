// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.ide;

import com.intellij.util.messages.Topic;

public class PowerSaveMode {
    public static final Topic<Listener> TOPIC = Topic.create("power save mode", Listener.class);

    public interface Listener {
        default void powerSaveStateChanged() {
        }
    }
}
