/*
 * Fills invoice history rows for a PKBaseAdapter list. initView stores the title, amount, time and
 * type text views in the shared holder fields, and bindData casts each item to
 * AdvInvoiceDetailBean and writes its values into them.
 */
package com.dorrator.adapter.mine.adv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.adv.AdvInvoiceDetailBean;

import java.util.List;

public class AdvMineInvAdapter extends PKBaseAdapter {
    public AdvMineInvAdapter(Context ctx, int resourceId) {
        super(ctx, resourceId);
    }

    public AdvMineInvAdapter(List list, Context ctx, int resourceId) {
        super(list, ctx, resourceId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = convertView.findViewById(R.id.tv_title);
        holder.tv2 = convertView.findViewById(R.id.tv_rmb);
        holder.tv3 = convertView.findViewById(R.id.tv_time);
        holder.tv4 = convertView.findViewById(R.id.tv_type);
    }

    @Override
    protected void bindData(int position,ViewHolder holder, Object obj) {
        AdvInvoiceDetailBean advInvoiceDetailBean = (AdvInvoiceDetailBean) obj;
        holder.tv1.setText(advInvoiceDetailBean.getHead());
        // The amount gets a yuan suffix; headType 1 labels the row an enterprise invoice and any
        // other value a personal invoice.
        holder.tv2.setText(advInvoiceDetailBean.getAmount()+"元");
        holder.tv3.setText(advInvoiceDetailBean.getCreateTime());
        holder.tv4.setText(advInvoiceDetailBean.getHeadType()==1?"企业发票":"个人发票");
    }
}
