// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project;

import com.intellij.util.messages.Topic;

public class DumbService {
    public static final Topic<DumbModeListener> DUMB_MODE = Topic.create("dumb mode", DumbModeListener.class);

    public interface DumbModeListener {
        default void enteredDumbMode() {
        }

        default void exitDumbMode() {
        }
    }
}
