/*
 * Shows each IndustryBean's name in a single TextView using PKBaseAdapter's initView and bindData
 * pair; the adapter adds no click handling or selection of its own.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.IndustryBean;

import java.util.List;

public class AdvSelectIndustryAdapter extends PKBaseAdapter {
    public AdvSelectIndustryAdapter(Context con, int layoutRes) {
        super(con, layoutRes);
    }


    public AdvSelectIndustryAdapter(List arrays, Context con, int layoutRes) {
        super(arrays, con, layoutRes);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object itemBean) {
        // Every item must be an IndustryBean, or this cast throws ClassCastException.
        IndustryBean bean = (IndustryBean) itemBean;
        holder.tv1.setText(bean.getName());
    }
}
