// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.deveco.common.trace;

/**
 * What the IDE's other parts publish on the trace topics.
 */
public class TraceDataBean {
    private final String sid;
    private final String action;
    private final String detail;

    public TraceDataBean(String sid, String action, String detail) {
        this.sid = sid;
        this.action = action;
        this.detail = detail;
    }

    public String getSid() {
        return sid;
    }

    public String getAction() {
        return action;
    }

    public String getDetail() {
        return detail;
    }
}
