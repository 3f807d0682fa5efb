/*
 * Shows video folders, as Bucket objects, in a RecyclerView with sorting and name filtering driven
 * by the host. addItems appends a batch to both beans, the shown list, and beansCopy, the full
 * list. The sorts reorder beans in place, and filter rebuilds beans from beansCopy; each one ends
 * with notifyDataSetChanged. Tapping a row reports the folder name through OnViewClickedListener,
 * which is also told when a filter matches nothing.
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
import com.galrito.videoplayer.model.Bucket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoFoldersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Both lists hold the same Bucket objects. Sorting touches only beans, while filter reads from
     * beansCopy.
     */
    private ArrayList<Bucket> beans, beansCopy;
    private OnViewClickedListener onViewClickedListener;

    public VideoFoldersAdapter(Context context) {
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
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_video_folders, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The captured bean makes a tap report the name bound here, not a position.
        final Bucket bean = beans.get(position);
        if (holder instanceof ItemViewHolder) {

            if (bean.getCoverImage() != null) {
                Glide
                        .with(context)
                        .load("file:///" + bean.getCoverImage())
                        .into(((ItemViewHolder) holder).videoImg);
            }
            ((ItemViewHolder) holder).txtBucketName.setText(bean.getBucketName());
            ((ItemViewHolder) holder).txtTotalItemCount.setText(String.valueOf(bean.getTotalItemCount()));
            ((ItemViewHolder) holder).imgNew.setVisibility(bean.isNew() ? View.VISIBLE : View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickedListener != null) {
                        onViewClickedListener.onNavigate(bean.getBucketName());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * The parameter shadows the field, so this. selects the adapter's lists. Passing the same
     * buckets twice adds them twice.
     */
    public void addItems(ArrayList<Bucket> beans) {
        this.beans.addAll(beans);
        this.beansCopy.addAll(beans);
        notifyDataSetChanged();
    }

    public void sortWithAToZ() {
        Collections.sort(beans, new Comparator<Bucket>() {
            @Override
            public int compare(Bucket bucket, Bucket t1) {
                return bucket.getBucketName().compareTo(t1.getBucketName());
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithZToA() {
        Collections.sort(beans, new Comparator<Bucket>() {
            @Override
            public int compare(Bucket bucket, Bucket t1) {
                return t1.getBucketName().compareTo(bucket.getBucketName());
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithSize() {
        Collections.sort(beans, new Comparator<Bucket>() {
            @Override
            public int compare(Bucket bucket, Bucket t1) {
                // Size here means the folder's item count, in ascending order. For example, counts
                // 3, 10 and 1 sort to 1, 3, 10.
                int a = bucket.getTotalItemCount();
                int b = t1.getTotalItemCount();
                return Integer.compare(a, b);
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithDate() {
        Collections.sort(beans, new Comparator<Bucket>() {
            @Override
            public int compare(Bucket bucket, Bucket t1) {
                // The modification value is stored as a String and parsed on every comparison. A
                // value that is not a number makes parseLong throw a NumberFormatException out of
                // the sort. The order is ascending, so the oldest comes first.
                long a = Long.parseLong(bucket.getBucketModified());
                long b = Long.parseLong(t1.getBucketModified());
                return Long.compare(a, b);
            }
        });
        notifyDataSetChanged();
    }

    public void sortWithLastModified() {
        Collections.sort(beans, new Comparator<Bucket>() {
            @Override
            public int compare(Bucket bucket, Bucket t1) {
                long a = Long.parseLong(bucket.getBucketModified());
                long b = Long.parseLong(t1.getBucketModified());
                // The arguments are swapped compared with sortWithDate, so the most recently
                // modified folder comes first.
                return Long.compare(b, a);
            }
        });
        notifyDataSetChanged();
    }

    public void filter(String filterText){
        // beans is rebuilt in beansCopy's insertion order, so any earlier sort is lost.
        beans.clear();
        if (filterText.isEmpty()) {
            beans.addAll(beansCopy);
        } else {
            filterText = filterText.toLowerCase();
            for (Bucket item : beansCopy) {
                // Case-insensitive substring match on the folder name. An empty filter text
                // restores every folder instead.
                if (item.getBucketName().toLowerCase().contains(filterText)) {
                    beans.add(item);
                }
            }
        }
        if (onViewClickedListener != null) {
            onViewClickedListener.setEmptyView(beans.size() == 0);
        }
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the binding class can assign them when ButterKnife.bind
     * runs.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_img)
        ImageView videoImg;
        @BindView(R.id.txt_bucket_name)
        TextView txtBucketName;
        @BindView(R.id.txt_total_item_count)
        TextView txtTotalItemCount;
        @BindView(R.id.img_new)
        ImageView imgNew;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnViewClickedListener {
        void onNavigate(String bucketName);
        void setEmptyView(boolean isEmpty);
    }
}
