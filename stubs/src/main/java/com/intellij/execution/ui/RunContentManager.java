// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.execution.ui;

import com.intellij.util.messages.Topic;

public class RunContentManager {
    public static final Topic<RunContentWithExecutorListener> TOPIC = Topic.create("run content", RunContentWithExecutorListener.class);
}
