/*
 * Binds subordinate user rows, each a SubordinateBean.ListBean, with avatar, role name, nickname,
 * grade badge, registration time and total reward. Tapping the earnings area passes the row
 * position and bean to an optional host listener. The listener is read at bind time, so set it
 * before the list binds rows.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.SubordinateBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * Items must all be SubordinateBean.ListBean, since bindData casts without a check.
 */
public class SubordinateAdapter extends PKBaseAdapter {
    public SubordinateAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    public SubordinateAdapter(List mItemList, Context mContext, int resId) {
        super(mItemList, mContext, resId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_user_icon);
        holder.iv2 = (ImageView) convertView.findViewById(R.id.iv_grade);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_grade);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_user_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_rmb);
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_earnings);

    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object mData) {
        final SubordinateBean.ListBean bean = (SubordinateBean.ListBean) mData;
        // No click handler is attached when the listener is null at bind time.
        if (mOnEarningsDetatilsLinstener!=null){
            holder.rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEarningsDetatilsLinstener.onEarningsClick(postion,bean);
                }
            });
        }
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.iv1);
        holder.tv4.setText(bean.getRoleName());
        holder.tv1.setText(bean.getNickName());
        // Grades 0, 1 and 2 each have their own badge; any other grade, negative ones included,
        // uses the fallback icon.
        if (bean.getRoleGrade() == 0) {
            holder.iv2.setImageResource(R.drawable.xin_xiu);
        } else if (bean.getRoleGrade() == 1) {
            holder.iv2.setImageResource(R.drawable.common_icon_vip_screenguest);
        } else if (bean.getRoleGrade() == 2) {
            holder.iv2.setImageResource(R.drawable.common_icon_vip_screenman);
        } else {
            holder.iv2.setImageResource(R.drawable.common_icon_vipscreenof);
        }
        holder.tv2.setText(bean.getRegisterTime());
        // Example: a reward of 8.5 shows "¥ 8.5", with a space after the sign.
        holder.tv3.setText("¥ " + bean.getAllRewardMoney());
    }

     /**
      * Single listener for every row's earnings tap; stays null until
      * setOnEarningsDetatilsLinstener is called.
      */
     private onEarningsDetatilsLinstener mOnEarningsDetatilsLinstener ;

    public interface onEarningsDetatilsLinstener{
        void onEarningsClick(int postion, SubordinateBean.ListBean bean);
    }

    public void setOnEarningsDetatilsLinstener(onEarningsDetatilsLinstener onEarningsDetatilsLinstener) {
        this.mOnEarningsDetatilsLinstener = onEarningsDetatilsLinstener;
    }
}
