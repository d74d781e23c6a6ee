/*
 * Renders a ranking of TaskRankVoList items, with the shown rank equal to the row position plus
 * one. The first three positions each get their own badge background and a lighter name colour
 * than the one above. All later rows share a fourth style. Nickname, expected result and actual
 * result fill the remaining text views.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TaskRankVoList;

import java.util.List;

public class TaskRankAdapter extends PKBaseAdapter {

    public TaskRankAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TaskRankAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_postiion);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_user_name);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_count1);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_count2);

    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {

        TaskRankVoList bean = (TaskRankVoList) object;

        // Every branch sets both the badge background and the name colour, so a recycled row never
        // keeps styling from a different rank.
        if (postion == 0) {
            holder.tv1.setBackgroundResource(R.drawable.task_detail_bg1);
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
        } else if (postion == 1) {
            holder.tv1.setBackgroundResource(R.drawable.task_detail_bg2);
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
        } else if (postion == 2) {
            holder.tv1.setBackgroundResource(R.drawable.task_detail_bg3);
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else {
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_CCCCCC));
            holder.tv1.setBackgroundResource(R.drawable.task_detail_bg4);
        }

        holder.tv2.setText(bean.getNickName());
        holder.tv3.setText(bean.getExpectedResult());
        holder.tv4.setText(bean.getResult());
        // For example, position 0 shows 1; appending "" makes the rank a String for setText.
        holder.tv1.setText((postion + 1) + "");
    }
}
