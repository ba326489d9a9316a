// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.codeInsight.daemon.impl.analysis;

import com.intellij.psi.PsiElement;
import com.intellij.util.messages.Topic;

public interface FileHighlightingSettingListener {
    Topic<FileHighlightingSettingListener> SETTING_CHANGE = Topic.create("highlighting setting change", FileHighlightingSettingListener.class);

    default void settingChanged(PsiElement root, FileHighlightingSetting setting) {
    }
}
