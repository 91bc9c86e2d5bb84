package com.welterix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * A bean's own fields by their names, for a request body; static and transient ones are left
     * out.
     */
    public static Map<String, Object> objectToMap(Object bean) {
        HashMap<String, Object> map = new HashMap<>();
        for (Field field : bean.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            try {
                map.put(field.getName(), field.get(bean));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
