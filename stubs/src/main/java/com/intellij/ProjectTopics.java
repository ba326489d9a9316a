// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij;

import com.intellij.openapi.project.ModuleListener;
import com.intellij.openapi.roots.ModuleRootListener;
import com.intellij.util.messages.Topic;

public class ProjectTopics {
    public static final Topic<ModuleRootListener> PROJECT_ROOTS = Topic.create("project roots", ModuleRootListener.class);
    public static final Topic<ModuleListener> MODULES = Topic.create("modules", ModuleListener.class);
}
