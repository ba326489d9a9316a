// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.util;

import java.util.Locale;

/**
 * Operating system flags read from the os.name system property.
 */
public class SystemInfo {
    private static final String OS_NAME = System.getProperty("os.name").toLowerCase(Locale.ROOT);

    public static final boolean isWindows = OS_NAME.startsWith("windows");
    public static final boolean isMac = OS_NAME.startsWith("mac");
    public static final boolean isLinux = OS_NAME.startsWith("linux");
    public static final boolean isFreeBSD = OS_NAME.startsWith("freebsd");
    public static final boolean isSolaris = OS_NAME.startsWith("sunos") || OS_NAME.startsWith("solaris");
}
