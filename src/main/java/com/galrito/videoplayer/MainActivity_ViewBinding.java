/*
 * Binds MainActivity's views and click handlers to the activity's fields, and later tears them
 * down. The constructor looks up each view by id under a root view and stores it in the matching
 * activity field. For clickable views it also attaches a debouncing listener that sends every
 * click to the single onViewClicked method, so that method must tell the buttons apart by view id.
 * The clickable views are also kept here so that unbind can remove their listeners. unbind may run
 * only once, after the constructor, and it clears every field the constructor set.
 */
package com.galrito.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private MainActivity target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners, which hold a
   * reference to the activity.
   */
  private View fabSwitchView;
  private View fabSortView;
  private View btnSearchView;
  private View btnLockView;
  private View btnSettingView;
  private View searchCancelView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content layout must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing under source or
    // the view is not of the given class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same instance is stored in the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.fab_switch, "field 'fabSwitch' and method 'onViewClicked'");
    target.fabSwitch = Utils.castView(view, R.id.fab_switch, "field 'fabSwitch'", FloatingActionButton.class);
    fabSwitchView = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sort, "field 'fabSort' and method 'onViewClicked'");
    target.fabSort = Utils.castView(view, R.id.fab_sort, "field 'fabSort'", FloatingActionButton.class);
    fabSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.img_search, "field 'btnSearch'", ImageView.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'btnLock' and method 'onViewClicked'");
    target.btnLock = Utils.castView(view, R.id.img_lock, "field 'btnLock'", ImageView.class);
    btnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_settings, "field 'btnSetting' and method 'onViewClicked'");
    target.btnSetting = Utils.castView(view, R.id.img_settings, "field 'btnSetting'", ImageView.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cancel icon has no field on the activity and is bound only for its click, so the
    // activity never holds a reference to it.
    view = Utils.findRequiredView(source, R.id.img_search_cancel, "method 'onViewClicked'");
    searchCancelView = view;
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
    MainActivity target = this.target;
    // A second call throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.recyclerview = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.etSearch = null;
    target.relativeSearch = null;
    target.fabSwitch = null;
    target.fabSort = null;
    target.btnSearch = null;
    target.btnLock = null;
    target.btnSetting = null;

    // Uses the views saved in the constructor; the anonymous listeners capture target, so leaving
    // them attached would keep the activity reachable from its views.
    fabSwitchView.setOnClickListener(null);
    fabSwitchView = null;
    fabSortView.setOnClickListener(null);
    fabSortView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnLockView.setOnClickListener(null);
    btnLockView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
