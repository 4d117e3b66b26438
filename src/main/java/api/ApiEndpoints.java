package api;

import rxhttp.wrapper.annotation.Domain;
import rxhttp.wrapper.annotation.DefaultDomain;
import com.welnotro.mind.ApiConstants;
import com.welnotro.mind.AppConfig;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * API endpoint definitions: base URLs, command name mappings, common request
 * params and OkHttp client builders.
 */
public class ApiEndpoints {

    /** Stream base URL. */
    @Domain(name = "StreamUrl")
    public static String streamUrl = ApiConstants.hostUrl("https://stream.example");

    /** Default base URL. */
    @DefaultDomain
    public static String bizUrl = ApiConstants.hostUrl("https://service.example");

    /** Test base URL. */
    @Domain(name = "TestUrl")
    public static String testUrl = ApiConstants.hostUrl("http://staging.example/project/biz/ppt/ppt");

    /** Command mappings: cmdId -> command name. */
    private static final Map<String, String> userCommandNames = new HashMap<>();
    /**
     * Separate maps are needed because ids repeat across groups with different meanings. "1049" is
     * editCollectionPpt here but GetBanner in the user map, and "1090" and "1092" also differ, so
     * look an id up only through the getter for its own group.
     */
    private static final Map<String, String> pptCommandNames = new HashMap<>();
    private static final Map<String, String> extraCommandNames = new HashMap<>();

    /**
     * Convert a command id to its command name for ppt APIs.
     * The map is filled on first use.
     *
     * @param cmdId Command id
     * @return Command name string
     */
    public static String getPptCommand(String cmdId) {
        // Filled only while empty, so the puts run once and later calls just look up. An id not
        // listed here returns null.
        if (pptCommandNames.isEmpty()) {
            pptCommandNames.put("1050", "collectionPptList");
            pptCommandNames.put("1052", "queryOutLine");
            pptCommandNames.put("1069", "listTemplateLabel");
            pptCommandNames.put("1072", "listPptTemplateByClassify");
            pptCommandNames.put("1046", "pptGenerateFile");
            pptCommandNames.put("1047", "listPptTemplate");
            pptCommandNames.put("1048", "editPptInfo");
            pptCommandNames.put("1049", "editCollectionPpt");
            pptCommandNames.put("1060", "editOutline");
            pptCommandNames.put("1078", "submitAsyncPptTask");
            pptCommandNames.put("1090", "generateRemark");
            pptCommandNames.put("1091", "generateUserRemark");
            pptCommandNames.put("1092", "checkRemark");
            pptCommandNames.put("1083", "uploadLongText");
            pptCommandNames.put("1066", "onePlugin");
            pptCommandNames.put("1068", "nodeMakeFile");
            pptCommandNames.put("1081", "embellish");
            pptCommandNames.put("1100", "fetchArticle");
        }
        return pptCommandNames.get(cmdId);
    }

