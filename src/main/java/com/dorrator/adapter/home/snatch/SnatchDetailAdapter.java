/*
 * Lists the users who joined a snatch, one SnatchUserInfoBean per row: avatar loaded through
 * GlideUtils.portrait, nickname, coupon count with a 张 suffix, and the creation time string as
 * given.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.JoinSnatchUserList;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class SnatchDetailAdapter extends PKBaseAdapter {
    public SnatchDetailAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public SnatchDetailAdapter(List mList, Context context, int layoutRes) {
        super(mList, context, layoutRes);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = view.findViewById(R.id.iv_user_icon);
        holder.tv1 = view.findViewById(R.id.tv_user_name);
        holder.tv2 = view.findViewById(R.id.tv_code);
        holder.tv3 = view.findViewById(R.id.tv_time);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object obj) {
        // The cast assumes every list entry is a SnatchUserInfoBean; any other type throws
        // ClassCastException.
        JoinSnatchUserList.SnatchUserInfoBean userInfoBean = (JoinSnatchUserList.SnatchUserInfoBean) obj;
        GlideUtils.portrait(mContext, userInfoBean.getHeadPortrait(), holder.iv1);
        holder.tv1.setText(userInfoBean.getNickName());
        // Appending the suffix makes the argument a String, so setText shows it as text whatever
        // type the count has.
        holder.tv2.setText(userInfoBean.getFpCouponNum() + "张");
        holder.tv3.setText(userInfoBean.getCreateTime());
    }
}
