/*
 * Binds UserTaskInfoBean items into task list rows. The task type text appears on its own and
 * also, with a suffix, as a styled prefix to the task name. The time range, the join type name
 * from ShowViewtil, the reward and a status icon fill the rest. tv1 through tv5 and iv1 are set in
 * initView and filled in bindData.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.UserTaskInfoBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

public class TaskListAdapter extends PKBaseAdapter {

    public TaskListAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TaskListAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_task);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_goods_title);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_time);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_way);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_state);

    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {
        UserTaskInfoBean bean = (UserTaskInfoBean) object;

        String mTaskTypeDict = bean.getTaskTypeDict();
        // The type text plus the suffix is passed with the task name to DataUtil.getSpannableText,
        // which builds the styled title text.
        String s = mTaskTypeDict + "人";
        holder.tv2.setText(DataUtil.getInstance().getSpannableText(s, bean.getTaskName()));
        holder.tv1.setText(mTaskTypeDict);
        // Begin and end times are joined with " 至 " into a single range string.
        holder.tv3.setText(bean.getBeginTime() + " 至 " + bean.getEndTime());
        holder.tv4.setText(ShowViewtil.getReviceTypeName(bean.getReceiveJoinType()));
        // Appending "" converts the reward into a String for setText.
        holder.tv5.setText(bean.getTaskReward() + "");

        // Statuses 0 to 3 each map to one icon. Any other value sets no image, so iv1 keeps
        // whatever it showed last.
        if (bean.getStatus() == 0) {
            holder.iv1.setImageResource(R.drawable.task_unpaid);
        } else if (bean.getStatus() == 1) {
            holder.iv1.setImageResource(R.drawable.task_loading);
        } else if (bean.getStatus() == 2) {
            holder.iv1.setImageResource(R.drawable.task_complete);
        } else if (bean.getStatus() == 3) {//挂号失败 3
            holder.iv1.setImageResource(R.drawable.common_img_def_failure);
        }
    }
}
