// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.openapi.diagnostic;

/**
 * Writes each message to standard error with its level and the name of the class that logs it.
 */
public class Logger {
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getInstance(Class<?> owner) {
        return new Logger(owner.getName());
    }

    public void info(String message) {
        log("INFO", message);
    }

    public void warn(String message) {
        log("WARN", message);
    }

    public void error(String message) {
        log("ERROR", message);
    }

    /**
     * Always prints to standard error, unlike the platform's pluggable log factory.
     */
    private void log(String level, String message) {
        System.err.println(level + " " + name + " - " + message);
    }
}
