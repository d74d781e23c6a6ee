/*
 * Lists finished snatch rounds (SnatchGoodBean.ListBean): goods image, award time, name,
 * participant count and price. When the winner list is non-empty, the row also shows the first
 * winner's avatar, nickname and winning code. A click on rlContent is forwarded with the position
 * and bean, but only if the listener was set before the row was bound.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class SnatchLatestAdapter extends PKBaseAdapter {
    /**
     * Must be set before rows are bound. bindData attaches the click handler only when this field
     * is non-null at bind time; a listener set later has no effect on rows already bound.
     */
    private OnItemClickLinstener onItemClickLinstener;

    public SnatchLatestAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public SnatchLatestAdapter(List mList, Context context, int layoutRes) {
        super(mList, context, layoutRes);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = view.findViewById(R.id.iv_goods_icon);
        holder.tv2 = view.findViewById(R.id.tv_time);
        holder.tv3 = view.findViewById(R.id.tv_title);
        holder.tv4 = view.findViewById(R.id.tv);
        holder.tv5 = view.findViewById(R.id.tv_price);
        holder.iv2 = view.findViewById(R.id.iv_user_icon);
        holder.tv7 = view.findViewById(R.id.tv_user_name);
        holder.tv9 = view.findViewById(R.id.tv_number);
        holder.rl = view.findViewById(R.id.rl_win);
        holder.rlContent = view.findViewById(R.id.rl_content);
    }

    @Override
    protected void bindData(final int position, ViewHolder holder, Object obj) {
        final SnatchGoodBean.ListBean goodsBean = (SnatchGoodBean.ListBean) obj;
        GlideUtils.portrait(mContext, goodsBean.getGoodsThumb(), holder.iv1);
        holder.tv2.setText(goodsBean.getAwardTime());
        holder.tv3.setText(goodsBean.getGoodsName());
        // ShowViewtil.getConuntString formats the participant count together with its suffix, and
        // the result is prefixed with 本场.
        holder.tv4.setText("本场" + ShowViewtil.getConuntString(goodsBean.getUserNum(), "人参与"));
        // The small tags shrink the currency sign and the strong tag bolds the price.
        // Html.fromHtml turns the markup into styled text.
        holder.tv5.setText(Html.fromHtml( "<small><small><small>¥ </small></small></small><strong>"+goodsBean.getOriginalPrice()+"</strong>" ));
        final List<TreasureAwardUserVoListBean> treasureAwardUserVoList = goodsBean.getTreasureAwardUserVoList();
        // Both branches set the winner block's visibility explicitly, so it always matches the
        // current item: a null or empty list gives GONE, and a list with at least one entry gives
        // VISIBLE.
        if (treasureAwardUserVoList != null && treasureAwardUserVoList.size() != 0) {
            if (treasureAwardUserVoList != null) {
                holder.rl.setVisibility(View.VISIBLE);
                // Only the first winner is shown, even when the list holds several.
                TreasureAwardUserVoListBean snatchOrder = treasureAwardUserVoList.get(0);
                GlideUtils.portrait(mContext, snatchOrder.getHeadPortrait(), holder.iv2);
                holder.tv7.setText(snatchOrder.getNickName());
                holder.tv9.setText("中奖号" + snatchOrder.getCode());

            }
        } else {
            holder.rl.setVisibility(View.GONE);
        }
        if (onItemClickLinstener != null) {
            // When the listener is null, no handler is set here, so the view keeps any click
            // handler it was given before.
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickLinstener.onItemClick(position, goodsBean);
                }
            });
        }
    }

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        this.onItemClickLinstener = onItemClickLinstener;
    }

    public interface OnItemClickLinstener {
        void onItemClick(int postion, SnatchGoodBean.ListBean listBean);
    }
}
