/*
 * Binds one GoodBean per search result row: thumbnail, goods name and a yen price. The price is
 * the group price when getBeGroup is 1 and the original price for any other value.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.GlideUtils;

public class SearchAdapter extends PKBaseAdapter {

    public SearchAdapter(Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_title);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.rl = (RelativeLayout) view.findViewById(R.id.rl);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object o) {
        GoodBean list = (GoodBean) o;
        GlideUtils.portrait(mContext,list.getGoodsThumb(),holder.iv1);
        holder.tv1.setText(list.getGoodsName());
        String originalGroupPrice ;
        // The fallback to the original price applies only when the group price turns into an empty
        // string after concatenation.
        if (list.getBeGroup() == 1) {
            originalGroupPrice = list.getOriginalGroupPrice()+"";
            if (originalGroupPrice.equals("")) {
                originalGroupPrice = list.getOriginalPrice()+"";
            }
        }else {
            originalGroupPrice = list.getOriginalPrice()+"";
        }
        holder.tv3.setText("¥" + originalGroupPrice);
    }

}
