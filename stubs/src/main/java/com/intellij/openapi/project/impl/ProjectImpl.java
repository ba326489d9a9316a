// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.project.impl;

import com.intellij.openapi.components.impl.ComponentManagerImpl;
import com.intellij.openapi.project.Project;

import java.nio.file.Path;

/**
 * A project opened from a folder: named after it, its state kept in its .idea folder, its bus a
 * child of the application's.
 */
public class ProjectImpl extends ComponentManagerImpl implements Project {
    private final Path baseDir;
    private volatile boolean open = true;

    public ProjectImpl(ComponentManagerImpl application, Path baseDir) {
        super(application, baseDir.resolve(".idea"), "project");
        this.baseDir = baseDir;
    }

    /**
     * Always the folder name, whereas the platform may use .idea/.name instead.
     */
    @Override
    public String getName() {
        return baseDir.getFileName().toString();
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String getBasePath() {
        return baseDir.toString();
    }

    @Override
    public String getProjectFilePath() {
        return baseDir.resolve(".idea").resolve("misc.xml").toString();
    }

    @Override
    public String toString() {
        return "Project(name=" + getName() + ")";
    }
}
