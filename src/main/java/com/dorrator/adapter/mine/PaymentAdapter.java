/*
 * Binds payment method rows, or plain text rows, into a PKBaseAdapter list, with the display mode
 * set through setType. Mode 5 rows are plain strings with icon and tick hidden. All other modes
 * show a PaymentModeBean with name, icon and a tick. In mode 7 the name carries a remaining
 * currency or balance, and modes 7 and 8 show the tick on the inherited selectPostion row and tint
 * the tick text.
 */
package com.dorrator.adapter.mine;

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

public class PaymentAdapter extends PKBaseAdapter {
    /**
     * Display mode: 5 for text rows, 7 and 8 for single selection with tinted tick, anything else
     * for tick by bean.isSelect().
     */
    private int mType = 0;
    public PaymentAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    public PaymentAdapter(List mItemList, Context mContext, int resId) {
        super(mItemList, mContext, resId);
    }

    /**
     * Both are inserted as given into mode 7 names, currency for bean type 5 and balance after "¥"
     * for bean type 3.
     */
    private String currency = "";
    private String balance = "";

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_select);
        holder.view = convertView.findViewById(R.id.view);
        // The tint is applied only when a row is inflated, so setType must be called before rows
        // are created or recycled views keep the old colour.
        if (mType == 7) {
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_FDBA1C));
        } else if (mType == 8) {
            holder.tv3.setTextColor(mContext.getResources().getColor(R.color.color_FF7F54));
        }
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object mData) {
        if (mType == 5) {
            holder.iv1.setVisibility(View.GONE);
            // In mode 5 every item must be a String, or the cast throws.
            holder.tv1.setText((String) mData);
            holder.tv3.setVisibility(View.GONE);
        } else {
            PaymentModeBean bean = (PaymentModeBean) mData;
            if (bean.isSelect()) {
                holder.tv3.setVisibility(View.VISIBLE);
            } else {
                holder.tv3.setVisibility(View.GONE);
            }
            // Example in mode 7 with balance "12.5": a type 3 bean named "余额" reads
            // "余额(剩余：¥12.5)".
            if (mType == 7) {
                if (bean.getType()==5){
                    holder.tv1.setText(bean.getName() + "(剩余："+currency+")");
                }else if (bean.getType()==3){
                    holder.tv1.setText(bean.getName() + "(剩余："+"¥"+balance+")");
                }else {
                    holder.tv1.setText(bean.getName());
                }
            } else {
                holder.tv1.setText(bean.getName());
            }
            GlideUtils.portrait(mContext, bean.getIcon(), holder.iv1);
            holder.view.setVisibility(View.GONE);
            // In modes 7 and 8 this overrides the isSelect() result above, so only the row at
            // selectPostion shows the tick.
            if (mType == 7 || mType == 8) {
                if (selectPostion == postion) {
                    holder.tv3.setVisibility(View.VISIBLE);
                } else {
                    holder.tv3.setVisibility(View.GONE);
                }
            }
        }

    }

    public void setType(int type) {
        this.mType = type;
    }
}
