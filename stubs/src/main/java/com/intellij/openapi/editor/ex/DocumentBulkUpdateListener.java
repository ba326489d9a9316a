// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Document;
import com.intellij.util.messages.Topic;

public interface DocumentBulkUpdateListener {
    Topic<DocumentBulkUpdateListener> TOPIC = Topic.create("document bulk update", DocumentBulkUpdateListener.class);

    default void updateStarted(Document doc) {
    }

    default void updateFinished(Document doc) {
    }
}
