package com.welnotro.mind;

/**
 * 应用编译配置常量
 */
public final class BuildConfig {
    /**
     * 应用包名
     */
    public static final String PACKAGE_NAME = "com.welnotro.mind";
    /**
     * 应用版本名
     */
    public static final String VERSION_NAME = "1.0.0";
    /**
     * 应用版本号
     */
    public static final int VERSION_CODE = 1;
    /**
     * AppId
     */
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    /**
     * AppKey
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * 渠道
     */
    public static final String CHANNEL = "oppo";
    /**
     * 编译类型（release、debug）
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 是否开启调试模式
     */
    public static final boolean DEBUG_ENABLED = false;
    /**
     * 加密数据
     */
    public static final String ENCRYPTED_DATA = "PA0PaznDKtbE/BBdgLEmJbV3oWKy1HFQ3cVjHb4abL+Yx15rt14NBY09sxmcQP/UUpoI2GgEqdnPKVb/9InUQODE8HAidEdzHIvSRReUFDcQDfXyV6QMhYtfZWjnnm07NGAnCpboCYMHbHupk0T22eAbjfG2wlw0VFBGQFFONQy16GS4UpTrc7/POJE/PtEmrOMDARc47nMBcG3qryuOVDA6nLO+luXYBKN36r7U3/bxRflfN27BZilf74YIP3wqB1k2Z0Kjuet/0l4WyRnpG4fFLxJ51Mhz+cr5WwNCzfI=";
}
