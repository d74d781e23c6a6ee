/*
 * Shows task types as selectable text labels in a RecyclerView. Each bind styles a label from the
 * bean's own isSelect flag, records the most recently bound selected bean, and, if a listener is
 * set, reports clicks with the position and bean. The adapter never changes isSelect itself, so
 * rows change look only after the beans change and the list is refreshed.
 */
package com.dorrator.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.task.TaskTypeBean;

import java.util.List;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHold> {

    private List<TaskTypeBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private onSelectTypeItemLinstener mOnSelectTypeItemLinstener;
    /**
     * Holds the selected bean bound most recently; it is null until one is bound and is not
     * cleared when later binds show no selected row.
     */
    private TaskTypeBean mSelectTypeItem;

    public TextAdapter(List<TaskTypeBean> list, Context c){
        mList  = list;
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.task_type_item_layout,parent,false);
        return new ViewHold(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold hold, @SuppressLint("RecyclerView") final int postion) {
        final TaskTypeBean bean = mList.get(postion);
        hold.tvType.setText(bean.getName());
        //选中项使用红色背景和白色文字，并记录为当前选中项
        if (bean.isSelect()){
            // Only rows that are actually bound update this, so a selected bean never scrolled
            // into view is not recorded.
            mSelectTypeItem = bean;
            hold.tvType.setBackgroundResource(R.drawable.task_red_bg);
            hold.tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            hold.tvType.setBackgroundResource(R.color.app_bg_color);
            hold.tvType.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
        }

        // The listener is attached at bind time, so setting it after rows are shown takes effect
        // only when those rows are bound again.
        if (mOnSelectTypeItemLinstener !=null){
            hold.tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // postion is captured at bind time; after inserts or moves with no rebind, it
                    // may no longer match the bean's place in the list.
                    mOnSelectTypeItemLinstener.onSelectTypeItem(postion,bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

      class ViewHold extends RecyclerView.ViewHolder{

          private TextView tvType;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

    //定义接口
    public interface onSelectTypeItemLinstener{
        void onSelectTypeItem(int position,TaskTypeBean bean);
    }

    public void setOnSelectTypeItemLinstener(onSelectTypeItemLinstener mOnSelectTypeItemLinstener) {
        this.mOnSelectTypeItemLinstener = mOnSelectTypeItemLinstener;
    }

    public TaskTypeBean getSelectTypeItem() {
        return mSelectTypeItem;
    }

    /**
     * Swaps in the caller's list and redraws all rows.
     */
    public void setDataList(List<TaskTypeBean> list) {
        mList = list;
        notifyDataSetChanged();
    }
}
