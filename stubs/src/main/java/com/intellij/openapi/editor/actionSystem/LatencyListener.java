// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.editor.actionSystem;

import com.intellij.openapi.editor.Editor;
import com.intellij.util.messages.Topic;

public interface LatencyListener {
    Topic<LatencyListener> TOPIC = Topic.create("typing latency", LatencyListener.class);

    default void recordTypingLatency(Editor editor, String action, long latencyMs) {
    }
}
