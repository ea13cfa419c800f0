/*
 * Stores and reads single values by key in the default MMKV instance, choosing the typed MMKV
 * accessor from the runtime class of the value or default passed in. Reads and writes must agree
 * on type for a key: an Integer saved by putValue is read back only when getValue gets an Integer
 * default.
 */
package com.garvovex.photo.utils;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    /**
     * 从sp中获取值
     *
     * @param defaultObject 默认值
     * @param key           键
     */
    public static synchronized Object getValue(Object defaultObject, String key) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The default's class selects the getter, so a null default, or one that is not a String,
        // Integer, Boolean, Float or Long, skips storage and is returned as is.
        if (defaultObject instanceof String) {
            return mmkv.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mmkv.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mmkv.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mmkv.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mmkv.getLong(key, (Long) defaultObject);
        } else {
            return defaultObject;
        }

    }

    /**
     * 向sp中存值
     *
     * @param value 保存的值
     * @param key   键
     */
    public static void putValue(Object value, String key) {
        if (value == null) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        // Only String and unsupported types reach the final putString, since the other types store
        // and return early; an unsupported object is saved as its toString() text, so it must be
        // read with a String default.
        String strObj = "";
        if (value instanceof String) {
            strObj = (String) value;
        } else if (value instanceof Integer) {

            mmkv.putInt(key, (Integer) value);
            return;
        } else if (value instanceof Boolean) {
            mmkv.putBoolean(key, (Boolean) value);
            return;
        } else if (value instanceof Float) {
            mmkv.putFloat(key, (Float) value);
            return;
        } else if (value instanceof Long) {
            mmkv.putLong(key, (Long) value);
            return;
        } else {
            strObj = value.toString();
        }
        mmkv.putString(key, strObj);
    }


    public static void removeValue(String key) {
        MMKV.defaultMMKV().remove(key);
    }
}
