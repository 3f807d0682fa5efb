/*
 * Shows a list of video files as rows and keeps two lists. beans holds what the RecyclerView
 * currently shows, and beansCopy holds the full set that searches run against. addItems appends to
 * both lists, filter rebuilds beans from beansCopy by a case-insensitive name match, the sort
 * methods reorder only beans, and removeItem drops an item from both. Row taps and the row menu
 * report to an optional listener, and filter also tells that listener whether the result is empty.
 */
package com.galrito.videoplayer.video_of_bucket.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galrito.videoplayer.R;
import com.galrito.videoplayer.app.VideoPlayerApp;
import com.galrito.videoplayer.model.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class VideosOfBucketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Both lists hold the same Files objects, so a path changed through renameFile is seen by
     * both.
     */
    private ArrayList<Files> beans;
    private ArrayList<Files> beansCopy;
    private OnViewClickedListener onViewClickedListener;

    public VideosOfBucketAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
        this.beansCopy = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_videos_of_buckets, parent, false));
    }

    /**
     * A row whose path is null is left unbound, since new File throws on null.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        Files bean = beans.get(position);

        if (holder instanceof ItemViewHolder) {

            if (bean.getFilePath() != null) {
                // The URL is the path prefixed with a file scheme. Glide loads the row's thumbnail
                // from that local file into videoImg.
                Glide.with(context).load("file:///" + bean.getFilePath())
                        .into(((ItemViewHolder) holder).videoImg);

                ((ItemViewHolder) holder).txtVideoName.setText(new File(bean.getFilePath()).getName());
                ((ItemViewHolder) holder).txt_total_size.setText(VideoPlayerApp.getInstance().getFileSize(new File(bean.getFilePath()).length()));

                // Minutes are not wrapped at an hour. 125000 ms gives 2 min and 125 − 120 = 5 s,
                // shown as 02:05. 3725000 ms gives 62 min and 5 s, shown as 62:05.
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(bean.getDuration()),
                        TimeUnit.MILLISECONDS.toSeconds(bean.getDuration()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(bean.getDuration())));

                ((ItemViewHolder) holder).txtDuration.setText(hms);
                ((ItemViewHolder) holder).imgNew.setVisibility(bean.isNew() ? View.VISIBLE : View.INVISIBLE);
            }

            // Listeners are set again on every bind. Because they read getAdapterPosition at click
            // time, they report the row's current position after earlier rows are removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The whole beans list is passed along, so the player gets the filtered and
                    // sorted order as shown, with the tapped index into it.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onNavigateToPlayer(beans, holder.getAdapterPosition());
                }
            });

            ((ItemViewHolder) holder).imgMenu.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // bean is the item captured at bind time, while the position is read at click
                    // time.
                    if (onViewClickedListener != null)
                        onViewClickedListener.onMore(bean, holder.getAdapterPosition());

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * The range notification makes the rows after the removed one rebind so their positions stay
     * current. The item leaves beansCopy too, so the next filter does not bring it back.
     */
    public void removeItem(int position) {
        // beans.remove(int) returns the removed Files, and beansCopy.remove(Object) then drops the
        // first element equal to it.
        beansCopy.remove(beans.remove(position));
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
    }

    /**
     * Only the Files at position is changed. Because beansCopy holds the same object, later
     * filtering matches on the new name.
     */
    public void renameFile(File newFile, int position) {

        for (int i = 0; i <= beans.size(); i++) {
            if (i == position) {
                beans.get(i).setFilePath(newFile.getAbsolutePath());
                break;
            }
        }
        // The row rebinds, which reloads the thumbnail, name and size from the new path.
        notifyItemChanged(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.txt_video_name)
        TextView txtVideoName;
        @BindView(R.id.txt_total_size)
        TextView txt_total_size;
        @BindView(R.id.img_new)
        ImageView imgNew;
        @BindView(R.id.img_menu)
        ImageView imgMenu;
        @BindView(R.id.txt_duration)
        TextView txtDuration;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Each call notifies a full data change, so adding items one at a time rebinds every visible
     * row once per item.
     */
    public void addItems(Files bean) {
        beans.add(bean);
        beansCopy.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen. Each callback is skipped while no listener is set.
     */
    public interface OnViewClickedListener {

        void onNavigateToPlayer(ArrayList<Files> beans, int adapterPosition);

        void onMore(Files bean, int adapterPosition);

        void setEmptyView(boolean isEmpty);
    }

    /**
     * Only the name part of each path is compared, case-sensitively with String.compareTo.
     * Uppercase letters sort before lowercase, so "Zoo.mp4" comes before "apple.mp4".
     */
    public void sortWithAToZ() {

        Collections.sort(beans, new Comparator<Files>() {
            public int compare(Files o1, Files o2) {
                return new File(o1.getFilePath()).getName().compareTo(new File(o2.getFilePath()).getName());
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Same comparison with the arguments swapped, which gives Z to A.
     */
    public void sortWithZToA() {

        Collections.sort(beans, new Comparator<Files>() {
            public int compare(Files o1, Files o2) {
                return new File(o2.getFilePath()).getName().compareTo(new File(o1.getFilePath()).getName());
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Size is read from disk on each comparison, smallest first. A missing file reports length 0
     * and so sorts first.
     */
    public void sortWithSize() {

        Collections.sort(beans, new Comparator<Files>() {
            public int compare(Files o1, Files o2) {
                return Long.compare(new File(o1.getFilePath()).length(), new File(o2.getFilePath()).length());
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Oldest first by the stored last-modified value. sortWithLastModified below gives the reverse
     * order, newest first.
     */
    public void sortWithDate() {

        Collections.sort(beans, new Comparator<Files>() {
            public int compare(Files o1, Files o2) {
                return Long.compare(o1.getFileLastModified(), o2.getFileLastModified());
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithLastModified() {

        Collections.sort(beans, new Comparator<Files>() {
            public int compare(Files o1, Files o2) {
                return Long.compare(o2.getFileLastModified(), o1.getFileLastModified());
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Since sorting touched only beans, filtering rebuilds in beansCopy's insertion order, and any
     * earlier sort is lost. An empty query restores every item. Otherwise the query is matched as
     * a substring of the lowercased file name, so "cat" matches "Holiday_CAT.mp4".
     */
    public void filter(String charText) {

        beans.clear();
        if (charText.isEmpty()) {
            beans.addAll(beansCopy);
        } else {
            String query = charText.toLowerCase();
            for (Files wp : beansCopy) {
                if (new File(wp.getFilePath()).getName().toLowerCase().contains(query)) {
                    beans.add(wp);
                }
            }
        }

        // setEmptyView runs on every filter call. It is true whenever nothing matched, including
        // an empty query over an empty beansCopy.
        if (onViewClickedListener != null)
            onViewClickedListener.setEmptyView(beans.size() == 0);

        notifyDataSetChanged();
    }
}
