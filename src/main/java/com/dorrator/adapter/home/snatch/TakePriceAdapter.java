/*
 * Lists shop addresses built from TreasureShopAddressVoBean models and reports the tapped row and
 * its bean through an optional OnAddressItemClickLinsenter.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.snatch.TreasureShopAddressVoBean;

import java.util.List;

public class TakePriceAdapter extends PKBaseAdapter {
    public TakePriceAdapter(Context context, int res) {
        super(context, res);
    }

    public TakePriceAdapter(List list, Context context, int res) {
        super(list, context, res);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = convertView.findViewById(R.id.tv_address);
        holder.ll = convertView.findViewById(R.id.ll);

    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object model) {
        final TreasureShopAddressVoBean listBean = (TreasureShopAddressVoBean) model;
        // Province, city, town and street are joined with no separators; under Java string
        // concatenation a null part appears as the text null.
        String s = listBean.getProvince() + listBean.getCity() + listBean.getTown() + listBean.getAddress();
        holder.tv1.setText(s);
        // The handler is always attached and looks for a listener only when tapped, so a listener
        // set after binding still receives clicks.
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddressItemClickLinsenter != null) {
                    onAddressItemClickLinsenter.onAddressClick(postion, listBean);
                }
            }
        });
    }

    public interface OnAddressItemClickLinsenter {
        void onAddressClick(int postion, TreasureShopAddressVoBean bean);
    }

    /**
     * May stay null, in which case taps do nothing.
     */
    private OnAddressItemClickLinsenter onAddressItemClickLinsenter;

    public void setOnAddressItemClickLinsenter(OnAddressItemClickLinsenter onAddressItemClickLinsenter) {
        this.onAddressItemClickLinsenter = onAddressItemClickLinsenter;
    }
}
