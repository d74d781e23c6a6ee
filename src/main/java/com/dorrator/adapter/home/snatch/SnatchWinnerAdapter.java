/*
 * Binds winner rows from TreasureAwardUserVoListBean models: the avatar through GlideUtils, the
 * nickname, the lucky number, the number of coupons used, and the creation time exactly as the
 * bean's string holds it.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.TreasureAwardUserVoListBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class SnatchWinnerAdapter extends PKBaseAdapter {


    public SnatchWinnerAdapter(Context context, int res) {
        super(context, res);
    }

    public SnatchWinnerAdapter(List list, Context context, int res) {
        super(list, context, res);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = convertView.findViewById(R.id.iv_user_icon);
        holder.tv1 = convertView.findViewById(R.id.tv_user_name);
        holder.tv2 = convertView.findViewById(R.id.tv_code);
        holder.tv3 = convertView.findViewById(R.id.tv_user_num);
        holder.tv4 = convertView.findViewById(R.id.tv_time);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object model) {
        // Any model of another type throws ClassCastException on this cast.
        TreasureAwardUserVoListBean bean = (TreasureAwardUserVoListBean) model;
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.iv1);
        holder.tv1.setText(bean.getNickName());
        holder.tv2.setText("幸运号码  " + bean.getCode());
        // Puts the coupon count inside fixed text, e.g. a count of 3 gives 使用 3 张福屏券中奖.
        holder.tv3.setText("使用 " + bean.getFpCouponNum() + " 张福屏券中奖");
        holder.tv4.setText(bean.getCreateTime());
    }
}
