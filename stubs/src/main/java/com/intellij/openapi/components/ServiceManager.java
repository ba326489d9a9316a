// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.components;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.impl.ComponentManagerImpl;
import com.intellij.openapi.project.Project;

public class ServiceManager {
    public static <T> T getService(Class<T> serviceClass) {
        return ((ComponentManagerImpl) ApplicationManager.getApplication()).getService(serviceClass);
    }

    public static <T> T getService(Project project, Class<T> serviceClass) {
        return ((ComponentManagerImpl) project).getService(serviceClass);
    }
}
