// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.vcs.update;

import com.intellij.util.messages.Topic;
import java.util.Set;

public interface UpdatedFilesListener {
    Topic<UpdatedFilesListener> UPDATED_FILES = Topic.create("updated files", UpdatedFilesListener.class);

    default void consume(Set<String> files) {
    }
}
