/*
 * Fills earnings list rows from EarningBean list entries. The base PKBaseAdapter calls initView
 * once for each new row view and bindData on each bind. A type code set through setType changes
 * how the amount and the paid price are shown, and bindData reads it on every bind rather than
 * fixing it at construction.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.EarningBean;

import java.util.List;

public class EarningsAdapter extends PKBaseAdapter {
    /**
     * Display mode read by bindData. A value of 3 drops the plus sign and uses the warning color,
     * and a value of 2 blanks the paid-price line; other values use the default form.
     */
    private int mType;

    /**
     * Does not refresh rows itself, so rows already bound keep their old style until they are
     * bound again.
     */
    public void setType(int type) {
        mType = type;
    }

    public EarningsAdapter(Context context, int layout) {
        super(context, layout);
    }

    public EarningsAdapter(List list, Context context, int layout) {
        super(list, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        holder.tv1 = (TextView) view.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv3 = (TextView) view.findViewById(R.id.tv_source);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_actual_payment);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_time);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_settlement_date);
    }

    @Override
    protected void bindData(int postion, ViewHolder holder, Object o) {
        // Every item must be this nested ListBean type, or the cast fails.
        EarningBean.OrderListVoResultPageBean.ListBean bean = (EarningBean.OrderListVoResultPageBean.ListBean) o;
        holder.tv1.setText(bean.getGoodsName());
        // With a reward of 8, mType 3 shows "¥ 8" and any other type shows "+¥ 8"; in both cases
        // the number is enlarged by the two nested big tags.
        if (mType == 3) {
            holder.tv2.setText(Html.fromHtml("¥ <big><big>" + bean.getRewardMoney() + "</big></big>"));
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.brand_warning));
        } else {
            holder.tv2.setText(Html.fromHtml("+¥ <big><big>" + bean.getRewardMoney() + "</big></big>"));
            holder.tv2.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
        }
        holder.tv3.setText(bean.getFlagName());//来源
        if (mType == 2) {
            holder.tv4.setText("");
        } else {
            holder.tv4.setText("实付款：¥ " + bean.getOrderGoodsPrice());
        }
        // Both times are tested with equals on the value itself, so they must be non-null. An
        // empty string clears the text, so a recycled row shows nothing instead of an old date.
        if (bean.getCreateTime().equals("")) {
            holder.tv5.setText("");
        } else {
            holder.tv5.setText("创建日：" + bean.getCreateTime());
        }
        if (bean.getSendTime().equals("")) {
            holder.tv6.setText("");
        } else {
            holder.tv6.setText("结算日：" + bean.getSendTime());
        }
    }
}
