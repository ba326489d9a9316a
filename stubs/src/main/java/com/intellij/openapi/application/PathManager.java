// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.application;

public class PathManager {
    /**
     * The IDE's config folder: system property idea.config.path, else "config" in the working folder.
     */
    public static String getConfigPath() {
        return System.getProperty("idea.config.path", "config");
    }
}
