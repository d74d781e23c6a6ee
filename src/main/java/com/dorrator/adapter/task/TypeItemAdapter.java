/*
 * Shows TaskTypeBean chips. A bean flagged selected gets a red background with white text; the
 * others get the app background with dark text. Binding a selected bean records it in
 * mSelectTypeItem, which getSelectTypeItem returns. A click only forwards the position and bean to
 * the listener and changes no selection flags, so the owner has to update the beans and refresh
 * the rows.
 */
package com.dorrator.adapter.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.task.TaskTypeBean;

import java.util.List;

public class TypeItemAdapter extends PKBaseAdapter {

    public TypeItemAdapter(Context context, int layouts) {
        super(context, layouts);
    }

    public TypeItemAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_type);
    }

    /**
     * Set only while binding, so it reflects the latest bind pass. It stays null until a selected
     * bean has been bound.
     */
    private TaskTypeBean mSelectTypeItem;

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object object) {
        final TaskTypeBean bean = (TaskTypeBean) object;

        holder.tv1.setText(bean.getName());
        if (bean.isSelect()) {

            // If several beans are flagged, the one bound last is recorded.
            mSelectTypeItem = bean;
            holder.tv1.setBackgroundResource(R.drawable.task_red_bg);
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv1.setBackgroundResource(R.color.app_bg_color);
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
        }

        // The listener is read at bind time; one registered later reaches only rows that are bound
        // afterwards.
        if (mOnSelectTypeItemLinstener != null) {
            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at bind time, so it is correct only until the list
                    // changes and rows are rebound.
                    mOnSelectTypeItemLinstener.onSelectTypeItem(postion, bean);
                }
            });
        }
    }

    //点击事件
    private onSelectTypeItemLinstener mOnSelectTypeItemLinstener;

    public interface onSelectTypeItemLinstener {

        void onSelectTypeItem(int postion, TaskTypeBean bean);
    }

    public void setOnSelectTypeItemLinstener(onSelectTypeItemLinstener onSelectTypeItemLinstener) {
        mOnSelectTypeItemLinstener = onSelectTypeItemLinstener;
    }

    public TaskTypeBean getSelectTypeItem() {
        return mSelectTypeItem;
    }
}
