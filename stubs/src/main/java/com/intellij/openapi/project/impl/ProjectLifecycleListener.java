// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.project.Project;
import com.intellij.util.messages.Topic;

public interface ProjectLifecycleListener {
    Topic<ProjectLifecycleListener> TOPIC = Topic.create("project lifecycle", ProjectLifecycleListener.class);

    default void projectComponentsRegistered(Project project) {
    }

    default void projectComponentsInitialized(Project project) {
    }

    default void afterProjectClosed(Project project) {
    }
}
