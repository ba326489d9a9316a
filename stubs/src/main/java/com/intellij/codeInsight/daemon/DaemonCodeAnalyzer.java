// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.util.messages.Topic;
import java.util.Collection;

public class DaemonCodeAnalyzer {
    public static final Topic<DaemonListener> DAEMON_EVENT_TOPIC = Topic.create("daemon events", DaemonListener.class);

    public interface DaemonListener {
        default void daemonStarting(Collection<? extends FileEditor> fileEditors) {
        }

        default void daemonFinished() {
        }

        default void daemonFinished(Collection<? extends FileEditor> fileEditors) {
        }

        default void daemonCancelEventOccurred(String reason) {
        }
    }
}
