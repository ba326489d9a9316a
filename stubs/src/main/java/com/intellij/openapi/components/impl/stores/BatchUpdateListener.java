// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.components.impl.stores;

import com.intellij.util.messages.Topic;

public interface BatchUpdateListener {
    Topic<BatchUpdateListener> TOPIC = Topic.create("batch update", BatchUpdateListener.class);

    default void onBatchUpdateStarted() {
    }

    default void onBatchUpdateFinished() {
    }
}
