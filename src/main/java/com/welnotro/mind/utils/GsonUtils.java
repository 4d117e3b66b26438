package com.welnotro.mind.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import logging.LogUtils;

/**
 * JSON conversion with one shared Gson (HTML characters are not escaped, null fields are left
 * out, numbers read into a Map/Object stay whole numbers when they have no fraction, e.g. a param
 * map keeps pageNo 1 instead of 1.0). Text that cannot be parsed gives null (a bean) or an empty
 * list, and is logged.
 */
public final class GsonUtils {

    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private GsonUtils() {
    }

    public static Gson buildGson() {
        return GSON;
    }

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtils.e("jsonToBean(" + clazz.getSimpleName() + ") failed: " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
            return list != null ? list : new ArrayList<>();
        } catch (JsonParseException e) {
            LogUtils.e("jsonToList(" + clazz.getSimpleName() + ") failed: " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
