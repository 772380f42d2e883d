/*
 * Backs a grid of picked media (LocalMedia items from PictureSelector) that can end in an "add"
 * tile. getItemCount adds one extra cell while the list is below selectMax, and getItemViewType
 * marks the cell at index list.size() as that tile. onBindViewHolder then either wires the tile to
 * onAddPicClick or shows a thumbnail with a delete button, a duration badge and an optional item
 * click. Which file path is shown depends on the crop and compress flags. A listener must be
 * passed to the constructor, because binding either cell type calls it.
 */
package com.ant.start.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ant.start.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 宫格图片适配器
 *
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * Holds the caller's list, not a copy, so any later change to that list shows up on the next
     * refresh.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater mInflater;
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Caps the grid; once the list reaches this size, the add tile is no longer counted.
     */
    private int selectMax = 9;
    /**
     * Read once at construction and used later to decide whether an unedited path is loaded as a
     * Uri.
     */
    private boolean isAndroidQ;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        isAndroidQ = SdkVersionUtils.checkedAndroid_Q();
    }


    /**
     * Does not notify the RecyclerView, so a new cap takes effect only on the next refresh.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Swaps the reference without notifying the RecyclerView, so a notify call must follow for the
     * grid to change.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }


    /**
     * Example: 3 items with a cap of 9 gives 4 cells, the last being the add tile; 9 items give
     * exactly 9 cells.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }


    /**
     * Both types inflate the same layout; the type only steers what onBindViewHolder fills in.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 当前位置是否为末尾的添加图位置
     */
    private boolean isShowAddItem(int position) {
        // Index list.size() exists only while getItemCount added the extra cell, so real items
        // never match this.
        return position == list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //末位显示继续添加的图标
        int viewType = getItemViewType(position);
        // The add tile reuses the thumbnail view as its button and hides the delete icon, which
        // stays INVISIBLE and so keeps its space in the cell.
        if (viewType == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.ic_add_image);
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            // Passes the position captured when this row was bound, not the holder's current
            // adapter position.
            holder.mIvDel.setOnClickListener(v -> mOnAddPicClickListener.onDeletePicClick(position));
            LocalMedia media = list.get(position);
            // A null item or one with an empty path is left unfilled, so the holder keeps whatever
            // the recycled view last showed.
            if (null != media && !TextUtils.isEmpty(media.getPath())) {
                int mimeType = media.getChooseModel();
                String path = "";
                // Crop only uses the cut path, and any compression uses the compress path.
                // Otherwise the original path is used, e.g. cut=true with compressed=true resolves
                // to the compress path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                Log.i("PictureSelector", "原图地址::" + media.getPath());

                if (media.isCut()) {
                    Log.i("PictureSelector", "裁剪地址::" + media.getCutPath());
                }
                if (media.isCompressed()) {
                    Log.i("PictureSelector", "压缩地址::" + media.getCompressPath());
                    // Size is shown in whole kilobytes by integer division, e.g. 2560 bytes logs
                    // "2k".
                    Log.i("PictureSelector", "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
                }
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    Log.i("PictureSelector", "Android Q特有地址::" + media.getAndroidQToPath());
                }
                if (media.isOriginal()) {
                    Log.i("PictureSelector", "是否开启原图功能::" + true);
                    Log.i("PictureSelector", "开启原图功能后地址::" + media.getOriginalPath());
                }

                long duration = media.getDuration();
                // The badge is shown for video MIME types, and the audio branch below forces it
                // visible again. Both branches swap the left icon, so a recycled view never keeps
                // the wrong one.
                holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType()) ? View.VISIBLE : View.GONE);

                if (mimeType == PictureMimeType.ofAudio()) {
                    holder.tvDuration.setVisibility(View.VISIBLE);
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
                } else {
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
                }
                holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
                if (mimeType == PictureMimeType.ofAudio()) {
                    holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
                } else {
                    // On Android Q an unedited item's path is parsed as a Uri. Crop or compress
                    // output is loaded as a plain path string.
                    Glide.with(holder.itemView.getContext())
                            .load(isAndroidQ && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.mImg);
                }
                //itemView 的点击事件
                if (mItemClickListener != null) {
                    // Reads the position at click time, so it stays correct after items above are
                    // removed.
                    holder.itemView.setOnClickListener(v -> {
                        int adapterPosition = holder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    });
                }
            }
        }
    }

    /**
     * Looks up the three child views once per inflated cell so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        ImageView mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mIvDel = (ImageView) view.findViewById(R.id.iv_del);
            tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Checked only during binding, so a listener set after rows are bound reaches only rows bound
     * later.
     */
    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Required by the constructor: binding the add tile and the delete icon both call into it
     * without a null check.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();

        void onDeletePicClick(int position);
    }

}
