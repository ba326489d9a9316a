// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.ide.trace;

import com.huawei.ide.trace.module.TraceDataBean;
import com.huawei.ide.trace.util.TraceFileUtils;

/**
 * Sends each record as one line on standard output, the detail last:
 * TRACE appId=... service=... sid=... version=... action=... uid=... detail=...
 */
public class App {
    private static volatile String appId;

    public static void setAppId(String id) {
        appId = id;
    }

    public static void trace(TraceDataBean traceDataBean) {
        System.out.println("TRACE appId=" + appId + " service=" + TraceFileUtils.getServiceFlag() + " " + traceDataBean);
    }
}
