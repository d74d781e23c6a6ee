/*
 * Binds order line items of two kinds, regular goods and gift goods, into list rows built by
 * PKBaseAdapter's initView and bindData pair. Regular goods rows show title, spec, count and
 * price, get a group-size badge when orderType is 1, and take their share and refund buttons from
 * the item status through showButtom. Gift rows show only name, picture, count and total price.
 * Taps go to one host listener: a row tap opens goods or gift detail, and the tv7 button
 * dispatches on its current label text. limitNum, orderType and the listener are read at bind
 * time, so set them before the list binds rows.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.mine.GifOrderDetailBean;
import com.dorrator.bean.other.OrderDetail;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.List;

public class OrderWaitDetailAdapter extends PKBaseAdapter {
    private int type ;
    /**
     * Group size, shown as the "N人团" badge and used to choose the title prefix length; it is only
     * read when orderType is 1.
     */
    private int limitNum ;
    /**
     * 1 selects the group-buy layout with badge and prefixed title; any other value shows a plain
     * title.
     */
    private int orderType ;

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public OrderWaitDetailAdapter(Context mContext, int resId) {
        super(mContext, resId);
    }

    public OrderWaitDetailAdapter(List mItemList, Context mContext, int resId) {
        super(mItemList, mContext, resId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        // Runs once per inflated row; bindData later reuses these cached views, so every view it
        // touches must be looked up here.
        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl_goods);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_specification);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_count_num);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_count);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_rmb);

        holder.tv6 = (TextView) convertView.findViewById(R.id.tv_share);
        holder.tv7 = (TextView) convertView.findViewById(R.id.tv_refund);
    }

    @Override
    protected void bindData(final int postion, final ViewHolder holder, Object mData) {
        // Rows are told apart only by class; anything that is not a goods bean is cast to
        // GifOrderDetailBean, so any third item type would throw ClassCastException.
        if (mData instanceof OrderDetail.OrderGoodsVoListBean){
            type = 0 ;
            final OrderDetail.OrderGoodsVoListBean bean = (OrderDetail.OrderGoodsVoListBean) mData ;
            // Reset first so a recycled row's button stays hidden when showButtom has no case for
            // the status.
            holder.tv7.setVisibility(View.GONE);
            if (orderType==1){//团购商品
                holder.tv4.setVisibility(View.VISIBLE);
                holder.tv4.setText(limitNum + "人团");
                // The prefix gets one q per digit of limitNum, up to four: 5 gives one q, 25 gives
                // "qq", 150 gives "qqq", 1200 or more gives "qqqq".
                String s = "几人团q" ;
                 if(limitNum>=1000){
                    s = "几人团qqqq" ;
                 }else if (limitNum>=100){
                     s = "几人团qqq" ;
                 }else  if (limitNum>=10){
                     s = "几人团qq" ;
                 }
                holder.tv1.setText(DataUtil.getInstance().getSpannableText(s, bean.getGoodsName()));
            }else { //普通商品
                holder.tv4.setVisibility(View.GONE);
                holder.tv1.setText(bean.getGoodsName());
            }
            GlideUtils.portrait(mContext, bean.getPicture(), holder.iv1);
            holder.tv2.setText(bean.getSimAttrInputName());
            holder.tv3.setText("x" + bean.getAttrNum());
            // Labels must be written before a click, since the tv6 and tv7 handlers decide what to
            // do from the text they show.
            showButtom(bean, holder);
            holder.tv5.setText("¥" + bean.getPrice());
            // Handlers are attached only if a listener exists at bind time; rows bound before
            // setOnClickItemChildLinstener get none.
            if (mOnClickItemChildLinstener != null) {
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnClickItemChildLinstener.onSeeNoGifDetail(bean, postion);
                    }
                });
                holder.tv6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read at click time, so the share callback fires only while
                        // showButtom has labelled the button for sharing (statuses 1, 3 and 4).
                        String s = holder.tv6.getText().toString();
                        //分享好友
                        if (s.equals("分享好友")) {
                            mOnClickItemChildLinstener.onShare(bean);
                        }
                    }
                });
                holder.tv7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each label here must match showButtom exactly, including the spaces
                        // around " 退款中 ". onRefund gets 1 for the return-and-refund labels and 0
                        // for the refund-only ones.
                        String s = holder.tv7.getText().toString();
                        //申请退款
                        if (s.equals("申请退款")) {
                            mOnClickItemChildLinstener.onApplyRefund(bean);
                        } else if (s.equals("申请售后")) {
                            mOnClickItemChildLinstener.onAfterSale(bean);
                        } else if (s.equals("退货退款中")) {
                            mOnClickItemChildLinstener.onRefund(bean, 1);
                        } else if (s.equals(" 退款中 ")) {
                            mOnClickItemChildLinstener.onRefund(bean, 0);
                        } else if (s.equals("退货退款成功")) {
                            mOnClickItemChildLinstener.onRefund(bean, 1);
                        } else if (s.equals("退款成功")) {
                            mOnClickItemChildLinstener.onRefund(bean, 0);
                        }
                    }
                });
            }
        }else {
            // Gift row; the fields stay hidden because gift items have no badge, share or refund
            // actions.
            type = 1 ;
            final GifOrderDetailBean bean  = (GifOrderDetailBean) mData ;
            holder.tv4.setVisibility(View.GONE);
            holder.tv6.setVisibility(View.GONE);
            holder.tv7.setVisibility(View.GONE);
            holder.tv1.setText(bean.getProductName());
            GlideUtils.portrait(mContext, bean.getProductPicture(), holder.iv1);
            // Cleared because a recycled goods row may still hold spec text.
            holder.tv2.setText("");
            holder.tv3.setText("x" + bean.getProductNum());
            holder.tv5.setText("¥" + bean.getTotalPrice());
            if (mOnClickItemChildLinstener!= null){
                holder.rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gift detail is opened by product id rather than by passing the bean.
                        mOnClickItemChildLinstener.onSeeGifDeatil(bean.getProductId(),postion);
                    }
                });
            }
        }


    }

    // 根据商品状态显示分享和退款按钮
    private void showButtom(OrderDetail.OrderGoodsVoListBean bean, ViewHolder holder) {
        // Status to buttons: 0, 2, 10 hide both; 1 and 3 share plus refund; 4 share plus
        // after-sale; 5 refund in progress; 6 refund done; 7, 9, 11 return-refund in progress; 8
        // return-refund done. Only statuses 1, 3 and 4 show tv6, with the red style; the progress
        // and done states use the grey style.
        switch (bean.getStatus()) {
            case 0:
            case 2:
            case 10:
                holder.tv6.setVisibility(View.GONE);
                holder.tv7.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
                holder.tv6.setVisibility(View.VISIBLE);
                holder.tv6.setText("分享好友");
                holder.tv7.setText("申请退款");
                holder.tv7.setBackgroundResource(R.drawable.pay_red_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
                holder.tv7.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.tv6.setVisibility(View.VISIBLE);
                holder.tv6.setText("分享好友");
                holder.tv7.setText("申请售后");
                holder.tv7.setBackgroundResource(R.drawable.pay_red_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_D82D11));
                holder.tv7.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.tv6.setVisibility(View.GONE);
                holder.tv7.setText(" 退款中 ");
                holder.tv7.setBackgroundResource(R.drawable.pay_white_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                holder.tv7.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.tv6.setVisibility(View.GONE);
                holder.tv7.setVisibility(View.VISIBLE);
                holder.tv7.setText("退款成功");
                holder.tv7.setBackgroundResource(R.drawable.pay_white_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                break;
            case 7:
            case 9:
            case 11:
                holder.tv7.setBackgroundResource(R.drawable.pay_white_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                holder.tv6.setVisibility(View.GONE);
                holder.tv7.setText("退货退款中");
                holder.tv7.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.tv7.setBackgroundResource(R.drawable.pay_white_4_bg);
                holder.tv7.setTextColor(mContext.getResources().getColor(R.color.color_4D4D4D));
                holder.tv6.setVisibility(View.GONE);
                holder.tv7.setText("退货退款成功");
                holder.tv7.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One listener serves every row; it is null until the host sets it.
     */
    private onClickItemChildLinstener mOnClickItemChildLinstener;

    public interface onClickItemChildLinstener {
        void onAfterSale(OrderDetail.OrderGoodsVoListBean bean);  //申请售后

        void onApplyRefund(OrderDetail.OrderGoodsVoListBean bean); //申请退款

        void onRefund(OrderDetail.OrderGoodsVoListBean bean, int type);//退款详情

        void onSeeNoGifDetail(OrderDetail.OrderGoodsVoListBean bean, int position);//查看普通商品详情

        void onShare(OrderDetail.OrderGoodsVoListBean bean); //分享

        void onSeeGifDeatil(String productId,int postion);//查看gif详情
    }

    public void setOnClickItemChildLinstener(onClickItemChildLinstener onClickItemChildLinstener) {
        this.mOnClickItemChildLinstener = onClickItemChildLinstener;
    }

    /**
     * bindData overwrites type on every row (0 for goods, 1 for gift), so a value set here lasts
     * only until the next bind.
     */
    public void setType(int type) {
        this.type = type;
    }
}
