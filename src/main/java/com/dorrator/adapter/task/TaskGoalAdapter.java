/*
 * Binds TaskTargetVoList items into rows that show a target name and its target number. initView
 * puts the two text views in ViewHolder slots tv1 and tv2, and bindData fills them from the bean.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TaskTargetVoList;

import java.util.List;

public class TaskGoalAdapter extends PKBaseAdapter {

    public TaskGoalAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TaskGoalAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_task_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_count);

    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {
        TaskTargetVoList bean = (TaskTargetVoList) object;
        holder.tv1.setText(bean.getName());
        // The "" prefix makes the number a String, so setText shows it as text instead of treating
        // it as a resource id.
        holder.tv2.setText("" + bean.getTargetNum());
    }
}
