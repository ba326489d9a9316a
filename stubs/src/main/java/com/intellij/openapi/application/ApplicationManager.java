// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.application;

public class ApplicationManager {
    private static volatile Application application;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application instance) {
        application = instance;
    }
}
