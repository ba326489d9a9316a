// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.deveco.common.trace;

import com.intellij.util.messages.Topic;

public interface UIKitCustomTopic {
    Topic<UIKitCustomTopic> topic = Topic.create("UIKitCustomTopic", UIKitCustomTopic.class);

    void trace(TraceDataBean traceDataBean);
}
