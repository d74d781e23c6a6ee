/*
 * Shows a list of AddressBean entries as rows of name, full address and mobile number. initView
 * fills the three text slots of the shared ViewHolder, and bindData writes one address into them.
 */
package com.dorrator.adapter.home.snatch;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.AddressBean;

import java.util.List;

public class MailingAddressAdapter extends PKBaseAdapter {
    public MailingAddressAdapter(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    public MailingAddressAdapter(List mList, Context context, int layoutRes) {
        super(mList, context, layoutRes);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = view.findViewById(R.id.tv_user_name);
        holder.tv2 = view.findViewById(R.id.tv_address);
        holder.tv3 = view.findViewById(R.id.tv_phone_number);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object obj) {
        AddressBean addressBean = (AddressBean) obj;
        holder.tv1.setText(addressBean.getName());
        // The four parts are joined with no separator, so province, city, area and street read as
        // one run of text. A null part appears as the word null.
        String address = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress();
        holder.tv2.setText(address);
        holder.tv3.setText(addressBean.getMobile());
    }
}
