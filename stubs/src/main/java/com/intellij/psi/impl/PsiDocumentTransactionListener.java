// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.psi.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;
import com.intellij.util.messages.Topic;

public interface PsiDocumentTransactionListener {
    Topic<PsiDocumentTransactionListener> TOPIC = Topic.create("PSI document transactions", PsiDocumentTransactionListener.class);

    default void transactionStarted(Document document, PsiFile file) {
    }

    default void transactionCompleted(Document document, PsiFile file) {
    }
}
