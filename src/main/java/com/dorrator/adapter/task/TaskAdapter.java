/*
 * Binds TaskGoodBean objects into rows of a PKBaseAdapter list. Each row shows the task name,
 * start and end times, a type label, the reward, the receive count, a status icon and a thumbnail
 * loaded through GlideUtils. initView stores the row's widgets in the shared ViewHolder slots, and
 * bindData writes into those same slots. Both methods must agree on which slot holds which view.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TaskGoodBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class TaskAdapter extends PKBaseAdapter {

    public TaskAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TaskAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_food_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_start_time1);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_type);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_end_time);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv7 = (TextView) view.findViewById(R.id.tv_count);
        holder.iv2 = (ImageView) view.findViewById(R.id.iv_goods_icon);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_status);


    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {
        // The cast assumes every list item is a TaskGoodBean; any other type throws
        // ClassCastException here.
        TaskGoodBean bean = (TaskGoodBean) object;
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), holder.iv2);
        holder.tv1.setText(bean.getTaskName());
        holder.tv2.setText("开始：" + bean.getBeginTime());
        // Only task type 0 gets the first label; every other value, not just 1, shows the second.
        holder.tv3.setText(bean.getTaskType() == 0 ? "直接跑" : "一起跑");
        holder.tv4.setText("结束：" + bean.getEndTime());
        holder.tv6.setText(bean.getTaskReward());
        // Concatenating with "" turns the count into a String, so setText uses its CharSequence
        // overload and never reads the number as a string resource id.
        holder.tv7.setText("" + bean.getTaskReceiveNum());
        // Statuses 0 and 1 get their own icons; every other value falls through to the completed
        // icon.
        if (bean.getStatus() == 0) {//进行中 0
            holder.iv1.setImageResource(R.drawable.task_loading);
        } else if (bean.getStatus() == 1) {//挂号失败 1
            holder.iv1.setImageResource(R.drawable.common_img_def_failure);
        } else {//已完成 2
            holder.iv1.setImageResource(R.drawable.task_complete);
        }

    }
}
