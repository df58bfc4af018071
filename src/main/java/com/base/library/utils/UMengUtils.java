/*
 * Wraps MobclickAgent event reporting and a key-prefixed view of SharePreferencesUtils. Every key
 * given to the preference helpers gets UMeng_event_ in front, so these entries stay apart from
 * others stored through SharePreferencesUtils under the same short key. excuteHuLi and
 * onEventOneChild build a one-entry attribute map and send it through onEvent.
 */
package com.base.library.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMengUtils {
    /**
     * For example, key count is stored as UMeng_event_count.
     */
    private static String sharePreferencesKeyAdd = "UMeng_event_";
    /**
     * 用户自定义事件
     *
     * @param context   上下文
     * @param eventId   事件ID
     */
    public static void onEvent(final Context context, final String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(final Context context, final String eventId, final HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * du is passed through as the numeric value recorded with the event.
     */
    public static void onEventValue(final Context context, final String eventId, final HashMap<String, String> map, int du) {
        MobclickAgent.onEventValue(context, eventId, map, du);
    }


    /**
     * 保存数据
     */
    public static void putSharePreferencesString(String key,
                                                 String value) {
        SharePreferencesUtils.putString(sharePreferencesKeyAdd+key, value);
    }

    public static String getSharePreferencesString(String key,
                                                  String defaultValue) {

        return SharePreferencesUtils.getString(sharePreferencesKeyAdd+key, defaultValue);

    }


    /**
     * 保存数据
     */
    public static void putSharePreferencesInt(String key,
                                                 int value) {
        SharePreferencesUtils.putInt(sharePreferencesKeyAdd+key, value);
    }

    public static int getSharePreferencesInt(String key,
                                                   int defaultValue) {

        return SharePreferencesUtils.getInt(sharePreferencesKeyAdd+key, defaultValue);

    }


    /**
     * 保存数据
     */
    public static void putSharePreferencesLong(String key,
                                                 Long value) {
        SharePreferencesUtils.putLong(sharePreferencesKeyAdd+key, value);
    }

    /**
     * defaultValue is unboxed before the lookup, so passing null throws NullPointerException.
     */
    public static Long getSharePreferencesLong(String key,
                                                   Long defaultValue) {

        return SharePreferencesUtils.getLong(sharePreferencesKeyAdd+key, defaultValue.longValue());

    }

    /**
     * Sends event excute_huli with formID as its only attribute.
     */
    public static void excuteHuLi(Context context, String formID){

        HashMap<String, String> data = new HashMap<>();
        data.put("formID", formID);
        onEvent(context, "excute_huli", data);
    }

    /**
     * Sends one attribute; HashMap accepts a null key or value, which goes into the map as given.
     */
    public static void onEventOneChild(Context context, String eventId,String eventChildKey, String eventChildValue){
        HashMap<String, String> data = new HashMap<>();
        data.put(eventChildKey, eventChildValue);
        onEvent(context,eventId,data);
    }
}
