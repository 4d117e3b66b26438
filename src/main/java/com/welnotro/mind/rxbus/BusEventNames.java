/*
 * Gathers string constants used as event names and keys for the bus. As compile-time constants
 * they are inlined into the code that uses them, so changing a value needs that code rebuilt.
 */
package com.welnotro.mind.rxbus;

public class BusEventNames {
    /**
     * Within this class every value differs except the two collection-refresh names below, so a
     * string compare picks out one event.
     */
    public static final String IS_SHOW_KEY = "isShow";
    public static final String TXT_INPUT_KEY = "txtInput";
    public static final String FROM_KEY = "from";
    public static final String COIN_EVENT = "coin";
    public static final String EXPORT_EVENT = "export";
    public static final String LOGIN_EVENT = "login";
    public static final String LOGIN_COMPLETE_EVENT = "login_complete";
    public static final String ANCHOR_EVENT = "anchor";
    public static final String USERINFO_EVENT = "userinfo";
    public static final String COUPON_GET_EVENT = "coupon_get";
    public static final String COUPON_OVER_EVENT = "coupon_over";
    public static final String VIP_EVENT = "vip";

    public static final String REFRESH_TEMPLATE_EVENT = "refresh_template";
    public static final String UPDATE_AUDIO_EVENT = "update_audio";

    public static final String IS_REAL_LOGIN_EVENT = "is_real_login";
    public static final String PAY_REAL_SUCCESS_EVENT = "pay_real_success";

    /**
     * Values differ in case; HOME_INDEX is upper case, and matching with equals is case-sensitive,
     * so home_index would not match.
     */
    public static final String HOME_INDEX_EVENT = "HOME_INDEX";
    public static final String REFRESH_THE_COLLECTION_EVENT = "refresh_the_collection";

    /**
     * Same string as REFRESH_THE_COLLECTION_EVENT, so listeners comparing by value cannot tell the
     * two apart.
     */
    public static final String REFRESH_COLLECTION_EVENT = "refresh_the_collection";
    public static final String PAY_VIP_SUCCESS_EVENT = "pay_vip_success";
    public static final String RESET_EVENT = "reset";
    public static final String PAY_CHAR_SUCCESS_EVENT = "pay_char_success";
    public static final String INIT_SDCARD_EVENT = "init_sdcard";
    public static final String PAY_EXPORT_SUCCESS_EVENT = "pay_export_success";
    public static final String SIGN_SUCCESS_EVENT = "sign_success";
    public static final String SCROLL_BOTTOM_EVENT = "SCROLL_BOTTOM";


    public static final String DRAW_DESC_GENERATOR_EVENT = "draw_desc_generator";
    public static final String FINISH_EVENT = "finish";
    public static final String HIDE_LOGINING_EVENT = "hide_logining";
    public static final String LOGINING_EVENT = "logining";

    public static final String AGREE_XIEYI_EVENT = "agree_xieyi";
    public static final String REFUSE_XIEYI_EVENT = "refuse_xieyi";
    public static final String CAMERA_SYSC_EVENT = "camera_sysc";
    /**
     * COLLECT_DATA and SHOW_MY_WORK are upper case like HOME_INDEX; keep the exact case when
     * sending.
     */
    public static final String COLLECT_DATA_EVENT = "COLLECT_DATA";
    public static final String SHOW_MY_WORK_EVENT = "SHOW_MY_WORK";
}
