/*
 * Shows a list of video files in a RecyclerView and lets the host sort, filter, rename and remove
 * them. Items arrive through addItems and go into two lists: beans, which is what is shown, and
 * beansCopy, which holds every item. The sort methods reorder beans in place, filter rebuilds
 * beans from beansCopy, and each change ends with a notify call so the RecyclerView redraws. Rows
 * are filled in onBindViewHolder, and taps go back to the host through OnViewClickedListener,
 * which is also told whether a filter left the list empty.
 */
package com.galrito.videoplayer.video_folder.adapter;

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

public class AllVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Both lists share the same Files objects, so a rename through beans also changes the entry in
     * beansCopy, and a removal takes the item out of both, while sorts act on beans alone.
     */
    private ArrayList<Files> beans,beansCopy;
    private OnViewClickedListener onViewClickedListener;

    public AllVideosAdapter(Context context) {
        this.context = context;
        beans = new ArrayList<>();
        beansCopy = new ArrayList<>();
    }

    public void setOnViewClickedListener(OnViewClickedListener onViewClickedListener) {
        this.onViewClickedListener = onViewClickedListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_videos_of_buckets, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bean is captured for the menu click below, so onMore receives the object that
            // was bound here even if the rows shift later.
            final Files bean = beans.get(position);
            if (holder instanceof ItemViewHolder) {

                if (bean.getFilePath()!=null) {
                    Glide.with(context).load("file:///" + bean.getFilePath())
                            .into(((ItemViewHolder) holder).videoImg);
                }
                ((ItemViewHolder) holder).txtVideoName.setText(new File(bean.getFilePath()).getName());
                ((ItemViewHolder) holder).txt_total_size.setText(VideoPlayerApp.getInstance().getFileSize(new File(bean.getFilePath()).length()));

                // Splits the duration into whole minutes and leftover seconds. For example, 125000
                // ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "02:05". Durations of an
                // hour or more keep counting minutes, so 3725000 ms shows "62:05".
                String duration = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(bean.getDuration()),
                        TimeUnit.MILLISECONDS.toSeconds(bean.getDuration()) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(bean.getDuration()))
                );

                ((ItemViewHolder) holder).txtDuration.setText(duration);
                ((ItemViewHolder) holder).imgNew.setVisibility(bean.isNew() ? View.VISIBLE : View.INVISIBLE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onViewClickedListener != null) {
                            // The position is read when the click happens, not when the row is
                            // bound, so it stays correct after removals or sorts. The listener
                            // receives the live beans list in its current filtered and sorted
                            // order, so the position indexes that list.
                            onViewClickedListener.onNavigateToPlayer(beans,holder.getAdapterPosition());
                        }
                    }
                });

                ((ItemViewHolder) holder).imgMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onViewClickedListener != null) {
                            onViewClickedListener.onMore(bean,holder.getAdapterPosition());
                        }
                    }
                });
            }
    }

    @Override
    public int getItemCount() {
        // beans is set in the constructor and never reassigned, so the null branch does not come
        // into play here.
        return beans == null ? 0 : beans.size();
    }

    /**
     * Removes the item from the visible list and from beansCopy, so filter() does not bring it
     * back. The range change makes the shifted rows below rebind.
     */
    public void removeItem(int position){
        beansCopy.remove(beans.remove(position));
        notifyItemRemoved(position);
        // notifyItemRangeChanged covers the rows from the removed position to the end of the list.
        notifyItemRangeChanged(position, beans.size());
    }

    public void renameFile(File file, int position){
        // The loop only reaches the item at position, so it sets the path on beans.get(position).
        // Because beansCopy holds the same object, the new name also shows up after a later
        // filter.
        for(int i = 0; i <= beans.size(); i++){
            if(i == position){
                beans.get(i).setFilePath(file.getAbsolutePath());
                break;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Each call appends one item to both lists and redraws the whole list, so adding n items
     * triggers n full refreshes.
     */
    public void addItems(Files bean) {
        beans.add(bean);
        beansCopy.add(bean);
        notifyDataSetChanged();
    }

    public void sortWithAToZ() {
        Collections.sort(beans, new Comparator<Files>() {
            @Override
            public int compare(Files videoItem, Files t1) {
                // String.compareTo is case-sensitive, so uppercase names come before lowercase
                // ones. For example, "Zoo.mp4" sorts before "apple.mp4".
                return new File(videoItem.getFilePath()).getName().compareTo(new File(t1.getFilePath()).getName());
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithZToA() {
        Collections.sort(beans, new Comparator<Files>() {
            @Override
            public int compare(Files videoItem, Files t1) {
                // Swapping the arguments reverses the A to Z order, with the same case-sensitive
                // rule.
                return new File(t1.getFilePath()).getName().compareTo(new File(videoItem.getFilePath()).getName());
            }
        });
        notifyDataSetChanged();
    }
    public void sortWithSize() {
        Collections.sort(beans, new Comparator<Files>() {
            @Override
            public int compare(Files videoItem, Files t1) {
                // Sizes are read from the file system on every comparison. A file that no longer
                // exists reports length 0 and sorts first.
                long oneSize = new File(videoItem.getFilePath()).length();
                long twoSize = new File(t1.getFilePath()).length();
                return Long.compare(oneSize, twoSize);
            }
        });
        notifyDataSetChanged();
    }
    public void sortWithDate() {
        Collections.sort(beans, new Comparator<Files>() {
            @Override
            public int compare(Files videoItem, Files t1) {
                // Ascending order, so the oldest modification time comes first.
                long a = videoItem.getFileLastModified();
                long b = t1.getFileLastModified();
                return Long.compare(a, b);
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithLastModified() {
        Collections.sort(beans, new Comparator<Files>() {
            @Override
            public int compare(Files videoItem, Files t1) {
                long a = videoItem.getFileLastModified();
                long b = t1.getFileLastModified();
                // The arguments are reversed compared with sortWithDate, so the newest
                // modification time comes first.
                return Long.compare(b, a);
            }
        });
        notifyDataSetChanged();
    }

    public void filter(String filterText){
        // beans is rebuilt from beansCopy in insertion order, so any earlier sort order is lost
        // after filtering.
        beans.clear();
        if (filterText.isEmpty()) {
            beans.addAll(beansCopy);
        } else {
            // The match is a case-insensitive substring test on the file name. For example, "cat"
            // matches "MyCat.mp4".
            filterText = filterText.toLowerCase();
            for (Files item : beansCopy) {
                if (new File(item.getFilePath()).getName().toLowerCase().contains(filterText)) {
                    beans.add(item);
                }
            }
        }
        if (onViewClickedListener != null) {
            // The host is told whether the result is empty before the list is redrawn.
            onViewClickedListener.setEmptyView(beans.size() == 0);
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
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

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The host implements this interface to start playback, open the item menu, and show or hide
     * an empty state after filtering.
     */
    public interface OnViewClickedListener {
        void onNavigateToPlayer(ArrayList<Files> beans,int pos);
        void onMore(Files bean,int pos);
        void setEmptyView(boolean isEmpty);
    }
}
