// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.components.impl.ComponentManagerImpl;

import java.nio.file.Path;

public class ApplicationImpl extends ComponentManagerImpl implements Application {
    /**
     * Application-level state is kept in the options folder of the config folder.
     */
    public ApplicationImpl(Path optionsDir) {
        super(null, optionsDir, "application");
    }
}
