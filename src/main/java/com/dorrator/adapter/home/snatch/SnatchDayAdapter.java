/*
 * Binds daily snatch items (SnatchDayItemBean.ListBean) into list rows: goods thumbnail, name, a
 * line built around the award coupon target, a progress percentage, a seek bar for coupons
 * collected so far, and the original price. A click on a row's rl slot is passed, with the row's
 * position and bean, to the listener set through setOnDataClickLinstener.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.SnatchDayItemBean;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class SnatchDayAdapter extends PKBaseAdapter {
    /**
     * Stays null until setOnDataClickLinstener is called, and clicks are ignored while it is null.
     */
    private OnDataClickLinstener mOnDataClickLinstener;

    public SnatchDayAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public SnatchDayAdapter(List mList, Context context, int layoutRes) {
        super(mList, context, layoutRes);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = view.findViewById(R.id.iv_goods_icon);
        holder.tv2 = view.findViewById(R.id.tv_title);
        holder.tv3 = view.findViewById(R.id.tv);
        holder.tv4 = view.findViewById(R.id.tv1);
        holder.rl = view.findViewById(R.id.rl);
        holder.sbDescribe = view.findViewById(R.id.sb_describe);
        holder.tv6 = view.findViewById(R.id.tv_price);
    }

    @Override
    protected void bindData(final int position, ViewHolder holder, Object obj) {
        final SnatchDayItemBean.ListBean listBean = (SnatchDayItemBean.ListBean) obj;
        Glide.with(mContext).load(listBean.getGoodsThumb()).into(holder.iv1);
        holder.tv2.setText(listBean.getGoodsName());
        float awardCount = listBean.getAwardCouponNum();
        String ss = "满" + listBean.getAwardCouponNum() + "张券即可开奖";
        holder.tv3.setText(ss);
        holder.tv4.setText("进度" + ShowViewtil.getProgress(awardCount,listBean.getNowCouponNum()) + "%");
        // The seek bar runs from 0 to the award target, with the current count as its progress, so
        // 25 of 50 coupons fills it halfway.
        holder.sbDescribe.setMax(listBean.getAwardCouponNum());
        holder.sbDescribe.setProgress(listBean.getNowCouponNum());
        // Html.fromHtml shrinks the currency sign through three nested small tags and shows the
        // price in bold.
        String price= "<small><small><small>¥</small></small></small><strong> "+ listBean.getOriginalPrice()+"</strong>";
        holder.tv6.setText(Html.fromHtml(price));
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDataClickLinstener != null) {
                    mOnDataClickLinstener.onJoinClick(position,listBean);
                }
            }
        });
    }

    /**
     * The division is done in float because the total is a float, and the result is then cut to an
     * int. For example, 1 of 3 gives 33 and 3 of 2 gives 150, which is capped to 100. A zero total
     * gives infinity, which casts to Integer.MAX_VALUE and is capped to 100; 0 of 0 gives NaN,
     * which casts to 0.
     */
    private int getProgress(float totalAccount, int useAccount) {
        int progress = (int) (useAccount / totalAccount * 100);
        if (progress > 100) {
            return 100;
        } else {
            return progress;
        }
    }

    /**
     * Replacing the listener also changes what already bound rows do on click, because each
     * handler reads the field when it fires.
     */
    public void setOnDataClickLinstener(OnDataClickLinstener onDataClickLinstener) {
        mOnDataClickLinstener = onDataClickLinstener;
    }

    public interface OnDataClickLinstener {
        void onJoinClick( int position,SnatchDayItemBean.ListBean goodsBean);
    }
}
