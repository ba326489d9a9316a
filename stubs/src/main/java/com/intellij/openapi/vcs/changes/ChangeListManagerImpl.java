// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes;

import com.intellij.util.messages.Topic;

public class ChangeListManagerImpl {
    public static final Topic<LocalChangeListsLoadedListener> LISTS_LOADED = Topic.create("change lists loaded", LocalChangeListsLoadedListener.class);
}
