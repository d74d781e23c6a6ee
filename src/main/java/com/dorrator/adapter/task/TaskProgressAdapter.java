/*
 * Shows one progress row per TaskStatVoList item. Each row has the item's name, a result/target
 * label with the result in red, and a SeekBar whose maximum is the target number and whose
 * progress is the result.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TaskStatVoList;

import java.util.List;

public class TaskProgressAdapter extends PKBaseAdapter {

    public TaskProgressAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TaskProgressAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv5);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_progress);
        holder.sbDescribe = (SeekBar) view.findViewById(R.id.sb);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object object) {
        TaskStatVoList bean = (TaskStatVoList) object;
        holder.tv1.setText(bean.getName());
        // For example, result 3 and target 10 render as a red 3 followed by /10, built with
        // Html.fromHtml font-color markup.
        holder.tv2.setText(Html.fromHtml("<font color=" + "#D82D11" + ">" + bean.getResult() + "</font>" + "/" + bean.getTargetNum()));
        // Max is set before progress so the progress is clamped against the new target. For
        // example, result 12 with target 10 shows a full bar.
        holder.sbDescribe.setMax(bean.getTargetNum());
        holder.sbDescribe.setProgress(bean.getResult());
    }
}
