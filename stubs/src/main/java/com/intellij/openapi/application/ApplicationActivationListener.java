// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.application;

import com.intellij.openapi.wm.IdeFrame;
import com.intellij.util.messages.Topic;

public interface ApplicationActivationListener {
    Topic<ApplicationActivationListener> TOPIC = Topic.create("application activation", ApplicationActivationListener.class);

    default void applicationActivated(IdeFrame ideFrame) {
    }

    default void applicationDeactivated(IdeFrame ideFrame) {
    }
}
