package com.galrito.videoplayer.utils;

import android.content.Context;

/**
 * Built by AppModule and injected into every BaseActivity.
 */
public class HelperUtils {

    public HelperUtils(Context context) {
    }
}
