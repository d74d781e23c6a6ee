/*
 * Binds list rows for treasure-draw goods: thumbnail, name, price, a status badge, and either a
 * coupon progress block for a running draw or a winner panel for a finished one. initView caches
 * each row's widgets in the shared ViewHolder, and bindData then fills them from a
 * SnatchGoodBean.ListBean. The winner panel shows only the entry whose user id matches userID, so
 * the id must be supplied before rows bind. Taps are forwarded to an optional OnClildItemListener.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.SnatchGoodBean;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class SnatchMineAdapter extends PKBaseAdapter {
    /**
     * Compared with each winner's user id; while it is null, String.equals never matches, so no
     * winner panel is shown. The list constructor leaves it null until setUserID is called.
     */
    private String userID;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public SnatchMineAdapter(Context context, int res, String userID) {
        super(context, res);
        this.userID = userID;
    }

    public SnatchMineAdapter(List list, Context context, int res) {
        super(list, context, res);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = convertView.findViewById(R.id.iv_goods_icon);
        holder.tv1 = convertView.findViewById(R.id.tv_title);
        holder.tv2 = convertView.findViewById(R.id.tv_join);
        holder.tv3 = convertView.findViewById(R.id.tv_price);
        holder.iv2 = convertView.findViewById(R.id.iv_user_icon);
        holder.tv5 = convertView.findViewById(R.id.tv_user_name);
        holder.tv6 = convertView.findViewById(R.id.tv_number);
        holder.tv4 = convertView.findViewById(R.id.tv);
        holder.tv7 = convertView.findViewById(R.id.tv1);
        holder.tv8 = convertView.findViewById(R.id.tv_status);
        holder.tv9 = convertView.findViewById(R.id.tv_price1);
        holder.rlContent = convertView.findViewById(R.id.rl_content);
        holder.rl = convertView.findViewById(R.id.rl_win);
        holder.rlProgress = convertView.findViewById(R.id.rl_going);
        holder.rlSelect = convertView.findViewById(R.id.rl_win_user);
        holder.sbDescribe = convertView.findViewById(R.id.sb_describe);


    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object model) {
        // The model must be a SnatchGoodBean.ListBean; any other type throws ClassCastException on
        // this cast.
        final SnatchGoodBean.ListBean bean = (SnatchGoodBean.ListBean) model;
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.iv1);
        // Status 1 gets the not-won badge style; 0 and every other value share the second style,
        // with in-progress text for 0 and won text for the rest.
        if (bean.getStatus() == 1) {
            holder.tv8.setText("未中奖");
            holder.tv8.setBackgroundResource(R.drawable.snatch_mine_item_bg);
        } else {
            holder.tv8.setBackgroundResource(R.drawable.snatch_latest_item_bg);
            if (bean.getStatus() == 0) {
                holder.tv8.setText("进行中");
            } else {
                holder.tv8.setText("中奖了");
            }
        }
        // The bar's max is the coupon count that triggers the draw and its progress is the count
        // so far, e.g. max 100 with 40 collected fills it to 40 percent.
        holder.sbDescribe.setMax(bean.getAwardCouponNum());
        holder.sbDescribe.setProgress(bean.getNowCouponNum());
        holder.tv1.setText(bean.getGoodsName());
        // Three nested small tags shrink the yen sign well below the bold price; both price fields
        // get the same markup.
        holder.tv3.setText(Html.fromHtml("<small><small><small>¥ " + "</small></small></small><strong>" + bean.getOriginalPrice() + "</strong>"));
        holder.tv9.setText(Html.fromHtml("<small><small><small>¥ " + "</small></small></small><strong>" + bean.getOriginalPrice() + "</strong>"));
        // Only status 0 shows the progress block; any other status hides it and shows the winner
        // block.
        if (bean.getStatus() == 0) {
            holder.rl.setVisibility(View.GONE);
            holder.rlProgress.setVisibility(View.VISIBLE);
            holder.tv4.setText("满" + bean.getAwardCouponNum() + "张券即可开奖");
            float f = bean.getAwardCouponNum();
            holder.tv7.setText("进度" + ShowViewtil.getProgress(f, bean.getNowCouponNum()) + "%");
        } else {
            holder.rl.setVisibility(View.VISIBLE);
            holder.rlProgress.setVisibility(View.GONE);
            // A null or empty winner list leaves the participant text untouched and just hides the
            // winner panel.
            if (bean.getTreasureAwardUserVoList() != null && bean.getTreasureAwardUserVoList().size() != 0) {
                holder.tv2.setText("本场" + bean.getUserNum() + "人参与");
                // Reset before the search so a holder that showed a match for an earlier row does
                // not keep it; INVISIBLE keeps the panel's space in the layout.
                holder.rlSelect.setVisibility(View.INVISIBLE);
                for (TreasureAwardUserVoListBean b : bean.getTreasureAwardUserVoList()) {
                    // The first entry whose id equals userID fills the panel, and the break stops
                    // later entries from overwriting it.
                    if (b.getUserId().equals(userID)) {
                        holder.rlSelect.setVisibility(View.VISIBLE);
                        holder.tv5.setText(b.getNickName());
                        holder.tv6.setText("中奖号" + b.getCode());
                        GlideUtils.portrait(mContext, b.getHeadPortrait(), holder.iv2);
                        // Attached only if a listener was set before binding; it reports the row
                        // position and the matched winner entry.
                        if (onClildItemListener != null) {
                            holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClildItemListener.onSelectWinner(postion, b);
                                }
                            });
                        }
                        break;
                    }
                }
            } else {
                holder.rlSelect.setVisibility(View.INVISIBLE);
            }
        }
        // Reports the row position and its bean, and is likewise attached only when a listener
        // exists at bind time.
        if (onClildItemListener != null) {
            holder.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClildItemListener.onItemClick(postion, bean);
                }
            });
        }
    }

    public interface OnClildItemListener {
        void onSelectWinner(int postion, TreasureAwardUserVoListBean data);

        void onItemClick(int postion, SnatchGoodBean.ListBean bean);
    }

    /**
     * Rows bound while this is null get no click handlers at all.
     */
    private OnClildItemListener onClildItemListener;

    public void setOnClildItemListener(OnClildItemListener onClildItemListener) {
        this.onClildItemListener = onClildItemListener;
    }
}
