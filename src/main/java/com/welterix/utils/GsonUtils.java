package com.welterix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one Gson, with helpers that answer null (a bean) or an empty list for text that
 * isn't what they expect.
 */
public enum GsonUtils {
    INSTANCE;

    public final Gson gson = new Gson();

    public <T> T getBean(String json, Class<T> c) {
        try {
            return gson.fromJson(json, c);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> List<T> getBeanList(String json, Class<T> c) {
        try {
            List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, c).getType());
            if (list != null) {
                return list;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
