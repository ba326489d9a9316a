// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.profile;

import com.intellij.codeInspection.InspectionProfile;
import com.intellij.util.messages.Topic;

public interface ProfileChangeAdapter {
    Topic<ProfileChangeAdapter> TOPIC = Topic.create("inspection profile changes", ProfileChangeAdapter.class);

    default void profileChanged(InspectionProfile profile) {
    }

    default void profileActivated(InspectionProfile oldProfile, InspectionProfile profile) {
    }

    default void profilesInitialized() {
    }

    default void profilesShutdown() {
    }
}
