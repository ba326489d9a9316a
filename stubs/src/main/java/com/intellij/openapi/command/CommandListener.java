// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.command;

import com.intellij.util.messages.Topic;

public interface CommandListener {
    Topic<CommandListener> TOPIC = Topic.create("command events", CommandListener.class);

    default void commandStarted(CommandEvent event) {
    }

    default void beforeCommandFinished(CommandEvent event) {
    }

    default void commandFinished(CommandEvent event) {
    }

    default void undoTransparentActionStarted() {
    }

    default void beforeUndoTransparentActionFinished() {
    }

    default void undoTransparentActionFinished() {
    }
}
