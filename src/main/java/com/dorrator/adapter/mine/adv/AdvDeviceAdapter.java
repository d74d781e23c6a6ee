/*
 * Fills device list rows from PonitBean items. initView finds three text views, and bindData
 * writes the device's MAC to tv1 and its name to tv2.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.PonitBean;

/**
 * @function: 设备列表
 */

public class AdvDeviceAdapter extends PKBaseAdapter {
    public AdvDeviceAdapter(Context mContext, int mLayoutId) {
        super(mContext, mLayoutId);
    }

    @Override
    protected void initView(View contentView, ViewHolder holder) {
        holder.tv1 = contentView.findViewById(R.id.tv_name);
        holder.tv2 = contentView.findViewById(R.id.tv_address);
        holder.tv3 = contentView.findViewById(R.id.tv_count);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object itemData) {

        // Each item must be a PonitBean, or this cast throws ClassCastException.
        final PonitBean bean = (PonitBean) itemData;

        holder.tv1.setText(bean.getMac());
        holder.tv2.setText(bean.getName());

    }


}
