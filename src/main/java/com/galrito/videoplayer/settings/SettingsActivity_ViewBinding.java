/*
 * Connects SettingsActivity's back icon and title to its fields and sends clicks on the back icon
 * and the about row to onViewClicked. unbind can be called only once; it nulls those fields and
 * removes the click listeners.
 */
package com.galrito.videoplayer.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrito.videoplayer.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private SettingsActivity target;

  /**
   * Kept only so unbind can remove the listener; the imgBack field itself lives on the target.
   */
  private View imgBackView;

  /**
   * txt_about has no field on the activity, so this reference is the only handle for removing its
   * listener.
   */
  private View txtAboutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message,
    // so a layout without img_back fails here and not at first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run again after
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_about, "method 'onViewClicked'");
    txtAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Throwing before anything is cleared makes a second unbind fail at once instead of hitting
    // the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;

    // Removing the listeners keeps the views from calling back into an activity whose bound fields
    // are now null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtAboutView.setOnClickListener(null);
    txtAboutView = null;
  }
}
