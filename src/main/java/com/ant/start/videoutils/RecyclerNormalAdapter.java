/*
 * Binds product items to rows that hold two texts, a GSY video player and a button. Each bind
 * builds a fresh cover ImageView and loads imgUrl into it with Glide. It then configures the row's
 * player through GSYVideoOptionBuilder with the item's video URL, title, the shared play tag and
 * the row position. The button reports the row's current adapter position to the listener the page
 * sets. setListData swaps the list reference and redraws every row.
 */
package com.ant.start.videoutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.ant.start.activity.ProductDescription2Activity;
import com.ant.start.bean.Json3ProductDetailsBean;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/**
 * 产品介绍列表：每行品类、说明、介绍视频（封面取 imgUrl）和“适用套餐”按钮。
 * 行内播放器的播放标记是 "RecyclerView2List"，位置是行号，页面据此在滑出屏幕时释放播放。
 */
public class RecyclerNormalAdapter extends RecyclerView.Adapter<RecyclerNormalAdapter.ViewHolder> {

    /**
     * Shared by every row; together with the play position it tells GSY which row's player is the
     * current one.
     */
    public static final String TAG = "RecyclerView2List";

    private final Context context;
    /**
     * The caller's list is kept as given, not copied. Null is allowed and yields zero rows.
     */
    private List<Json3ProductDetailsBean.ProduceListBean> list;
    private ProductDescription2Activity.OnRecyclerItemClickListener onItemClickListener;

    public RecyclerNormalAdapter(Context context, List<Json3ProductDetailsBean.ProduceListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListData(List<Json3ProductDetailsBean.ProduceListBean> list) {
        this.list = list;
        // Rebinds every visible row, which reconfigures each visible player too.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ProductDescription2Activity.OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_normal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Json3ProductDetailsBean.ProduceListBean item = list.get(position);
        holder.tv_name.setText(item.getCategory());
        holder.tv_js.setText(item.getRemark());
        // A new ImageView on every bind, because the builder installs it as the player's cover; a
        // recycled row never shows the previous item's image.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The application context ties the Glide request to the app's lifecycle rather than to a
        // page's.
        Glide.with(context.getApplicationContext()).load(item.getImgUrl()).into(imageView);
        new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(item.getVideoUrl())
                .setVideoTitle(item.getCategory())
                .setPlayTag(TAG)
                .setPlayPosition(position)
                .setNeedLockFull(true)
                .build(holder.video_item_player);
        holder.video_item_player.getBackButton().setVisibility(View.GONE);
        holder.tv_sy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at click time rather than taken from the bound position, so inserts or
                    // removals since binding are reflected. It can be NO_POSITION (-1) while the
                    // row is being removed.
                    onItemClickListener.onRecyclerItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_js;
        StandardGSYVideoPlayer video_item_player;
        TextView tv_sy;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_js = itemView.findViewById(R.id.tv_js);
            video_item_player = itemView.findViewById(R.id.video_item_player);
            tv_sy = itemView.findViewById(R.id.tv_sy);
        }
    }
}
