/*
 * Shows saved addresses and routes three row actions (set default, delete and edit) to one
 * listener the caller supplies. PKBaseAdapter calls initView to cache each row's views, then calls
 * bindData to attach the handlers and to fill in the name, phone, full address and default marker
 * from an AddressBean. The adapter only reports taps and never changes its data, so what is shown
 * changes only when the list is updated and bound again.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.AddressBean;

import java.util.List;

public class ManageAddressAdapter extends PKBaseAdapter {
    public ManageAddressAdapter(Context context, int layout) {
        super(context, layout);
    }

    public ManageAddressAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = view.findViewById(R.id.tv_user_name);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_phone_number);
        holder.tv3 = view.findViewById(R.id.tv_address);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_set_default);
        holder.rlSelect= (RelativeLayout) view.findViewById(R.id.rl_select);
        holder.ll= (LinearLayout) view.findViewById(R.id.ll_delete);
        holder.llEdit= (LinearLayout) view.findViewById(R.id.ll_edit);
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_select_state);
        holder.iv2 = (ImageView) view.findViewById(R.id.iv_select);
    }

    @Override
    protected void bindData(final int postion, ViewHolder holder, Object o) {
        final AddressBean bean = (AddressBean) o;
        // All three handlers are attached only when a listener exists at bind time. Each one
        // passes the bound position and the same AddressBean, so the caller need not look the item
        // up again.
        if (mOnUserItemClickLinstener != null) {
            holder.rlSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnUserItemClickLinstener.onSettingDefaultAddress(postion, bean);
                }
            });
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnUserItemClickLinstener.onDeleteAddress(postion, bean);
                }
            });
            holder.llEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnUserItemClickLinstener.onEditAddress(postion, bean);
                }
            });

        }

        holder.tv1.setText(bean.getName());
        holder.tv2.setText(bean.getMobile());
        // The parts are joined with no separator, so province "A", city "B", area "C" and street
        // "D" show as "ABCD".
        String address = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress();
        holder.tv3.setText(address);
        // Only 0 means not default; any other value shows the selected icon and the
        // already-default label. Both branches set the icon, text and color, so a recycled row
        // carries nothing over.
        if (bean.getIsDefault() == 0) {
            holder.tv4.setText("设为默认");
            holder.iv2.setImageResource(R.drawable.common_icon_unselect);
            holder.tv4.setTextColor(mContext.getResources().getColor(R.color.color_B3B3B3));
        } else {
            holder.iv2.setImageResource(R.drawable.common_icon_selected);
            holder.tv4.setText("已设为默认");
            holder.tv4.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
        }
    }

    private onUserItemClickLinstener mOnUserItemClickLinstener;

    public void setOnUserItemClickLinstener(onUserItemClickLinstener onUserItemClickLinstener) {
        mOnUserItemClickLinstener = onUserItemClickLinstener;
    }

    /**
     * Each callback gets the row position and the bound AddressBean.
     */
    public interface onUserItemClickLinstener {
        void onDeleteAddress(int postion, AddressBean bean);

        void onSettingDefaultAddress(int postion, AddressBean bean);

        void onEditAddress(int postion, AddressBean bean);
    }
}
