// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.externalSystem.service.project.manage;

import com.intellij.util.messages.Topic;

public interface ProjectDataImportListener {
    Topic<ProjectDataImportListener> TOPIC = Topic.create("project data import", ProjectDataImportListener.class);

    default void onImportFinished(String projectPath) {
    }
}
