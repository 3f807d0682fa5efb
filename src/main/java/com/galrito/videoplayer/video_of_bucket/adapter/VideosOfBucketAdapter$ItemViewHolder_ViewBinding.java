/*
 * Looks up the six views of one video row inside a row view and stores them in the holder's
 * fields. unbind sets them all back to null and can run only once.
 */
package com.galrito.videoplayer.video_of_bucket.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.videoplayer.R;

public class VideosOfBucketAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideosOfBucketAdapter.ItemViewHolder target;

  /**
   * There is no single-argument constructor, so the caller passes the inflated row as source. A
   * missing id or a wrong view type throws during construction.
   */
  @UiThread
  public VideosOfBucketAdapter$ItemViewHolder_ViewBinding(VideosOfBucketAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", TextView.class);
    target.txt_total_size = Utils.findRequiredViewAsType(source, R.id.txt_total_size, "field 'txt_total_size'", TextView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosOfBucketAdapter.ItemViewHolder target = this.target;
    // target doubles as the cleared flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoImg = null;
    target.txtVideoName = null;
    target.txt_total_size = null;
    target.imgNew = null;
    target.imgMenu = null;
    target.txtDuration = null;
  }
}
