// Stand-in for the host IDE's trace SDK, which is served nowhere: only the members that the plug-in
// and the stand-in IDE use.
package com.huawei.ide.trace.util;

public class TraceFileUtils {
    private static volatile String serviceFlag = "";

    /**
     * Keeps the service flag that each record is sent with.
     */
    public static void setSmartTraceConfig(String config, String service) {
        serviceFlag = service;
    }

    public static String getServiceFlag() {
        return serviceFlag;
    }
}
