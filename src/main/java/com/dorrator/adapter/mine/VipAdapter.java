/*
 * Binds VIP gift items to rows of a PKBaseAdapter list. initView looks up each row's views into
 * the shared ViewHolder, and bindData fills them from a VipGitList.VipGifBean and wires the select
 * button. Row decoration alternates by position parity. Taps on the select button go to an
 * optional onSelectGoodsLinstener, along with the row position and bean.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.VipGitList;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * @function: VIP下礼物
 */

public class VipAdapter extends PKBaseAdapter {

    public VipAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    public VipAdapter(List dataList, Context mContext, int mLayoutId) {
        super(dataList, mContext, mLayoutId);
    }

    @Override
    protected void initView(View contentView, ViewHolder holder) {
        holder.tv1 = contentView.findViewById(R.id.tv_title);
        holder.tv2 = contentView.findViewById(R.id.tv_rmb);

        holder.tv3 = contentView.findViewById(R.id.tv_select);

        holder.view = contentView.findViewById(R.id.view1);
        holder.view2 = contentView.findViewById(R.id.view2);

        holder.iv1 = contentView.findViewById(R.id.iv_goods_icon);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object itemData) {

        // Each item must be a VipGitList.VipGifBean; any other type makes this cast throw
        // ClassCastException.
        final VipGitList.VipGifBean bean = (VipGitList.VipGifBean) itemData;

        GlideUtils.portrait(mContext,bean.getProductPicture(),holder.iv1);

        holder.tv1.setText(bean.getProductName());

        holder.tv2.setText("¥ "+bean.getProductPrice());

        // Even positions show view and hide view2, and odd positions do the reverse, so position 0
        // shows view and position 1 shows view2.
        if (postion % 2 == 0){
            holder.view2.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        }else {
            holder.view2.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
        }

        // The click handler is attached only if a listener was already set when this row was
        // bound, so setOnSelectGoodsLinstener has to come before the list is shown.
        if (mOnSelectGoodsLinstener != null){
            holder.tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectGoodsLinstener.onSelectGif(postion,bean);
                }
            });
        }


    }

    private onSelectGoodsLinstener mOnSelectGoodsLinstener;

    public void setOnSelectGoodsLinstener(onSelectGoodsLinstener mOnSelectGoodsLinstener) {
        this.mOnSelectGoodsLinstener = mOnSelectGoodsLinstener;
    }

    /**
     * Callback for the select button; it receives the tapped row's position and its bean.
     */
    public interface onSelectGoodsLinstener{
        void onSelectGif(int postion,VipGitList.VipGifBean bean);
    }
}
