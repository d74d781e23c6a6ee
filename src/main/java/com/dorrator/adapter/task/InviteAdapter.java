/*
 * Binds team-member task rows into a PKBaseAdapter list. initView maps layout ids onto the generic
 * slots of the shared ViewHolder, and bindData fills those slots from a
 * TeamMemberTaskReceiveVoList item. The first condition and result are always shown. The second
 * condition and the expected condition each sit in a row that is hidden when its name is an empty
 * string. A leader badge appears when the item's position field is 1.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TeamMemberTaskReceiveVoList;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class InviteAdapter extends PKBaseAdapter{
    public InviteAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * The list is raw, but bindData casts every element to TeamMemberTaskReceiveVoList, so any
     * other element type throws ClassCastException.
     */
    public InviteAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        // Slot map: tv1 is the leader badge; tv7 and tv3 hold the first condition name and result;
        // tv8 and tv4 hold the second; tv9 and tv5 hold the expected ones. ll and llComment are
        // the rows hidden as a unit.
        holder.tv1 = (TextView) view.findViewById(R.id.tv_leader);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_time);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_click_count);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_sale_count);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_projected_sales);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_delete);
        holder.tv7 = (TextView) view.findViewById(R.id.tv1);
        holder.tv8 = (TextView) view.findViewById(R.id.tv2);
        holder.tv9 = (TextView) view.findViewById(R.id.tv3);
        holder.tv10 = (TextView) view.findViewById(R.id.tv_user_name);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_user_icon);
        holder.ll = (LinearLayout) view.findViewById(R.id.ll_middle);
        holder.llComment = (LinearLayout) view.findViewById(R.id.ll_last);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {
        TeamMemberTaskReceiveVoList bean = (TeamMemberTaskReceiveVoList) o;
        //1表示是大领队信息，显示大领队的标识
        if (bean.getPosition() == 1) {
            holder.tv1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the rest of the row does not
            // shift between leaders and other members.
            holder.tv1.setVisibility(View.INVISIBLE);
        }

        //判断 第二个条件是否有数据，如果为 "" ，就直接隐藏
        if (bean.getConditionName2().equals("")) {
            // GONE hides the whole row, tv8 and tv4 included, so any old text left in a recycled
            // view is not seen.
            holder.ll.setVisibility(View.GONE);
        } else {
            holder.ll.setVisibility(View.VISIBLE);
            // Example: name "A" and result 5 give "A·" and "5". Appending "" turns the result into
            // a String, so a numeric value is shown as text instead of going to the resource-id
            // overload of setText.
            holder.tv8.setText(bean.getConditionName2() + "·");
            holder.tv4.setText(bean.getResult2() + "");
        }

        //判断 是否有预期预测，如果为 "" ，就直接隐藏
        if (bean.getExpectedConditionName().equals("")) {
            holder.llComment.setVisibility(View.GONE);
        } else {
            holder.llComment.setVisibility(View.VISIBLE);
            holder.tv9.setText(bean.getExpectedConditionName() + "·");
            holder.tv5.setText(bean.getExpectedResult() + "");
        }

        //第一条是必传字段
        holder.tv7.setText(bean.getConditionName1() + "·");
        // createTime is turned into display text by the DateUtil singleton's getTime.
        holder.tv2.setText(DateUtil.getInstance().getTime(bean.getCreateTime()));
        holder.tv3.setText(bean.getResult1() + "");
        holder.tv10.setText(bean.getNickName());
        GlideUtils.portrait(mContext, bean.getHeadPortrait(), holder.iv1);
    }
}
