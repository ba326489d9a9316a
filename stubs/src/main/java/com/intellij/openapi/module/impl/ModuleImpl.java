// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.module.impl;

import com.intellij.openapi.components.impl.ComponentManagerImpl;
import com.intellij.openapi.module.Module;

import java.nio.file.Path;

/**
 * A module of a project, kept in the file NAME.iml of the project's folder; its bus is a child of
 * the project's.
 */
public class ModuleImpl extends ComponentManagerImpl implements Module {
    private final String name;
    private final String moduleTypeName;
    private final Path moduleFile;

    public ModuleImpl(ComponentManagerImpl project, String name, String moduleTypeName, Path moduleFile) {
        super(project, null, "module");
        this.name = name;
        this.moduleTypeName = moduleTypeName;
        this.moduleFile = moduleFile;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getModuleTypeName() {
        return moduleTypeName;
    }

    @Override
    public String getModuleFilePath() {
        return moduleFile.toString();
    }

    @Override
    public String toString() {
        return "Module: '" + name + "'";
    }
}
