// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.vcs.VcsKey;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.messages.Topic;

public interface VcsAnnotationRefresher {
    Topic<VcsAnnotationRefresher> LOCAL_CHANGES_CHANGED = Topic.create("local changes changed", VcsAnnotationRefresher.class);

    default void dirtyUnder(VirtualFile file) {
    }

    default void dirty(BaseRevision currentRevision) {
    }

    default void dirty(String path) {
    }

    default void configurationChanged(VcsKey vcsKey) {
    }
}
