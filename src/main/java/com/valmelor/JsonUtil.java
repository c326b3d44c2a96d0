/*
 * Converts between objects and JSON text with Gson, and flattens an object's own fields into a map
 * of strings. The Gson helpers build a new Gson on each call, print and swallow any exception, and
 * return null for empty input, null input and failure alike.
 */
package com.valmelor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * json解析类
 */
public class JsonUtil {
    /**
     * 获取对象的属性，转换成map
     *
     * @param object 类的对象
     * @return
     */
    public static HashMap<String, String> getObjectToMap(Object object) {
        // Only fields declared by the object's own class are read, not inherited ones; a null
        // object throws NullPointerException at getClass.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        Class<?> clazz = object.getClass();
        System.out.println(clazz);

        //获取 object 的字段
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            String key = f.getName();
            String value = null;
            try {
                // Each field must hold a String or null; any other type throws ClassCastException,
                // which this catch does not handle.
                value = (String) f.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Unreadable fields and null fields both map to an empty string, so the map never
            // holds null values.
            if (value == null) {
                value = "";
            }
            hashMap.put(key, value);
        }
        return hashMap;
    }


    /**
     * json转换成Java类实体Bean
     *
     * @param jsonStr
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T parseDataC(String jsonStr, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        T data = null;
        Gson gson = new Gson();
        try {
            data = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * json转换成Java类实体Bean  (用GSON，可以解析泛型集合)
     *
     * @param jsonStr
     * @param token   完整的泛型类型
     * @param <T>     返回值就是token传入的类型
     * @return
     */
    public static <T> T parseDataT(String jsonStr, TypeToken token) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        T data = null;
        Gson gson = new Gson();
        try {
            // The raw TypeToken carries the full generic type, such as a list of beans. The result
            // is cast to T without a check, so a wrong type shows up only as a ClassCastException
            // where the caller uses the value.
            data = gson.fromJson(jsonStr, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 对象转换成json
     *
     * @param object
     * @return
     */
    public static String parseObj2Json(Object object) {

        if (object == null) {
            return null;
        }

        String jsonStr = null;
        Gson gson = new Gson();
        try {
            jsonStr = gson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

}
