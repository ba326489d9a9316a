// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes.committed;

import com.intellij.util.messages.Topic;

public class CommittedChangesCache {
    public static final Topic<CommittedChangesListener> COMMITTED_TOPIC = Topic.create("committed changes", CommittedChangesListener.class);
}
