// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.diagnostic;

import com.intellij.util.messages.Topic;

public interface IdePerformanceListener {
    Topic<IdePerformanceListener> TOPIC = Topic.create("IDE performance", IdePerformanceListener.class);

    default void uiFreezeStarted() {
    }

    default void uiFreezeFinished(int lengthInSeconds) {
    }
}
