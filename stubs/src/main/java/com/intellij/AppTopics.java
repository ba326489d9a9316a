// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij;

import com.intellij.openapi.fileEditor.FileDocumentManagerListener;
import com.intellij.util.messages.Topic;

public class AppTopics {
    public static final Topic<FileDocumentManagerListener> FILE_DOCUMENT_SYNC = Topic.create("file document sync", FileDocumentManagerListener.class);
}
