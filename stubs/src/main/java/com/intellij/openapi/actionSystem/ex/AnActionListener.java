// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.util.messages.Topic;

public interface AnActionListener {
    Topic<AnActionListener> TOPIC = Topic.create("action listener", AnActionListener.class);

    default void beforeActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event) {
    }

    default void afterActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event) {
    }

    default void beforeEditorTyping(char c, DataContext dataContext) {
    }
}
