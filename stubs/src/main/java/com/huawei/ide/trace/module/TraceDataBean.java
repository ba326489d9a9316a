// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.ide.trace.module;

/**
 * One trace record as the SDK sends it.
 */
public class TraceDataBean {
    private final String sid;
    private final String version;
    private final String action;
    private final String detail;
    private String uid;

    public TraceDataBean(String sid, String version, String action, String detail) {
        this.sid = sid;
        this.version = version;
        this.action = action;
        this.detail = detail;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "sid=" + sid + " version=" + version + " action=" + action + " uid=" + uid + " detail=" + detail;
    }
}
