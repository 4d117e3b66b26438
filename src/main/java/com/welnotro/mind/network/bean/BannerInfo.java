package com.welnotro.mind.network.bean;

/**
 * One home banner (1049 GetBanner). clickType "2" opens the Activity whose class name is
 * clickContent.
 */
public class BannerInfo {
    public String bannerUrl;
    public String clickType;
    public String clickContent;
}
