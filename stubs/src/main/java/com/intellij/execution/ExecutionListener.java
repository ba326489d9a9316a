// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.execution;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

public interface ExecutionListener {
    default void processStartScheduled(String executorId, ExecutionEnvironment env) {
    }

    default void processStarting(String executorId, ExecutionEnvironment env) {
    }

    default void processNotStarted(String executorId, ExecutionEnvironment env) {
    }

    default void processStarted(String executorId, ExecutionEnvironment env, ProcessHandler handler) {
    }

    default void processTerminating(String executorId, ExecutionEnvironment env, ProcessHandler handler) {
    }

    default void processTerminated(String executorId, ExecutionEnvironment env, ProcessHandler handler, int exitCode) {
    }

    default void processTerminating(RunProfile runProfile, ProcessHandler handler) {
    }

    default void processTerminated(RunProfile runProfile, ProcessHandler handler) {
    }
}
