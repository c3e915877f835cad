/*
 * Keeps one app-private SharedPreferences file in a static field and offers static getters and
 * setters for each value type. init must run first: the int and boolean methods use the field
 * without a check, while the string methods and clearAll return the default or do nothing until
 * then. The "theme" int is mirrored in ColorUIUtils.sDay, so once that cache is set, reads skip
 * storage.
 */
package cn.norriza.driver.colorUi.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr {

    private static SharedPreferences sPrefs;

    /**
     * The constructor only assigns the static field; init discards the instance, and a second init
     * switches to the new file.
     */
    private SharedPreferencesMgr(Context context, String spName) {
        sPrefs = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String spName) {
        new SharedPreferencesMgr(context, spName);
    }

    /**
     * 读取 int 值; "theme" 优先使用 ColorUIUtils.sDay 缓存
     */
    public static int getInt(String key, int defValue) {
        if ("theme".equals(key)) {//theme判空优化
            if (ColorUIUtils.sDay != null) {//当值不为空时
                // Once cached, any nonzero stored theme reads back as 1; for example, a stored 2
                // sets sDay false, so later reads give 1.
                return ColorUIUtils.sDay ? 0 : 1;
            } else {//当值为空时, 去硬盘读取并赋值给sDay(否则等于重启就清空了)
                int theme = sPrefs.getInt(key, defValue);
                ColorUIUtils.sDay = theme == 0;
                return theme;
            }
        } else {
            return sPrefs.getInt(key, defValue);
        }
    }

    public static void setInt(String key, int value) {
        if ("theme".equals(key)) {
            ColorUIUtils.sDay = value == 0;
        }
        sPrefs.edit().putInt(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPrefs.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sPrefs.edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        if (sPrefs != null) {
            return sPrefs.getString(key, defValue);
        }
        return defValue;
    }

    public static void setString(String key, String value) {
        if (sPrefs != null) {
            sPrefs.edit().putString(key, value).commit();
        }
    }

    /**
     * 清空SharedPreferences中所有内容
     */
    public static void clearAll() {
        if (sPrefs != null) {
            sPrefs.edit().clear().commit();
        }
    }
}
