/*
 * Shows a list of gift-pack orders, filling each row with the product picture, name, total price,
 * a status label and up to three action buttons. bindData reads each GifOrderBean, has showButtom
 * set the labels and visibility of the three buttons, and has showTopTransactionStatus set the
 * status text. Click handlers read a button's current label to pick a callback, so showButtom's
 * labels and the string checks in bindData must stay in step. The callback listener is shared by
 * every row and must be set before rows are bound.
 */
package com.dorrator.adapter.other;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.GifOrderList;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class GifBagAdapter extends PKBaseAdapter {
    public GifBagAdapter(Context context, int layout) {
        super(context, layout);
    }

    public GifBagAdapter(List data, Context context, int layout) {
        super(data, context, layout);
    }

    @Override
    protected void initView(View view, ViewHolder holder) {
        // iv1 takes the product picture, tv1 to tv3 are the action buttons, tv4 the status label,
        // tv5 the name, and tv6 and tv8 both show the price.
        holder.iv1 = (ImageView) view.findViewById(R.id.iv_goods_icon);

        holder.tv1 = (TextView) view.findViewById(R.id.tv1);
        holder.tv2 = (TextView) view.findViewById(R.id.tv2);
        holder.tv3 = (TextView) view.findViewById(R.id.tv3);
        holder.tv4 = (TextView) view.findViewById(R.id.tv_wait_use);
        holder.tv5 = (TextView) view.findViewById(R.id.tv_goods_name);
        holder.tv6 = (TextView) view.findViewById(R.id.tv_rmb);
        holder.tv7 = (TextView) view.findViewById(R.id.tv_goods_count);
        holder.tv8 = (TextView) view.findViewById(R.id.tv_rmb1);
        holder.tv9 = (TextView) view.findViewById(R.id.tv_count);
    }

    @Override
    protected void bindData(int position, final ViewHolder holder, Object obj) {
        // Each item in the data list must be a GifOrderBean, or this cast throws.
        final GifOrderList.GifOrderBean bean = (GifOrderList.GifOrderBean) obj;
        GlideUtils.portrait(mContext, bean.getProductPicture(), holder.iv1);
        // Buttons are labelled here before the listeners below are attached, and those listeners
        // read the label only at click time.
        showButtom(holder, bean);
        holder.tv5.setText(bean.getProductName());
        holder.tv6.setText("¥" + bean.getTotalPrice());
        holder.tv8.setText("¥" + bean.getTotalPrice());
        holder.tv4.setText(showTopTransactionStatus(bean));
        // Listeners are attached only if a listener object exists when the row is bound, so rows
        // bound before setOnClickChildLinstener get no click handling until they are bound again.
        if (mOnClickChildLinstener != null) {
            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label decides the callback: each string is one that showButtom writes
                    // into tv1. A label that matches none of them, such as an empty one, does
                    // nothing.
                    String text = holder.tv1.getText().toString();
                    if (text.equals("兑换礼包")) {
                        mOnClickChildLinstener.onExchangeGif(bean);
                    } else if (text.equals("礼包核销")) {
                        mOnClickChildLinstener.onVerification(bean);
                    } else if (text.equals("确认收货")) {
                        mOnClickChildLinstener.onConfirmGoods(bean);
                    } else if (text.equals("分享给好友")) {
                        mOnClickChildLinstener.onShare(bean);
                    }

                }
            });

            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tv2 is labelled only for status 1 (push delivery) or statuses 3 and 4
                    // (logistics).
                    String text = holder.tv2.getText().toString();
                    if (text.trim().equals("催发货")) {
                        mOnClickChildLinstener.onPushDelivery(bean);
                    } else if (text.equals("查看物流")) {
                        mOnClickChildLinstener.onCheckLogistics(bean);
                    }

                }
            });

            holder.tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tv3 is visible only for status 3, where it is labelled for verification, so
                    // it always maps to onVerification.
                    mOnClickChildLinstener.onVerification(bean);
                }
            });

        }
    }

    /**
     * Exchange orders show at most tv1, and only while unused. Other orders choose buttons by
     * status 1, 3 or 4. For any other status all three buttons are hidden.
     */
    private void showButtom(ViewHolder holder, GifOrderList.GifOrderBean bean) {
        if (bean.getIsExchange() == 1) {
            holder.tv2.setVisibility(View.GONE);
            holder.tv3.setVisibility(View.GONE);
            if (bean.getIsExchangeUsed() == 0) {
                holder.tv1.setText("兑换礼包");
                holder.tv1.setVisibility(View.VISIBLE);
                // Text colour and background are set in each branch that shows tv1 because a
                // recycled row may still carry the other style.
                holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
                holder.tv1.setBackgroundResource(R.drawable.pay_red_4_bg);
            } else {
                holder.tv1.setVisibility(View.GONE);
            }
        } else {

            // Statuses 2, 5, 6 and any other value fall to default and hide every button.
            switch (bean.getStatus()) {
                case 1:
                    holder.tv1.setVisibility(View.VISIBLE);
                    holder.tv2.setVisibility(View.VISIBLE);
                    holder.tv1.setText("礼包核销");
                    holder.tv2.setText("催发货");
                    holder.tv3.setVisibility(View.GONE);
                    holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                    holder.tv1.setBackgroundResource(R.drawable.pay_white_4_bg);
                    break;
                case 3:
                    holder.tv1.setVisibility(View.VISIBLE);
                    holder.tv2.setVisibility(View.VISIBLE);
                    holder.tv1.setText("确认收货");
                    holder.tv2.setText("查看物流");
                    // tv3's text is written only in this case, because it is hidden in every other
                    // case.
                    holder.tv3.setText("礼包核销");
                    holder.tv3.setVisibility(View.VISIBLE);
                    holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
                    holder.tv1.setBackgroundResource(R.drawable.pay_red_4_bg);
                    break;

                case 4:
                    holder.tv1.setVisibility(View.VISIBLE);
                    holder.tv2.setVisibility(View.VISIBLE);
                    holder.tv1.setText("分享给好友");
                    holder.tv2.setText("查看物流");
                    holder.tv3.setVisibility(View.GONE);
                    holder.tv1.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                    holder.tv1.setBackgroundResource(R.drawable.pay_white_4_bg);
                    break;

                default:
                    holder.tv1.setVisibility(View.GONE);
                    holder.tv2.setVisibility(View.GONE);
                    holder.tv3.setVisibility(View.GONE);
                    break;
            }

        }


    }

    /**
     * Non-exchange orders map status to text, with 2 and 6 sharing the closed label. Exchange
     * orders show used or unused. Anything else returns an empty string, for example isExchange 0
     * with status 7, or isExchange 2.
     */
    private String showTopTransactionStatus(GifOrderList.GifOrderBean bean) {
        if (bean.getIsExchange() == 0) {
            if (bean.getStatus() == 1) {
                return "待发货";
            } else if (bean.getStatus() == 2 || bean.getStatus() == 6) {
                return "交易关闭";
            } else if (bean.getStatus() == 3) {
                return "待收货";
            } else if (bean.getStatus() == 4) {
                return "交易完成";
            } else if (bean.getStatus() == 5) {
                return "退款中";
            }
        } else if (bean.getIsExchange() == 1) {
            return bean.getIsExchangeUsed() == 0 ? "待使用" : "已使用";
        }
        return "";
    }


    /**
     * This single listener is shared by every row's buttons.
     */
    private onClickChildLinstener mOnClickChildLinstener;

    public void setOnClickChildLinstener(onClickChildLinstener onClickChildLinstener) {
        mOnClickChildLinstener = onClickChildLinstener;
    }

    /**
     * Each callback receives the bean of the row whose button was tapped.
     */
    public interface onClickChildLinstener {

        void onExchangeGif(GifOrderList.GifOrderBean bean);

        void onVerification(GifOrderList.GifOrderBean bean);

        void onConfirmGoods(GifOrderList.GifOrderBean bean);

        void onPushDelivery(GifOrderList.GifOrderBean bean);

        void onCheckLogistics(GifOrderList.GifOrderBean bean);

        void onShare(GifOrderList.GifOrderBean bean);

    }
}
