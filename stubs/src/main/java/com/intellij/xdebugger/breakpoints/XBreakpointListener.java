// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.xdebugger.breakpoints;

import com.intellij.util.messages.Topic;

public interface XBreakpointListener {
    Topic<XBreakpointListener> TOPIC = Topic.create("breakpoint changes", XBreakpointListener.class);

    default void breakpointAdded(XBreakpoint breakpoint) {
    }

    default void breakpointRemoved(XBreakpoint breakpoint) {
    }

    default void breakpointChanged(XBreakpoint breakpoint) {
    }
}
