// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project;

import com.intellij.openapi.module.Module;
import com.intellij.util.Function;
import java.util.List;

public interface ModuleListener {
    default void moduleAdded(Project project, Module module) {
    }

    default void beforeModuleRemoved(Project project, Module module) {
    }

    default void moduleRemoved(Project project, Module module) {
    }

    default void modulesRenamed(Project project, List<Module> modules, Function<Module, String> oldNameProvider) {
    }
}
