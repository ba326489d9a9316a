// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes;

import com.intellij.util.messages.Topic;

public class VcsFreezingProcess {
    public interface Listener {
        Topic<Listener> TOPIC = Topic.create("VCS freezing", Listener.class);

        default void onFreeze() {
        }

        default void onUnfreeze() {
        }
    }
}
