/*
 * Backs the nested grid of one goods comment, with one cell per string in the list, each inflated
 * from goods_comment_item_layout. setList replaces the list reference and redraws every cell. The
 * only per-cell work is making the image view a 160dp square when the list holds exactly one
 * entry, which fits the single-column span the outer adapter sets in that case.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrator.R;
import com.dorrator.utils.DataUtil;

import java.util.List;

/**
 * 单个评价的图片展示
 */
public class GoodsCommentItemAdapter extends RecyclerView.Adapter<GoodsCommentItemAdapter.GoodsCommentHolder> {
    private List<String> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public GoodsCommentItemAdapter(List<String> list, Context context) {
        this.mList = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null is accepted; getItemCount then reports 0, so no cells are bound.
     */
    public void setList(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodsCommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.goods_comment_item_layout, viewGroup, false);
        return new GoodsCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsCommentHolder viewHodler, int i) {
        //只有一张图时，大一点
        if (mList.size() == 1) {
            // The cast requires the item layout's root to be a LinearLayout, so the image's params
            // are LinearLayout.LayoutParams. The same params object is changed and then passed
            // back to setLayoutParams so the view lays itself out again. With two or more entries
            // the params are left as they are.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHodler.iv.getLayoutParams();
            lp.width = lp.height = DataUtil.getDpValue(160, mContext);
            viewHodler.iv.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    class GoodsCommentHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public GoodsCommentHolder(@NonNull View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
        }
    }
}
