/*
 * Prepares rows of a shop listing by finding their text views into the shared ViewHolder, plus an
 * optional selection icon that is controlled by a type flag set through setType.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;

import java.util.List;

/**
 * @function: 我的店铺
 */

public class WalletShowAdapter extends PKBaseAdapter {
    public WalletShowAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    public WalletShowAdapter(List dataList, Context mContext, int mLayoutId) {
        super(dataList, mContext, mLayoutId);
    }

    @Override
    protected void initView(View contentView, ViewHolder holder) {
        holder.tv1 = contentView.findViewById(R.id.tv_count);

        holder.tv2 = contentView.findViewById(R.id.tv_rmb);
        holder.tv3 = contentView.findViewById(R.id.tv_shop_role);
        holder.tv4 = contentView.findViewById(R.id.tv_info1);
        holder.tv5 = contentView.findViewById(R.id.tv_validity);
        // iv1 is looked up only when mType is 1 at the moment initView runs. With the default 0
        // this method leaves it unset, so setType has to come before rows are created.
        if (mType == 1){
            holder.iv1 = contentView.findViewById(R.id.iv_select);
        }
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object itemData) {

    }

    private int mType = 0;

    public void setType(int type) {
        this.mType = type;
    }
}
