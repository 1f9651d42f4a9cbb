/*
 * Persists a single music number in a private SharedPreferences file, reached through a lazily
 * created shared instance.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MusicNumberPreferenceUtils {

    static MusicNumberPreferenceUtils INSTANCE;
    private final static String MUSIC_MUBER_KEY = "MUSIC_MUBER_KEY";
    private final static String MUSIC_NUMBER_INFO = "MUSIC_NUMBER_INFO";
    private SharedPreferences mPreference;

    /**
     * The first Context passed builds the instance; Context arguments on later calls are ignored.
     */
    public static MusicNumberPreferenceUtils getInstance(Context activity) {
        if (INSTANCE == null) {
            INSTANCE = new MusicNumberPreferenceUtils(activity);
        }
        return INSTANCE;
    }

    /**
     * The constructor is public, so callers can also create separate instances over the same file.
     */
    public MusicNumberPreferenceUtils(Context activity) {
        mPreference = activity.getSharedPreferences(MUSIC_NUMBER_INFO,
                Context.MODE_PRIVATE);
    }

    public void saveMusicNum(int num) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putInt(MUSIC_MUBER_KEY, num);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public int getMusicNum() {
        // Returns 1 when nothing has been saved yet.
        int musicNum = mPreference.getInt(MUSIC_MUBER_KEY, 1);
        return musicNum;
    }

}
