/*
 * Base class for the app's activities. It holds three injected helpers and wraps the base context
 * with Calligraphy, so inflated text views use the default font set up in VideoPlayerApp. The
 * progress methods are empty no-ops for subclasses to override.
 */
package com.galrito.videoplayer.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.galrito.videoplayer.utils.DateUtils;
import com.galrito.videoplayer.utils.HelperUtils;
import com.galrito.videoplayer.utils.PrefsUtils;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements BaseContract.View {

    /**
     * Filled by BaseActivity_MembersInjector; these stay null until injection has run on this
     * instance.
     */
    @Inject
    public DateUtils dateUtils;
    @Inject
    public PrefsUtils prefsUtils;
    @Inject
    public HelperUtils helperUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }
}
