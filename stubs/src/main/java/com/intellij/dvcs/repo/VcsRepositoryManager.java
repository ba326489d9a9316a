// Stand-in for the IntelliJ Platform (the host IDE), which no registry serves at this API level:
// only the members that the plug-in and the stand-in IDE use.
package com.intellij.dvcs.repo;

import com.intellij.util.messages.Topic;

public class VcsRepositoryManager {
    public static final Topic<VcsRepositoryMappingListener> VCS_REPOSITORY_MAPPING_UPDATED = Topic.create("repository mapping updated", VcsRepositoryMappingListener.class);
}
