/*
 * Fills the six view fields of an AllVideosAdapter row holder by finding each id inside the row
 * view and checking its class, then clears them again on unbind. The constructor must run on the
 * row view that holds every listed id. Utils.findRequiredViewAsType throws when a view is missing
 * or has the wrong type, and the quoted field name in each call is used in that error message.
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

public class AllVideosAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AllVideosAdapter.ItemViewHolder target;

  @UiThread
  public AllVideosAdapter$ItemViewHolder_ViewBinding(AllVideosAdapter.ItemViewHolder target,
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
    AllVideosAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind fails at the null
    // check above rather than clearing the fields twice.
    this.target = null;

    target.videoImg = null;
    target.txtVideoName = null;
    target.txt_total_size = null;
    target.imgNew = null;
    target.imgMenu = null;
    target.txtDuration = null;
  }
}
