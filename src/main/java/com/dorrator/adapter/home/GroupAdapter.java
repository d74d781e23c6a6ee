/*
 * Binds group-buy goods rows through the PKBaseAdapter hooks: thumbnail, title with a fixed styled
 * prefix, price, sold count and a status tag. The beGroup flag picks one of two row kinds. One is
 * a plain row. The other is a group row that also shows the share reward and the group price.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

/**
 * Des: 拼团列表
 */
public class GroupAdapter extends PKBaseAdapter {
    public GroupAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public GroupAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_share_rmb);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_group_count);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll_group);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_type);


    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object object) {
        GoodBean data = (GoodBean) object;
        GlideUtils.portrait(mContext, data.getGoodsThumb(), holder.iv1);
        holder.tv1.setText(DataUtil.getInstance().getSpannableText("几人团",data.getGoodsName()));
        // beGroup 0 is a plain sale: the group block and the share reward are hidden and the
        // original price is shown. Any other value shows both and the group price. Each branch
        // sets the visibility of ll and tv2 outright, because recycled rows may carry an earlier
        // item's state.
        if (data.getBeGroup() == 0) {
            holder.ll.setVisibility(View.GONE);
            holder.tv3.setText("¥" + data.getOriginalPrice());
            holder.tv2.setVisibility(View.GONE);
        } else {
            holder.tv2.setVisibility(View.VISIBLE);
            holder.ll.setVisibility(View.VISIBLE);
            holder.tv4.setVisibility(View.VISIBLE);
            holder.tv2.setText("分享赚：" + data.getSaleReward());
            holder.tv3.setText("¥" + data.getOriginalGroupPrice());

        }
        // The sold count is set outside the branch, so both row kinds show it. In the status chain
        // below, codes outside 0 to 4 set no text, so a recycled row keeps the tag of the item it
        // showed before.
        holder.tv4.setText("已售 " + ShowViewtil.getConuntString(data.getSalesNum(), "件"));
        //商品状态(0热门1最新2精品3爆款4推荐)
        if (data.getGoodsSale() == 0) {
            holder.tv5.setText("热门");
        } else if (data.getGoodsSale() == 1) {
            holder.tv5.setText("最新");
        } else if (data.getGoodsSale() == 2) {
            holder.tv5.setText("精品");
        } else if (data.getGoodsSale() == 3) {
            holder.tv5.setText("爆款");
        } else if (data.getGoodsSale() == 4) {
            holder.tv5.setText("推荐");
        }

    }
}
