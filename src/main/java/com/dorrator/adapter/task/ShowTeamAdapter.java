/*
 * Shows teams to pick from. A row draws the selected icon when its position equals the inherited
 * selectPostion and the unselected icon otherwise. The team's title and member count are shown
 * beside it.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TeamBean;

import java.util.List;

public class ShowTeamAdapter extends PKBaseAdapter {
    public ShowTeamAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public ShowTeamAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = view.findViewById(R.id.iv_select);
        holder.tv1 = view.findViewById(R.id.tv_team_name);
        holder.tv2 = view.findViewById(R.id.tv_count);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {
        TeamBean teamBean = (TeamBean) o;
        //是否选中
        if (position == selectPostion) {
            holder.iv1.setImageResource(R.drawable.common_icon_selected);
        } else {
            holder.iv1.setImageResource(R.drawable.common_icon_unselect);
        }
        holder.tv1.setText(teamBean.getTeamTitle());
        // Example: a count of 8 is shown as "8人".
        holder.tv2.setText(teamBean.getNum() + "人");
    }
}
