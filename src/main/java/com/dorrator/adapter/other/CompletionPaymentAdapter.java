/*
 * Binds a product row in an alternating grid: image, name, price, group-buy count and reward text,
 * with a divider chosen by whether the position is even or odd. Group-buy goods show the group
 * label and sales count and use the group price. Other goods hide both and use the original price.
 * Taps on the content area go to the listener given through setOnClickGoodLinstener, provided it
 * was set before the row was bound.
 */
package com.dorrator.adapter.other;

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
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class CompletionPaymentAdapter extends PKBaseAdapter {
    /**
     * Stays null until setOnClickGoodLinstener is called, and bindData reads it to decide whether
     * the row handles taps itself.
     */
    private onClickGoodLinstener mOnClickGoodLinstener;

    public CompletionPaymentAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public CompletionPaymentAdapter(List<?> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_group);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_title);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_count);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_share_rmb);
        holder.view = view.findViewById(R.id.view1);
        holder.view2 = view.findViewById(R.id.view2);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object model) {
        // Even positions show view1 and hide view2, odd ones the reverse; for example position 3
        // gives 3 % 2 = 1, so view2 shows.
        if (position % 2 == 0) {
            holder.view2.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view2.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
        }

        final GoodBean bean = (GoodBean) model;

        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.iv1);
        holder.tv2.setText(bean.getGoodsName());

        // A getBeGroup of 0 takes the plain-price branch, and any other value takes the group
        // branch.
        if (bean.getBeGroup() == 0) {
            holder.tv1.setVisibility(View.GONE);
            holder.tv3.setText("¥" + bean.getOriginalPrice());
            holder.tv4.setVisibility(View.GONE);
        } else {
            holder.tv1.setVisibility(View.VISIBLE);
            holder.tv4.setVisibility(View.VISIBLE);
            holder.tv3.setText("¥" + bean.getOriginalGroupPrice());
            // ShowViewtil formats the sales count with the unit appended, and the result follows
            // the fixed prefix text.
            holder.tv4.setText("已拼团" + ShowViewtil.getConuntString(bean.getSalesNum(), "件"));
        }

        holder.tv5.setText(bean.getSaleReward());

        // Without a goods listener the row takes no click of its own, so the grid's item click
        // (set by the screens that use none) gets the tap.
        if (mOnClickGoodLinstener == null) {
            holder.rlContent.setOnClickListener(null);
            holder.rlContent.setClickable(false);
            return;
        }
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again at tap time because the listener can be replaced with null after
                // the row was bound.
                if (mOnClickGoodLinstener != null) {
                    mOnClickGoodLinstener.onClickGood(bean);
                }
            }
        });
    }

    /**
     * Call this before the list binds, since rows bound earlier keep their old tap handling until
     * they are bound again.
     */
    public void setOnClickGoodLinstener(onClickGoodLinstener mOnClickGoodLinstener) {
        this.mOnClickGoodLinstener = mOnClickGoodLinstener;
    }

    public interface onClickGoodLinstener {
        void onClickGood(GoodBean bean);
    }
}
