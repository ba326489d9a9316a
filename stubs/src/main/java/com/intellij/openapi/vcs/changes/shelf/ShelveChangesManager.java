// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.changes.shelf;

import com.intellij.util.messages.Topic;
import javax.swing.event.ChangeListener;

public class ShelveChangesManager {
    public static final Topic<ChangeListener> SHELF_TOPIC = Topic.create("shelf changes", ChangeListener.class);
}
