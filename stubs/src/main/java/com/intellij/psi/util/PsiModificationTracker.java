// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.psi.util;

import com.intellij.util.messages.Topic;

public interface PsiModificationTracker {
    Topic<Listener> TOPIC = Topic.create("PSI modification", Listener.class);

    interface Listener {
        default void modificationCountChanged() {
        }
    }
}
