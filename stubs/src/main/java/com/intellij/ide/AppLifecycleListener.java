// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.util.messages.Topic;
import java.util.List;

public interface AppLifecycleListener {
    Topic<AppLifecycleListener> TOPIC = Topic.create("application lifecycle", AppLifecycleListener.class);

    default void appFrameCreated(List<String> commandLineArgs, Ref<? super Boolean> willOpenProject) {
    }

    default void appFrameCreated(List<String> commandLineArgs) {
    }

    default void welcomeScreenDisplayed() {
    }

    default void appStarting(Project projectFromCommandLine) {
    }

    default void projectFrameClosed() {
    }

    default void projectOpenFailed() {
    }

    default void appClosing() {
    }

    default void appWillBeClosed(boolean isRestart) {
    }
}
