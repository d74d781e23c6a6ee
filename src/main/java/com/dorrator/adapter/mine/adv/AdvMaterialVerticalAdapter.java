/*
 * Lays out media materials as square tiles, each showing an image or a video thumbnail with its
 * duration. setShowSelect chooses between two modes. With selection on, a checkbox on each tile
 * toggles the bean's select flag and reports it through onMaterialLinstener, and the previously
 * tracked tile is cleared so at most one stays checked. With selection off, the checkbox is hidden
 * and a tap on the tile goes to onBrosweLinstener instead. setDataList fills the list, addNewList
 * extends it and getList exposes it.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvMaterialVerticalAdapter extends RecyclerView.Adapter<AdvMaterialVerticalAdapter.ViewHolder> {

    private Context mContext;
    private List<MaterialBean> mList;
    private onMaterialLinstener mOnMaterialLinstener;
    private LayoutInflater mLayoutInflater;
    /**
     * Tile edge length in pixels, passed in by the caller; onCreateViewHolder sizes every tile
     * from it.
     */
    private int whith = 0;
    private boolean isShowSelect = true;


    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
    }

    public AdvMaterialVerticalAdapter(Context context, int whith) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.whith = whith;
    }

    /**
     * Returns the adapter's own list rather than a copy, so the select flags set by taps can be
     * read from it; it is null until a list is first set.
     */
    public List<MaterialBean> getList() {
        return mList;
    }

    @NonNull
    @Override
    public AdvMaterialVerticalAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mLayoutInflater.inflate(R.layout.adv_material_vertical_item_layout, parent, false));
        ViewGroup.LayoutParams layoutParams = holder.mRl.getLayoutParams();
        // The outer box is whith wide and whith plus dp_9 tall, while the inner content box is
        // whith tall; for example, whith 300 with dp_9 resolving to 27px gives a 300x327 tile
        // around a 300-tall content area.
        layoutParams.height = (int) (whith + mContext.getResources().getDimension(R.dimen.dp_9));
        layoutParams.width = whith;
        holder.mRl.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = holder.mRlContent.getLayoutParams();
        layoutParams1.height = whith;
        holder.mRlContent.setLayoutParams(layoutParams1);
        return holder;
    }

    /**
     * Position of the last tile whose checkbox was tapped, or -1 when none has been tapped since
     * the last setDataList.
     */
    private int mMaterialPosi = -1;

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final MaterialBean bean = mList.get(position);

        if (isShowSelect) {
            holder.mBox.setChecked(bean.isSelect());
        } else {
            holder.mBox.setVisibility(View.GONE);
        }
        // mediaType 2 is treated as video, showing the duration text and a video frame. Other
        // types clear the text so a recycled holder does not keep an old duration.
        if (bean.getMediaType() == 2) {
            holder.mTvTime.setText(bean.getDuration());
            GlideUtils.showVideoImg(mContext, holder.mIv, bean.getMediaUrl(), true);
        } else {
            holder.mTvTime.setText("");
            GlideUtils.portrait(mContext, bean.getMediaUrl(), holder.mIv);
        }
        if (isShowSelect) {
            holder.mBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox is set from the bean, so later rebinds show the same state.
                    bean.setSelect(!bean.isSelect());
                    holder.mBox.setChecked(bean.isSelect());
                    if (mOnMaterialLinstener != null) {
                        mOnMaterialLinstener.onSelectMaterial(position, bean);
                    }
                    // Keeps the selection single. Tapping tile 5 after tile 3 clears tile 3's
                    // flag, refreshes tile 3 and moves mMaterialPosi to 5. Tapping the same tile
                    // again only toggles it and leaves mMaterialPosi unchanged. The listener runs
                    // before the old tile is cleared.
                    if (mMaterialPosi == -1) {
                        mMaterialPosi = position;
                    } else if (mMaterialPosi != -1 && mMaterialPosi != position) {
                        mList.get(mMaterialPosi).setSelect(false);
                        notifyItemChanged(mMaterialPosi);
                        mMaterialPosi = position;

                    }
                }
            });
        } else {
            // In browse mode, taps land on the content area and report the position and bean
            // captured at bind time.
            holder.mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBrosweLinstener != null) {
                        mOnBrosweLinstener.onBroswe(position, bean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces the contents, and null clears them. mMaterialPosi is reset to -1.
     */
    public void setDataList(List<MaterialBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        mMaterialPosi = -1;
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without resetting mMaterialPosi, so a selection made before more items arrive stays
     * tracked.
     */
    public void addNewList(List<MaterialBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnMaterialLinstener(onMaterialLinstener onMaterialLinstener) {
        mOnMaterialLinstener = onMaterialLinstener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mRl;
        private RelativeLayout mRlContent;
        private CheckBox mBox;
        private ImageView mIv;
        private TextView mTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRl = itemView.findViewById(R.id.rl);
            mRlContent = itemView.findViewById(R.id.rl_content);
            mBox = itemView.findViewById(R.id.cb);
            mIv = itemView.findViewById(R.id.iv_goods_icon);
            mTvTime = itemView.findViewById(R.id.tv_time);

        }
    }

    public interface onMaterialLinstener {
        public void onSelectMaterial(int position, MaterialBean bean);

    }

    public void setOnBrosweLinstener(onBrosweLinstener onBrosweLinstener) {
        mOnBrosweLinstener = onBrosweLinstener;
    }

    private onBrosweLinstener mOnBrosweLinstener;

    public interface onBrosweLinstener {
        public void onBroswe(int position, MaterialBean bean);

    }

}
