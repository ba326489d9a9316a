// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.util.messages;

public interface MessageBus {
    MessageBusConnection connect();

    /**
     * A proxy whose every call reaches each handler subscribed to the topic on this bus and on
     * the buses made with this one as their parent.
     */
    <L> L syncPublisher(Topic<L> topic);
}
