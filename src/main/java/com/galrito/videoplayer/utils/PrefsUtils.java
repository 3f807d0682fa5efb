package com.galrito.videoplayer.utils;

import android.content.SharedPreferences;

/**
 * Keeps the SD card tree URI that the user granted, so later deletes on the card skip the prompt.
 */
public class PrefsUtils {

    private static final String SD_CARD_PATH = "sd_card_path";

    private SharedPreferences mPrefs;

    public PrefsUtils(SharedPreferences mPrefs) {
        this.mPrefs = mPrefs;
    }

    /**
     * Returns null when no tree has been saved.
     */
    public String getSDCardPath() {
        return mPrefs.getString(SD_CARD_PATH, null);
    }

    public void setSDCardPath(String sdCardPath) {
        mPrefs.edit().putString(SD_CARD_PATH, sdCardPath).apply();
    }
}
