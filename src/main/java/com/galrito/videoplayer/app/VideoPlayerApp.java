/*
 * Application object that sets up shared app state at start: a static instance, the notification
 * channel, default shared preferences, the default font, a VM policy, a started-activity counter
 * and the Dagger component. The counter fires the registered LifeCycleCallbacks each time the app
 * goes from no started activities to one. It also offers two helpers: one loads a local image file
 * into a view and hides a progress view, and one formats a byte count as KB, MB or GB.
 */
package com.galrito.videoplayer.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galrito.videoplayer.R;
import com.galrito.videoplayer.di.component.AppComponent;
import com.galrito.videoplayer.di.component.DaggerAppComponent;
import com.galrito.videoplayer.di.modules.AppModule;
import com.galrito.videoplayer.di.modules.VideoModule;

import java.text.DecimalFormat;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class VideoPlayerApp extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static VideoPlayerApp mInstance;
	/**
	 * Only one listener is kept: setting another replaces it, and null turns off the foreground
	 * notice.
	 */
	private LifeCycleCallbacks callbacks;
	private SharedPreferences sharedPreferences;
	private AppComponent component;


	public void setLifeCycleCallbacks (LifeCycleCallbacks lifeCycleCallbacks) {
		this.callbacks = lifeCycleCallbacks;
	}

	@Override
	public void onCreate() {
		super.onCreate ();

		mInstance = this;
		createNotificationChannel ();

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences (getApplicationContext ());
		CalligraphyConfig.initDefault (new CalligraphyConfig.Builder ()
				.setDefaultFontPath (AppConstants.FONT_FAMILY)
				.setFontAttrId (R.attr.fontPath)
				.build ());
		// Installs a VM policy with no checks enabled, replacing whatever VM policy was in effect.
		StrictMode.setVmPolicy (new StrictMode.VmPolicy.Builder ()
				.build ());
		// The tracker is an inner class, so it reads callbacks from this application at each start
		// event.
		registerActivityLifecycleCallbacks (new AppLifecycleTracker ());
		// The component is built last, so getComponent returns null until onCreate finishes.
		initDagger ();
	}

	private void initDagger() {
		component = DaggerAppComponent.builder ().appModule (new AppModule (this)).videoModule (new VideoModule ()).build ();
	}

	public AppComponent getComponent() {
		return this.component;
	}

	private void createNotificationChannel() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Create the NotificationChannel, but only on API 26+ because
			// the NotificationChannel class is new and not in the support library
			NotificationManager mNotificationManager = this.getSystemService (NotificationManager.class);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel mChannel = new NotificationChannel (AppConstants.CHANNEL_ID, AppConstants.CHANNEL_NAME, importance);
			mNotificationManager.createNotificationChannel (mChannel);
		}
	}


	public static synchronized VideoPlayerApp getInstance() {
		return mInstance;
	}


	public void loadImage(String url, ImageView imageView, final View progressBar) {

		Glide.with (this).load ("file:///" + url).listener (new RequestListener<Drawable> () {
			@Override
			public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
				// Both callbacks return false, which leaves Glide to update imageView as usual;
				// the listener only hides the progress view.
				progressBar.setVisibility (View.GONE);
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
				progressBar.setVisibility (View.GONE);
				return false;
			}
		}).into (imageView);

	}

	public interface LifeCycleCallbacks {
		void AppInForeground();
	}

	public class AppLifecycleTracker implements ActivityLifecycleCallbacks {

		/**
		 * Counts activities between onStart and onStop; it is 0 only when no activity is started.
		 */
		private int numStarted = 0;

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Example: launching the first activity moves the count from 0 to 1 and fires
			// AppInForeground. Moving between two activities starts the new one before the old one
			// stops, so the count goes 1 to 2 to 1 and does not fire again.
			if (numStarted == 0) {
				//App in foreground
				if (callbacks != null) {
					callbacks.AppInForeground ();
				}
			}
			numStarted++;
		}

		@Override
		public void onActivityResumed(Activity activity) {

		}

		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityStopped(Activity activity) {
			numStarted--;
			if (numStarted == 0) {
				//App in background
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}
	}

	/**
	 * Uses binary units and two decimals: 1536 gives 1.50 KB, and 5242880 gives 5.00 MB.
	 */
	public String getFileSize(long size) {
		String hrSize = "";
		DecimalFormat dec = new DecimalFormat ("0.00");
		// Any size below 1 MB, including 0 and negative values, is shown in KB; for example, 0
		// gives 0.00 KB.
		if (size < 1024 * 1024) {
			float f = (float) size / 1024f;
			hrSize = (dec.format (f).concat (" KB"));

		} else if (size < 1024 * 1024 * 1024) {
			float f = (float) size / (1024f * 1024f);
			hrSize = (dec.format (f).concat (" MB"));

		} else if (size < 1024L * 1024 * 1024 * 1024) {
			float f = (float) size / (1024f * 1024f * 1024f);
			hrSize = (dec.format (f).concat (" GB"));
		}
		return hrSize;
	}
}
