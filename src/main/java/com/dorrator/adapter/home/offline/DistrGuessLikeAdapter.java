/*
 * Shows recommended goods as cards with image, name, price and sales count, and reports taps on
 * the add-to-cart image and on the card to a DistrGuessLikeLinstener. initView looks up the row
 * views once and bindData fills them for each position. The price text is split at the decimal
 * point so the fraction part is rendered small through HTML.
 */
package com.dorrator.adapter.home.offline;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.List;

/**
 * 猜你喜欢adapter
 */
public class DistrGuessLikeAdapter extends PKBaseAdapter {

    private DistrGuessLikeLinstener mDistrGuessLikeLinstener;

    public DistrGuessLikeAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public DistrGuessLikeAdapter(List mList, Context mContext, int layoutId) {
        super(mList, mContext, layoutId);
    }

    @Override
    protected void initView(View view, ViewHolder viewHolder) {
        viewHolder.iv1 = (ImageView) view.findViewById(R.id.iv_icon);
        viewHolder.tv1 = (TextView)view.findViewById(R.id.tv_good_name);
        viewHolder.tv2 = (TextView)view.findViewById(R.id.tv_price);
        viewHolder.tv3 = (TextView)view.findViewById(R.id.tv_sales);
        viewHolder.iv2 = (ImageView) view.findViewById(R.id.iv_add_cart);
        viewHolder.cardView = (CardView) view.findViewById(R.id.cardView);

    }

    @Override
    protected void bindData(final int postion, ViewHolder viewHolder, Object object) {
        final GoodBean bean = (GoodBean) object;

        viewHolder.tv1.setText(bean.getGoodsName());
        GlideUtils.portrait(mContext,bean.getGoodsThumb(),viewHolder.iv1);
        // The price is turned into text by string concatenation; a value whose text is 12.5 takes
        // the branch below and shows ¥12. followed by a small 5.
        String str = bean.getOriginalPrice()+"";
        if(str.contains(".")){
            // The dot is escaped because split takes a regular expression; with one dot this
            // yields two parts, integer then fraction.
            String[] prices = str.split("\\.");
            viewHolder.tv2.setText(Html.fromHtml("¥"+prices[0]+"."+"<small>"+prices[1]+"</small>"));
        }else{
            // Text without a dot is shown whole, so 12 becomes ¥12.
            viewHolder.tv2.setText("¥"+str);
        }
        viewHolder.tv3.setText(ShowViewtil.getConuntString(bean.getSalesNum(),"人已购"));

        // Handlers are attached only if a listener was set before this row was bound.
        if (mDistrGuessLikeLinstener != null){
            viewHolder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDistrGuessLikeLinstener.onAddCart(postion,bean);
                }
            });
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDistrGuessLikeLinstener.onClikcItem(postion,bean);
                }
            });
        }
    }

    public void setDistrGuessLikeLinstener(DistrGuessLikeLinstener mDistrGuessLikeLinstener) {
        this.mDistrGuessLikeLinstener = mDistrGuessLikeLinstener;
    }

    /**
     * Receives the row position and bean for taps on the add-to-cart image and on the card body.
     */
    public interface DistrGuessLikeLinstener{

        //加入购物车
        void onAddCart(int postion,GoodBean bean);

        void onClikcItem(int postion,GoodBean bean);
    }
}
