// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.project.Project;
import com.intellij.ui.LightweightHint;
import com.intellij.util.messages.Topic;

public interface EditorHintListener {
    Topic<EditorHintListener> TOPIC = Topic.create("editor hints", EditorHintListener.class);

    default void hintShown(Project project, LightweightHint hint, int flags) {
    }
}
