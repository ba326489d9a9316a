// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.editor.colors;

import com.intellij.util.messages.Topic;

public class EditorColorsManager {
    public static final Topic<EditorColorsListener> TOPIC = Topic.create("editor colors", EditorColorsListener.class);
}
