/*
 * Stores lists of title-and-content records in Hawk, one list per string key; the key constants
 * name the categories. Callers reach one shared instance through getInstance. Every read and write
 * first calls ensureHawkInit, which builds Hawk with the context captured by the constructor if
 * Hawk is not built yet. addInfo goes through getInfo and saveInfo, so it reads the whole list,
 * appends to it and writes the whole list back.
 */
package com.welnotro.mind.aiui.activity.personal;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.welnotro.mind.BaseApplication;
import com.welnotro.mind.network.bean.PersonalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息缓存工具类
 * 使用Hawk存储各信息项的info列表
 */
public class PersonalInfoCache {

    // 缓存key常量
    public static String userinfoThirdKey = "userinfo_third";//第三方登录
    public static String userinfoPhoneKey = "userinfo_phone";//手机号登录
    public static String packageInfoKey = "package_info";
    public static String appInstallInfoKey = "App安装信息";//应用安装
    public static String snKey = "SN";//设备信息
    public static String hardwareModelLabelKey = "硬件型号(Model)";//设备信息
    public static String systemVersionKey = "system_version";//设备信息
    public static String osVersionLabelKey = "操作系统版本";//设备信息
    /**
     * oaidAltKey and oaidKey hold the same string, so both address one stored list. The same holds
     * for androidIdAltKey with androidIdKey, and for snAltKey with snKey.
     */
    public static String oaidAltKey = "OAID";
    public static String oaidKey = "OAID";//设备标识符
    public static String androidIdAltKey = "AndroidID";
    public static String androidIdKey = "AndroidID";
    public static String snAltKey = "SN";
    public static String loginIpInfoKey = "登录IP信息";
    public static String ipInfoKey = "ip_info";//设备信息
    public static String wifiStatusKey = "wifi_status";//设备信息
    public static String clipboardKey = "clipboard";
    public static String clipboardLabelKey = "剪切板";
    public static String systemLogKey = "system_log";
    public static String systemLogLabelKey = "系统日志";
    public static String screenDisplayKey = "screen_display";
    public static String modelKey = "model";
    public static String phoneLoginKey = "手机号登录";
    public static String resolutionLabelKey = "分辨率";

    public static String carrierLabelKey = "运营商";
    public static String thirdLoginKey = "三方登录";
    private static volatile PersonalInfoCache instance;
    /**
     * This field is static and every constructor call sets it, so once any instance exists it
     * holds the context that ensureHawkInit passes to Hawk.
     */
    private static Context appContext;

    public PersonalInfoCache() {
        appContext = BaseApplication.getContext();
    }

    public static PersonalInfoCache getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (PersonalInfoCache.class) {
                if (instance == null) {
                    instance = new PersonalInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * 保存信息项到Hawk缓存
     */
    public void saveInfo(String key, List<PersonalInfo> infoList) {
        ensureHawkInit();
        // Replaces the whole stored list under the key instead of merging with it.
        Hawk.put(key, infoList);
    }

    /**
     * Records one collected value under key (the same title and content are kept once), for the
     * personal-information list.
     */
    public void addInfo(String key, String title, String content) {
        // Copies the list so the check and the append work on a list that can be changed, whatever
        // getInfo returns, including the new empty list for a missing key.
        List<PersonalInfo> list = new ArrayList<>(getInfo(key));
        for (PersonalInfo info : list) {
            // Objects.equals counts two nulls as equal, so a null title or content matches an
            // earlier null. For example, with ("Model","X1") stored, adding ("Model","X1") returns
            // here without writing, while ("Model","X2") is appended and gives two entries.
            if (java.util.Objects.equals(info.getTitle(), title) && java.util.Objects.equals(info.getContent(), content)) {
                return;
            }
        }
        list.add(new PersonalInfo(title, content));
        saveInfo(key, list);
    }

    /**
     * 从Hawk缓存获取信息项
     */
    public List<PersonalInfo> getInfo(String key) {
        ensureHawkInit();
        if (Hawk.contains(key)) {
            return Hawk.get(key);
        }
        // A missing key gives a new empty list rather than null.
        return new ArrayList<>();
    }

    /**
     * 确保Hawk已初始化
     */
    public void ensureHawkInit() {
        // This check runs before every get and save, so callers need no setup step, and Hawk is
        // built only once.
        if (!Hawk.isBuilt()) {
            // Hawk 2 encrypts (Conceal, or none where it cannot load), stores in shared
            // preferences and logs nothing by default.
            Hawk.init(appContext)
                    .build();
        }
    }
}
