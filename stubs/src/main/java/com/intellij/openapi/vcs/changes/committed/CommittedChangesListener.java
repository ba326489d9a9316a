// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes.committed;

import com.intellij.openapi.vcs.RepositoryLocation;
import com.intellij.openapi.vcs.VcsException;
import com.intellij.openapi.vcs.versionBrowser.CommittedChangeList;
import java.util.List;

public interface CommittedChangesListener {
    default void changesLoaded(RepositoryLocation location, List<CommittedChangeList> changes) {
    }

    default void incomingChangesUpdated(List<CommittedChangeList> receivedChanges) {
    }

    default void changesCleared() {
    }

    default void presentationChanged() {
    }

    default void refreshErrorStatusChanged(VcsException lastError) {
    }
}
