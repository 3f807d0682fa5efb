/*
 * Connects a VideosOfBucketActivity to its layout. The constructor looks up eight views by id and
 * stores them in the activity's fields, then attaches click listeners to four views that all
 * forward to the activity's onViewClicked. The clicked views are kept in this object so that
 * unbind can detach their listeners later. unbind clears every stored field and listener and may
 * run only once; a second call throws.
 */
package com.galrito.videoplayer.video_of_bucket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import com.galrito.videoplayer.R;

public class VideosOfBucketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker that the bindings were cleared.
   */
  private VideosOfBucketActivity target;

  private View imgSearchView;

  private View imgBackView;

  private View fabSortView;

  private View imgSearchCancelView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required-view lookups throw.
   */
  @UiThread
  public VideosOfBucketActivity_ViewBinding(VideosOfBucketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosOfBucketActivity_ViewBinding(final VideosOfBucketActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // text names the field in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    // img_search is both stored as btnSearch and made clickable, so it is found once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.img_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.img_search, "field 'btnSearch'", ImageView.class);
    imgSearchView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the main thread
    // has run the reset it posts after the first, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // img_back, fab_sort and img_search_cancel get no activity field, only a listener. Since all
    // four share onViewClicked, the activity tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_sort, "method 'onViewClicked'");
    fabSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_cancel, "method 'onViewClicked'");
    imgSearchCancelView = view;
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
    VideosOfBucketActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail at once instead of nulling
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.swipe = null;
    target.txtTitle = null;
    target.etSearch = null;
    target.relativeSearch = null;
    target.btnSearch = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    fabSortView.setOnClickListener(null);
    fabSortView = null;
    imgSearchCancelView.setOnClickListener(null);
    imgSearchCancelView = null;
  }
}
