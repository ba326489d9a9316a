// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.deveco.common.trace;

import com.intellij.util.messages.Topic;

public interface GeneralCustomTopic {
    Topic<GeneralCustomTopic> topic = Topic.create("GeneralCustomTopic", GeneralCustomTopic.class);

    void trace(TraceDataBean traceDataBean);
}
