/*
 * Fills the four view fields of a VideoFoldersAdapter row holder by finding each id in the row
 * view and checking its class, then clears them on unbind. Utils.findRequiredViewAsType throws
 * when a view is missing or has the wrong type, and the quoted field name is used in that error
 * message.
 */
package com.galrito.videoplayer.video_folder.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.videoplayer.R;

public class VideoFoldersAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private VideoFoldersAdapter.ItemViewHolder target;

  @UiThread
  public VideoFoldersAdapter$ItemViewHolder_ViewBinding(VideoFoldersAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
    target.txtBucketName = Utils.findRequiredViewAsType(source, R.id.txt_bucket_name, "field 'txtBucketName'", TextView.class);
    target.txtTotalItemCount = Utils.findRequiredViewAsType(source, R.id.txt_total_item_count, "field 'txtTotalItemCount'", TextView.class);
    target.imgNew = Utils.findRequiredViewAsType(source, R.id.img_new, "field 'imgNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFoldersAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the target is nulled first, calling unbind a second time throws
    // IllegalStateException.
    this.target = null;

    target.videoImg = null;
    target.txtBucketName = null;
    target.txtTotalItemCount = null;
    target.imgNew = null;
  }
}