    /**
     * Convert a command id to its command name for user APIs.
     * The map is filled on first use.
     *
     * @param cmdId Command id
     * @return Command name string
     */
    public static String getUserCommand(String cmdId) {
        // Filled on first use, the same way as the ppt map. Ids not listed here, including the
        // ppt-only ones, return null.
        if (userCommandNames.isEmpty()) {
            userCommandNames.put("1005", "UpdateUserInfo");
            userCommandNames.put("1145", "GrayControl"); // 灰度控制
            userCommandNames.put("1030", "GetBills");
            userCommandNames.put("1037", "UserUnregister");
            userCommandNames.put("1039", "WXSubscribeOrder");
            userCommandNames.put("1076", "CouponInfo");
            userCommandNames.put("1041", "queryProductInfo");
            userCommandNames.put("1049", "GetBanner");
            userCommandNames.put("1090", "ThirdPartyLogin");
            userCommandNames.put("1092", "AliGetPhoneNum");
            userCommandNames.put("1057", "SendAuthCode");
            userCommandNames.put("1104", "UserBan");
            userCommandNames.put("1106", "MixAuthToken");
            userCommandNames.put("1043", "ConsumeCoins");
            userCommandNames.put("1117", "GetPaymentInfo"); // 获取付款信息
            userCommandNames.put("1112", "SendAdvice");
            userCommandNames.put("1158", "UserLogout");
            userCommandNames.put("1127", "XmPayOrder");
            userCommandNames.put("1128", "XmOrderStatus");
            userCommandNames.put("1140", "UseVipCode");
            userCommandNames.put("1144", "ALiSubscribeOrder");
            userCommandNames.put("1149", "GooglePayOrder");
            userCommandNames.put("1118", "GetOfficeSampleType");
            userCommandNames.put("1159", "ScanLogin");
            userCommandNames.put("1166", "PptTplMaterials");
            userCommandNames.put("1167", "PptChartTplMaterials");
            userCommandNames.put("1173", "PptWordTplMaterials");
            userCommandNames.put("1120", "GetOfficeSampleUrl");
            userCommandNames.put("1164", "CreateQyQrCode");
            userCommandNames.put("1162", "InvoiceInfo");
            userCommandNames.put("1161", "ApplyInvoice");
            userCommandNames.put("1169", "PptAiModels");
            userCommandNames.put("1178", "pptCourseType");
            userCommandNames.put("1179", "pptCourses");
        }
        return userCommandNames.get(cmdId);
    }

    /**
     * Convert a command id to its command name for extra APIs.
     * No mappings are filled in.
     *
     * @param cmdId Command id
     * @return Command name string
     */
    public static String getExtraCommand(String cmdId) {
        extraCommandNames.isEmpty();
        return extraCommandNames.get(cmdId);
    }

    /**
     * Build common request params. Any exception stops filling and the params
     * collected so far are returned.
     */
    public static Map<String, String> buildCommonParams() {
        // Keys are put in this order, and an exception stops the remaining puts. Moving a line
        // changes which params are still present after a failure.
        Map<String, String> params = new HashMap<>();
        try {
            // An empty ua is treated as a sign that AppConfig has not been set up yet, so init
            // runs before any AppConfig value is read. Once ua is non-empty, init is never called
            // again here.
            if (StringUtil.isEmpty(AppConfig.getInstance().getUa())) {
                AppConfig.getInstance().init();
            }
            params.put("sha1", AppConfig.getInstance().getSha1());
            params.put("df", ApiConstants.df);
            UserManager.getInstance();
            params.put("userid", UserManager.userId);
            UserManager.getInstance();
            params.put("sid", UserManager.sessionId);
            params.put("deviceid", BaseApplication.getAppDeviceId());
            params.put("osid", AppConfig.getInstance().getOsid());
            params.put("lg", "zh_hans");
            params.put("version", AppConfig.getInstance().getVersion());
            params.put("ua", AppConfig.getInstance().getUa());
            params.put("ap", "wifi");
            params.put("pid", "ppt");
            params.put("appid", "YOUR_APP_ID");
            params.put("token", AppConfig.getInstance().getToken());
            params.put("sign", AppConfig.getInstance().getSign());
            params.put("apiVersion", "5");
        } catch (Exception ignored) {
        }
        // This is never null. It may be empty or partial if anything above threw, so callers
        // should not assume every key is present.
        return params;
    }

    /**
     * OkHttp client with 180-second timeouts and both interceptors.
     */
    public static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(180L, TimeUnit.SECONDS)
                .writeTimeout(180L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(new ApiInterceptor())
                .build();
    }

    /**
     * OkHttp client for long waiting tasks: 360-second timeouts, no interceptors.
     */
    public static OkHttpClient buildLongClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(360L, TimeUnit.SECONDS)
                .writeTimeout(360L, TimeUnit.SECONDS)
                .readTimeout(360L, TimeUnit.SECONDS)
                .build();
    }
}
