package com.welnotro.mind.network.bean;

import java.util.List;

/**
 * Reply envelope with lists: {code, message, data:{record[], list[], prefixUrl, fileUrl}}.
 * Template lists fill record (and prefixUrl), course lists fill list, the long-text upload fills
 * fileUrl.
 */
public class BaseNetListBean<T> {

    private int code;
    private String message;
    private Data<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private List<T> record;
        private List<T> list;
        private String prefixUrl;
        private String fileUrl;

        public List<T> getRecord() {
            return record;
        }

        public List<T> getList() {
            return list;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
