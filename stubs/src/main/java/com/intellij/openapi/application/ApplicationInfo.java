// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.application;

/**
 * Name and version come from the system properties idea.app.name and idea.app.version.
 */
public class ApplicationInfo {
    private static final ApplicationInfo INSTANCE = new ApplicationInfo();

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    public String getFullApplicationName() {
        return System.getProperty("idea.app.name", "DevEco Studio");
    }

    /**
     * IntelliJ reads it from product resources.
     */
    public String getFullVersion() {
        return System.getProperty("idea.app.version", "3.1.0");
    }
}
