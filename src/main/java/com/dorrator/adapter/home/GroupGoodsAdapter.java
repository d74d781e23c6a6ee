/*
 * Lists open group-buy teams through the PKBaseAdapter hooks, showing each entry's avatar and
 * nickname, how many more people are needed and the time left. The remaining time is worked out
 * once per bind from the system clock, so it changes only when the row is bound again.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GroupInfoBean;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class GroupGoodsAdapter extends PKBaseAdapter {
    public GroupGoodsAdapter(Context mContext, int mResource) {
        super(mContext, mResource);
    }

    public GroupGoodsAdapter(List mData, Context mContext, int mResource) {
        super(mData, mContext, mResource);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_gb_icon);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_gb_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_lack);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_time);


    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object object) {
        GroupInfoBean groupInfoBean = (GroupInfoBean) object;
        GlideUtils.portrait(mContext, groupInfoBean.getHeadPortrait(), holder.iv1);
        holder.tv1.setText(groupInfoBean.getNickName());
        // The missing count is limitNum minus num, drawn in red through Html.fromHtml. With a
        // limit of 5 and 3 joined, the row reads 还差2人拼成.
        holder.tv2.setText(Html.fromHtml("还差<font color=#D82D11>" + ((groupInfoBean.getLimitNum()) - groupInfoBean.getNum()) + "</font>人拼成"));
        // endTime is compared with currentTimeMillis, so it is an epoch time in milliseconds. An
        // end time now or in the past shows 0, so getHourTime is never called with a span that is
        // not positive.
        long timeDiff = groupInfoBean.getEndTime() - System.currentTimeMillis();
        String timeTemp = "0";
        if (timeDiff <= 0) {
            timeTemp = "0";
        } else {
            timeTemp = DateUtil.getInstance().getHourTime(timeDiff);
        }

        holder.tv3.setText("剩余" + timeTemp + "");

    }
}
