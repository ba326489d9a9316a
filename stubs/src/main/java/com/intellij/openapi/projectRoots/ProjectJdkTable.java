// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.projectRoots;

import com.intellij.util.messages.Topic;

public class ProjectJdkTable {
    public static final Topic<Listener> JDK_TABLE_TOPIC = Topic.create("JDK table", Listener.class);

    public interface Listener {
        default void jdkAdded(Sdk jdk) {
        }

        default void jdkRemoved(Sdk jdk) {
        }

        default void jdkNameChanged(Sdk jdk, String previousName) {
        }
    }
}
