/*
 * Shared string constants for the risk module; the private constructor keeps the class from being
 * instantiated. ROOT_CHECK_PATHS packs three entries into one string, separated by newlines, with
 * each entry written as key=value.
 */
package seldefen;

/**
 * [配置常量，集中管理]
 */
public final class RiskConstants {

    private RiskConstants() {
    }

    public static final String EMPTY_STRING = "";
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String MODE_FULL    = "full";

    public static final String TIMESTAMP_KEY            = "RiskManagerMGTIMESTAMP";
    public static final String ANDROID_ID_KEY           = "android_id";

    public static final String RISK_MANAGER_MG_TAG      = "RiskManagerMG";
    public static final String RISK_MANAGER_AG_TAG      = "RiskManagerAG";


    public static final String ROOT_CHECK_PATHS =
            "suFileName=/system/xbin/su\n" +
            "superUserApk=/system/app/Superuser.apk\n" +
            "emptyIp=0.0.0.0";
}
