/*
 * Styles a left-hand category list so that the row at selectPostion (a PKBaseAdapter field) stands
 * out as selected, with red 16sp bold text and its marker view shown, while every other row gets
 * dark 15sp plain text and no marker. initView fills the shared holder's view and tv1 slots, and
 * bindData reads them.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.other.NavClassifyBean;

import java.util.List;

public class ClassifyLeftAdapter extends PKBaseAdapter {
    private String TAG = ClassifyLeftAdapter.class.getSimpleName();

    public ClassifyLeftAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public ClassifyLeftAdapter(List<?> mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.view = view.findViewById(R.id.view);
        holder.tv1 = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object model) {
        // Each list item must be a NavClassifyBean, or this cast throws.
        final NavClassifyBean classifyBean = (NavClassifyBean) model;

        holder.tv1.setText(classifyBean.getCategoryName());

        // Both branches set the same four properties because rows are reused, and a row bound once
        // as selected would otherwise keep red bold text after the selection moves.
        if (selectPostion == position) {
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
            holder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.view.setVisibility(View.VISIBLE);
            holder.tv1.getPaint().setFakeBoldText(true);
        } else {
            holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
            holder.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.view.setVisibility(View.GONE);
            holder.tv1.getPaint().setFakeBoldText(false);
        }

    }

}
