package com.quararia.icar.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ObjectUtils {

    /**
     * Puts every non-null, non-static field of the object (and of its superclasses) into a map,
     * keyed by field name, with String.valueOf of the value.
     */
    public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        Class<?> clazz = obj.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value != null && !map.containsKey(field.getName())) {
                    map.put(field.getName(), String.valueOf(value));
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }
}
