/*
 * Binds recommended goods rows through the PKBaseAdapter hooks: thumbnail, name, price, order
 * count, and for group goods a countdown and a sales reward. beGroup 0 picks the plain row; any
 * other value picks the group row.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class HomeRecommentAdapter extends PKBaseAdapter {
    public HomeRecommentAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public HomeRecommentAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_goods_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_time);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_share_rmb);


    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object object) {
        GoodBean data = (GoodBean) object;
        GlideUtils.portrait(mContext, data.getGoodsThumb(), holder.iv1);
        holder.tv1.setText(data.getGoodsName());
        if (data.getBeGroup() == 0) {
            holder.tv3.setText("¥ " + data.getOriginalPrice());

            holder.tv2.setText(ShowViewtil.getConuntString(data.getBuyerNum(), "人下单"));
            // INVISIBLE rather than GONE keeps the space of the reward view, so plain and group
            // rows keep the same layout.
            holder.tv4.setVisibility(View.INVISIBLE);
        } else {
            holder.tv4.setVisibility(View.VISIBLE);
            double originalGroupPrice;
            // A group price of 0 falls back to the original price. Goods with a group price of 0
            // and an original price of 19.9 show ¥ 19.9.
            if (data.getOriginalGroupPrice() == 0) {
                originalGroupPrice = data.getOriginalPrice();
            } else {
                originalGroupPrice = data.getOriginalGroupPrice();
            }
            holder.tv3.setText("¥ " + originalGroupPrice);
            // setEndSend is compared with currentTimeMillis, so it is epoch milliseconds. The
            // countdown is added only while that time lies ahead, and it is fixed at bind time.
            long timeDiff = data.getSetEndSend() - System.currentTimeMillis();
            if (timeDiff > 0) {
                holder.tv2.setText(ShowViewtil.getConuntString(data.getBuyerNum(), "人下单") + "   仅剩" + DateUtil.formatChinessTime(timeDiff));
            } else {
                holder.tv2.setText(ShowViewtil.getConuntString(data.getBuyerNum(), "人下单"));
            }
            // The reward label is wrapped in small tags, so Html.fromHtml draws it smaller than
            // the amount.
            holder.tv4.setText(Html.fromHtml("<small>赚</small>" + data.getSaleReward()));

        }

    }
}
