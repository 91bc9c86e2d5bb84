/*
 * Wraps SharedPreferences reads and writes, all in MODE_PRIVATE files: strings go in a
 * caller-named group or the fixed "USER", "system_set" and "list" files, ints in the "int_count"
 * file. Most writers use commit, which writes synchronously, while putInt uses apply, which writes
 * in the background. Readers return a default ("" or -1) for a missing key, and string arrays are
 * stored as one string with each element followed by "#".
 */
package com.welterix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public class SharedUtils {

    /**
     * Preference file that holds only the int values of getInt and putInt.
     */
    private static final String INT_COUNT="int_count";

    public static void saveShared(String group, Context context, Map<String,String> params) {
        SharedPreferences preferences;
        SharedPreferences.Editor userEditor;
        preferences = context.getSharedPreferences(group, Context.MODE_PRIVATE);
        userEditor = preferences.edit();
        // Every entry goes into one editor, so the whole map is committed in a single write.
        Iterator<Map.Entry<String, String>> parIterator = params.entrySet().iterator();
        Map.Entry<String, String> par;
        while (parIterator.hasNext()) {
            par = parIterator.next();
            userEditor.putString(par.getKey(), par.getValue());
        }
        userEditor.commit();
    }

    public static void saveShared(Context context, String group, String key, String value) {
        SharedPreferences preferences;
        SharedPreferences.Editor userEditor;
        preferences = context.getSharedPreferences(group, Context.MODE_PRIVATE);
        userEditor = preferences.edit();
        userEditor.putString(key, value);
        userEditor.commit();
    }


    public static int getInt(Context context, String key){
        // -1 is returned when the key is absent.
        return getInt(context,key,-1);
    }

    public static int getInt(Context context, String key , int defValue){
        SharedPreferences preferences = context.getSharedPreferences(INT_COUNT,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defValue);
    }

    public static void putInt(Context context,String key,int value){
        SharedPreferences preferences = context.getSharedPreferences(INT_COUNT,
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static String getShared(String group, String key, Context context) {
        SharedPreferences preferences = context.getSharedPreferences(group,
                Context.MODE_PRIVATE);
        // A missing key yields "", not null.
        return preferences.getString(key, "");
    }

    // 获取USER表中按key保存的用户信息
    public static String getUserInfo(String key, Context context) {
        SharedPreferences preferences = context.getSharedPreferences("USER",
                Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    /**
     * Stored in the USER file that getUserInfo reads.
     */
    public static void saveUserInfo(String key, String value, Context context) {
        SharedPreferences preferences;
        SharedPreferences.Editor userEditor;
        preferences = context.getSharedPreferences("USER", Context.MODE_PRIVATE);
        userEditor = preferences.edit();
        userEditor.putString(key, value);
        userEditor.commit();
    }

    // 保存系统设置信息
    public static void saveSystemSet(String key, String value, Context context) {
        // Same file that getSystemSet reads.
        saveShared(context, "system_set", key, value);
    }

    //获取保存的系统设置
    public static String getSystemSet(String key, Context context) {
        return getShared("system_set", key, context);
    }

    /**
     * 保存数组，以#分隔
     */
    public static void setSharedPreferenceList(Context activity, String tag,
                                               String[] datas) {
        SharedPreferences sp = activity.getSharedPreferences("list",
                Context.MODE_PRIVATE);
        // A null or empty array writes nothing, so any previously stored value stays.
        if (datas != null && datas.length > 0) {
            String bufferStr = "";
            for (String data : datas) {
                // {"a","b"} is stored as "a#b#".
                bufferStr += data;
                bufferStr += "#";
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(tag, bufferStr);
            editor.commit();
        }

    }

    /**
     * 得到数组
     */
    public static String[] getSharedPreferenceList(Context activity, String tag) {
        SharedPreferences sp = activity.getSharedPreferences("list",
                Context.MODE_PRIVATE);
        String bufferStr = sp.getString(tag, "");
        // split drops trailing empty strings, so "a#b#" gives {"a","b"}; a missing key gives ""
        // and thus a one-element array holding "". An element that contained "#" comes back as
        // several elements.
        return bufferStr.split("#");
    }

}
