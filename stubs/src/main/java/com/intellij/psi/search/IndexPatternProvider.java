// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.psi.search;

import com.intellij.util.messages.Topic;
import java.beans.PropertyChangeListener;

public interface IndexPatternProvider {
    Topic<PropertyChangeListener> INDEX_PATTERNS_CHANGED = Topic.create("index patterns changed", PropertyChangeListener.class);
}
