// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileDocumentManagerListener {
    default void beforeAllDocumentsSaving() {
    }

    default void beforeDocumentSaving(Document document) {
    }

    default void beforeFileContentReload(VirtualFile file, Document document) {
    }

    default void fileWithNoDocumentChanged(VirtualFile file) {
    }

    default void fileContentReloaded(VirtualFile file, Document document) {
    }

    default void fileContentLoaded(VirtualFile file, Document document) {
    }

    default void unsavedDocumentsDropped() {
    }
}
