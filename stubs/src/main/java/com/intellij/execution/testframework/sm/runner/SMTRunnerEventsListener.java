// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.execution.testframework.sm.runner;

import com.intellij.util.messages.Topic;

public interface SMTRunnerEventsListener {
    Topic<SMTRunnerEventsListener> TEST_STATUS = Topic.create("test status", SMTRunnerEventsListener.class);

    default void onTestingStarted(SMTestProxy.SMRootTestProxy testsRoot) {
    }

    default void onTestingFinished(SMTestProxy.SMRootTestProxy testsRoot) {
    }

    default void onTestsCountInSuite(int count) {
    }

    default void onTestStarted(SMTestProxy test) {
    }

    default void onTestFinished(SMTestProxy test) {
    }

    default void onTestFailed(SMTestProxy test) {
    }

    default void onTestIgnored(SMTestProxy test) {
    }

    default void onSuiteFinished(SMTestProxy suite) {
    }

    default void onSuiteStarted(SMTestProxy suite) {
    }

    default void onCustomProgressTestsCategory(String categoryName, int testCount) {
    }

    default void onCustomProgressTestStarted() {
    }

    default void onCustomProgressTestFailed() {
    }

    default void onCustomProgressTestFinished() {
    }

    default void onSuiteTreeNodeAdded(SMTestProxy testProxy) {
    }

    default void onSuiteTreeStarted(SMTestProxy suite) {
    }

    default void onBeforeTestingFinished(SMTestProxy.SMRootTestProxy testsRoot) {
    }
}
