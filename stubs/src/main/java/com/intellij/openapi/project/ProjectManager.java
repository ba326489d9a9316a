// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project;

import com.intellij.util.messages.Topic;

public class ProjectManager {
    public static final Topic<ProjectManagerListener> TOPIC = Topic.create("project manager", ProjectManagerListener.class);
}
