/*
 * Binds followed-user items into rows of a PKBaseAdapter list: avatar, nickname, address, post and
 * fan counts, a mutual-follow marker and a follow button. bindData casts each item to
 * UserFellowBean. Each visibility and style it changes is set in both branches, because rows are
 * recycled and would otherwise keep the previous user's state.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 推荐人详情
 */
public class InviteFriendDetailAdapter extends PKBaseAdapter{
    public InviteFriendDetailAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public InviteFriendDetailAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_user_icon);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_user_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_grade);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_site);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_hair_ring);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_fans_count);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_invite);
        holder.tv7 = (TextView) view.findViewById(R.id.tv_attention);
        // view and view2 are the containers shown or hidden around the address and around the
        // statistics text.
        holder.view = view.findViewById(R.id.view2);
        holder.view2 = view.findViewById(R.id.view3);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {
        UserFellowBean bean = (UserFellowBean) o;
        //被邀请的信息是否互粉,0没有互粉
        if (bean.getIsEachOther() == 0) {
            holder.tv6.setVisibility(View.GONE);
        } else {
            holder.tv6.setVisibility(View.VISIBLE);
        }

        //是否已关注
        if (bean.isFellowed()) {
            holder.tv7.setText("已关注");
            holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
            holder.tv7.setBackgroundResource(R.drawable.invite_bg);
        } else {
            holder.tv7.setText("关注");
            holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            holder.tv7.setBackgroundResource(R.drawable.pay_red_4_bg);
        }

        holder.tv1.setText(bean.getNickName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.iv1);

        //判断地址是否存在，如果不存在就隐藏
        String address = bean.getAddress();
        // The text is set before the emptiness check, so an empty address still overwrites old
        // text while its container is hidden.
        holder.tv3.setText(address);
        if (address.equals("")) {
            holder.view.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.VISIBLE);
        }

        //判断发圈数和粉丝数是否存在，不存在就隐藏
        UserStatisticBean userStatistic = bean.getUserStatistic();
        // Example: squareNum 12 and followedNum 30 give "发圈·12" and "粉丝·30". A null statistics
        // object hides both counts together.
        if (userStatistic != null) {
            holder.view2.setVisibility(View.VISIBLE);
            holder.tv4.setText("发圈·" + userStatistic.getSquareNum());
            holder.tv5.setText("粉丝·" + userStatistic.getFollowedNum());
        } else {
            holder.view2.setVisibility(View.GONE);
        }
    }
}
