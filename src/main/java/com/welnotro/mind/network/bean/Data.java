package com.welnotro.mind.network.bean;

import com.welnotro.mind.manager.bean.ChargeInfo;

import java.util.List;

/**
 * Generic reply: each request fills the part it is about — banners (1049), items (AI models,
 * 1169), product (plans, 1041), or code + data.content (article text, 1100).
 */
public class Data {
    public int code;
    public String message;
    public Content data;
    public List<BannerInfo> banners;
    public List<ModelInfo> items;
    public List<ChargeInfo> product;

    public static class Content {
        public String content;
    }
}
