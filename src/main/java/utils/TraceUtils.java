/*
 * Reports usage trace events through App.trace, tagging each with the installation's permanent ID.
 * When the class loads, the static block matches the IDE's full name against known names to pick a
 * service flag and app ID, then passes that flag to TraceFileUtils.setSmartTraceConfig. Each trace
 * call builds a TraceDataBean from an event ID, the IDE's full version joined to the OS type, an
 * action and a detail, and hands it on only while isTrace is true.
 */
package utils;

import com.huawei.deveco.common.country.setting.CountryRegionSetting;
import com.huawei.ide.trace.App;
import com.huawei.ide.trace.module.TraceDataBean;
import com.huawei.ide.trace.util.TraceFileUtils;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.PermanentInstallationID;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;

public class TraceUtils {

    private static final Logger LOG = Logger.getInstance(TraceUtils.class);

    public static final String UUID = PermanentInstallationID.get();
    private static boolean isTrace = true;
    // 服务标签
    private static String serviceFlag = "";
    private static final String IDE_NAME = ApplicationInfo.getInstance().getFullApplicationName();
    /**
     * These are parallel arrays, where index i in each names the same IDE. The first name
     * contained in IDE_NAME wins, so the order matters.
     */
    private static final String[] ALL_IDE_NAMES = {"IntelliJ IDEA", "DevEco Studio", "Mind Studio", "PyCharm", "CLion"};
    private static final String[] SERVICE_IDE_NAMES = {"IntelliJIDEA", "DevEcoStudio", "MindStudio", "PyCharm", "CLion"};
    private static final String[] APP_ID_NAMES = {"com.idea.ide.data", "com.deveco.ide.data", "com.mind.ide.data", "com.pycharm.ide.data", "com.clion.ide.data"};

    private static String countryCode = CountryRegionSetting.getInstance().getUserCountryRegion();


    static {
        // This runs after the fields above are set, since static initializers run in textual
        // order. If no name matches, serviceFlag keeps its initial value and no app ID is set.
        for (int i = 0; i < ALL_IDE_NAMES.length; i++) {
            if (IDE_NAME.contains(ALL_IDE_NAMES[i])) {
                serviceFlag = SERVICE_IDE_NAMES[i];
                App.setAppId(APP_ID_NAMES[i]);
                break;
            }
        }
        // 设置上报参数
        TraceFileUtils.setSmartTraceConfig("", serviceFlag);
    }

    private static final String MAC = "mac";
    private static final String WINDOWS = "windows";
    private static final String LINUX = "linux";
    private static final String FREEBSD = "freebsd";
    private static final String SOLARIS = "solaris";
    private static final String OTHER = "other";

    /**
     * The flags are checked in this order and the first true one decides; any system that matches
     * none reports other.
     */
    private static String getOsType() {
        if (SystemInfo.isMac) {
            return MAC;
        } else if (SystemInfo.isWindows) {
            return WINDOWS;
        } else if (SystemInfo.isLinux) {
            return LINUX;
        } else if (SystemInfo.isSolaris) {
            return SOLARIS;
        } else if (SystemInfo.isFreeBSD) {
            return FREEBSD;
        }
        return OTHER;
    }

    /**
     * 不带事件id的插桩接口
     *
     * @param action 操作事件
     * @param detail 详细数据
     */
    public static void trace(String action, String detail) {
        if (isTrace){
            // Without an event ID the default "10200" is used. The second field joins the full
            // version and OS type with an underscore, so on Linux it ends in _linux.
            TraceDataBean traceDataBean = new TraceDataBean("10200",
                    ApplicationInfo.getInstance().getFullVersion() + "_" + getOsType(), action, detail);
            traceDataBean.setUid(UUID);
            App.trace(traceDataBean);
        }
    }

    /**
     * 带事件id的插桩接口
     *
     * @param sid    事件id
     * @param action 操作事件
     * @param detail 详细数据
     */
    public static void trace(String sid, String action, String detail) {
        if (isTrace) {
            TraceDataBean traceDataBean = new TraceDataBean(sid,
                    ApplicationInfo.getInstance().getFullVersion() + "_" + getOsType(), action, detail);
            traceDataBean.setUid(UUID);
            App.trace(traceDataBean);
        }
    }

}
