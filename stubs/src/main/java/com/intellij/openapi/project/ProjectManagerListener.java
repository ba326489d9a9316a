// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project;

public interface ProjectManagerListener {
    default void projectOpened(Project project) {
    }

    default void projectClosed(Project project) {
    }

    default void projectClosing(Project project) {
    }

    default void projectClosingBeforeSave(Project project) {
    }
}
