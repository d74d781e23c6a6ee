/*
 * Lists payment modes for paying a deposit. Each row shows the mode's icon and name. Only the row
 * whose position equals the inherited selectPostion shows the selection mark and the amount. The
 * amount comes from setTaskCash and is the same for every row.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.PaymentModeBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

/**
 * 缴纳保证金
 */
public class PayDepositAdapter extends PKBaseAdapter {
    /**
     * Shown as "¥ " plus this value. Until it is set, string concatenation of the null value shows
     * "¥ null".
     */
    private String taskCash;

    public PayDepositAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    public PayDepositAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * No redraw is triggered here; rows already bound keep the old amount until they are bound
     * again.
     */
    public void setTaskCash(String taskCash) {
        this.taskCash = taskCash;
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.iv1 = view.findViewById(R.id.iv);
        holder.tv1 = view.findViewById(R.id.tv_title);
        holder.tv2 = view.findViewById(R.id.tv_rmb);
        holder.tv3 = view.findViewById(R.id.tv_select);//选中标志
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object o) {
        PaymentModeBean bean = (PaymentModeBean) o;
        GlideUtils.portrait(mContext, bean.getIcon(), holder.iv1);
        holder.tv1.setText(bean.getName());
        holder.tv2.setText("¥ " + taskCash);
        //设置选中标志
        if (position == selectPostion) {
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tv2.setVisibility(View.VISIBLE);
        } else {
            holder.tv3.setVisibility(View.GONE);
            holder.tv2.setVisibility(View.GONE);
        }
    }
}
