/*
 * Shows the picked media for a refund form in a grid, plus one extra add cell while fewer than
 * selectMax items are picked. mType picks the add control: 0 uses mLlAddIcon, and any other value
 * uses mLlAdd. Picked items are loaded from their path through Glide into the cell image. Taps on
 * the add control, the delete control and the picture go to the onManagePicClickListener set
 * before binding, with the bound position for delete and picture taps.
 */
package com.dorrator.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrator.R;

import java.util.ArrayList;
import java.util.List;

public class FillRefundAdapter extends RecyclerView.Adapter<FillRefundAdapter.ViewHolder> {
    private String TAG = FillRefundAdapter.class.getSimpleName();

    /**
     * 最大添加图片数量
     */
    private int selectMax = 6;

    /**
     * While this is null, onBindViewHolder wires no taps at all.
     */
    protected FillRefundAdapter.onManagePicClickListener mItemClickListener;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount works before setList, and setList replaces it with the caller's
     * list.
     */
    private List<LocalMedia> mList = new ArrayList<>();

    private int mType;

    /**
     * A type of 0 selects the icon-style add control, and any other value selects mLlAdd.
     */
    public FillRefundAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;

        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Refresh after changing this, because getItemCount and onBindViewHolder compare the list size
     * against it.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setList(List<LocalMedia> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra cell serves as the add button while room remains; with selectMax 6, for
        // example, 4 picks give 5 cells and 6 picks give 6.
        if (mList.size() < selectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public FillRefundAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);

        return new FillRefundAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FillRefundAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // When the list is full there is no add cell, so every position shows a picture.
        if (mList.size() == selectMax) { //不能继续添加了
            showPic(viewHolder, position);
            viewHolder.mRlPic.setVisibility(View.VISIBLE);

            if (mType == 0) {
                viewHolder.mLlAddIcon.setVisibility(View.GONE);
            } else {
                viewHolder.mLlAdd.setVisibility(View.GONE);
            }
        } else if (position <= mList.size() - 1) {//显示+选中的
            showPic(viewHolder, position);
            viewHolder.mRlPic.setVisibility(View.VISIBLE);

            if (mType == 0) {
                viewHolder.mLlAddIcon.setVisibility(View.GONE);
            } else {
                viewHolder.mLlAdd.setVisibility(View.GONE);
            }
        } else {//只显示+
            viewHolder.mRlPic.setVisibility(View.GONE);
            if (mType == 0) {
                viewHolder.mLlAddIcon.setVisibility(View.VISIBLE);
            } else {
                // In the add cell at position 1 with mType other than 0, a single picked item
                // whose type code is 2 hides the add control, so nothing more can be added after
                // it.
                if (position == 1) {//视频添加数量是1
                    if (mList != null && mList.size() == 1) {
                        int mimeType = PictureMimeType.isPictureType(mList.get(0).getPictureType());
                        if (mimeType == 2) {
                            viewHolder.mLlAdd.setVisibility(View.GONE);
                        } else {
                            viewHolder.mLlAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.mLlAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.mLlAdd.setVisibility(View.VISIBLE);
                }
            }

        }

        // Listeners are set again on every bind, so each cell's handlers carry the position it was
        // last bound at.
        if (mItemClickListener != null) {
            if (mType == 0) {
                viewHolder.mLlAddIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onAddPicClick();
                    }
                });
            } else {
                viewHolder.mLlAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.onAddPicClick();
                    }
                });
            }

            viewHolder.mLlDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at this bind, so after a removal the list
                    // needs a refresh before positions match again.
                    mItemClickListener.onDeletePicClick(position);
                }
            });

            viewHolder.mRlPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    private void showPic(FillRefundAdapter.ViewHolder viewHolder, int position) {
        LocalMedia media = mList.get(position);

        // Crops to fill the cell, shows default_head while loading and caches every version on
        // disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(viewHolder.itemView.getContext())
                .load(media.getPath())
                .apply(options)
                .into(viewHolder.mImg);
    }

    public void setOnItemClickListener(FillRefundAdapter.onManagePicClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        LinearLayout mLlDel;
        TextView mTvDuration;
        LinearLayout mLlAddIcon;
        RelativeLayout mRlPic;
        LinearLayout mLlAdd;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mLlDel = (LinearLayout) view.findViewById(R.id.ll_del);
            mTvDuration = (TextView) view.findViewById(R.id.tv_duration);
            mLlAddIcon = (LinearLayout) view.findViewById(R.id.ll_add_icon);
            mRlPic = (RelativeLayout) view.findViewById(R.id.rl_pic);
            mLlAdd = (LinearLayout) view.findViewById(R.id.ll_add);
        }
    }

    /**
     * Callbacks for the three controls: add, delete at a position, and a tap on the picture at a
     * position.
     */
    public interface onManagePicClickListener {
        void onAddPicClick();

        void onDeletePicClick(int position);

        void onItemClick(int position);
    }

    /**
     * Drops the listener first, then clears and drops the list, then refreshes the grid.
     */
    public void onDestory() {
        setOnItemClickListener(null);
        if (mList != null) {
            mList.clear();
            mList = null;
        }

        notifyDataSetChanged();
    }
}
