/*
 * A vlayout section that lists CrazyGoodsListBean.CrazyGoodBean goods from the base class's data
 * list. Each card shows a name, a sold count, a thumbnail, a split-styled price and a
 * struck-through base price. The click listener is set through setOnClickTabGoodsLinstener rather
 * than the constructor.
 */
package com.dorrator.adapter.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorrator.R;
import com.dorrator.bean.home.CrazyGoodsListBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class CheapRecommentFourAdapter extends BaseVirtualLayoutAdapter<RecyclerView.ViewHolder, CrazyGoodsListBean.CrazyGoodBean> {

    /**
     * Null until the setter is called. Rows bound before then get no click handler until they are
     * bound again, so set it before the data is shown.
     */
    private onClickTabGoodsLinstener mOnClickTabGoodsLinstener;

    public CheapRecommentFourAdapter(Context context, LayoutHelper layoutHelper, List<CrazyGoodsListBean.CrazyGoodBean> data) {
        super(context, layoutHelper, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.cheap_recomment_four_item_layout, parent, false);
        return new CheapRecommentFourAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder always returns this class's ViewHolder.
        CheapRecommentFourAdapter.ViewHolder viewHolder = (CheapRecommentFourAdapter.ViewHolder) holder;
        final CrazyGoodsListBean.CrazyGoodBean crazyGoodBean = data.get(position);
        viewHolder.tvTitle.setText(crazyGoodBean.getGoodsName());
        viewHolder.mTvSellNum.setText("已补贴" + crazyGoodBean.getSellNum() + "件");
        viewHolder.mTvGrayPrice.setText("¥" + crazyGoodBean.getBasePrice());
        // Replaces all paint flags with strike-through plus anti-aliasing on every bind, so
        // recycled cards keep the style.
        viewHolder.mTvGrayPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtils.portrait(mContext, crazyGoodBean.getGoodsThumb(), viewHolder.mIv);
        String originalPrice = crazyGoodBean.getOriginalPrice();
        // Splitting "8.5" gives a bold 8 followed by a smaller .5, and a price without a dot is
        // shown bold and whole. The dot is escaped because split takes a regex.
        if (originalPrice.contains(".")) {
            String[] split = originalPrice.split("\\.");
            viewHolder.mTvRmb.setText(Html.fromHtml("<small>¥</small><strong>" + split[0] + "<small>." + split[1] + "</small></strong>"));
        } else {
            viewHolder.mTvRmb.setText(Html.fromHtml("<small>¥</small><strong>" + originalPrice + "</strong>"));
        }

        // The listener is checked at bind time only; the click itself calls it without a further
        // check.
        if (mOnClickTabGoodsLinstener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnClickTabGoodsLinstener.onClickTabGoods(position, crazyGoodBean);
                }
            });
        }
    }

    /**
     * Affects only rows bound after the call; rows already on screen need a full refresh to pick
     * it up.
     */
    public void setOnClickTabGoodsLinstener(onClickTabGoodsLinstener onClickTabGoodsLinstener) {
        mOnClickTabGoodsLinstener = onClickTabGoodsLinstener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private ImageView mIv;
        private TextView mTvSellNum;
        private TextView mTvRmb;
        private TextView mTvGrayPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            mIv = itemView.findViewById(R.id.iv_goods_icon);
            mTvSellNum = itemView.findViewById(R.id.tv_sell_num);
            mTvRmb = itemView.findViewById(R.id.tv_rmb);
            mTvGrayPrice = itemView.findViewById(R.id.tv_gray_price);
        }
    }

    /**
     * Callback receiving the bound position and the good of a clicked card.
     */
    public interface onClickTabGoodsLinstener {
        void onClickTabGoods(int postion, CrazyGoodsListBean.CrazyGoodBean glod);
    }

}
