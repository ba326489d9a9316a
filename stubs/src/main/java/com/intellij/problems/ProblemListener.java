// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.problems;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.Topic;

public interface ProblemListener {
    Topic<ProblemListener> TOPIC = Topic.create("problems", ProblemListener.class);

    default void problemsAppeared(VirtualFile file) {
    }

    default void problemsChanged(VirtualFile file) {
    }

    default void problemsDisappeared(VirtualFile file) {
    }
}
