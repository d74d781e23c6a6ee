/*
 * Fills a recommended-goods row from a GoodBean. The row shows the goods and shop images, the
 * current price with smaller decimals, a struck-through base price, the goods name, the shop name,
 * the grade and the monthly sales. The base adapter is typed with GoodBean, so bindData receives
 * the bean without a cast. initView stores the views in holder slots iv1, iv2 and tv1 to tv6, and
 * bindData reads exactly those slots.
 */
package com.dorrator.adapter.home.offline.secdis;

import android.content.Context;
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

public class DistrRecomGoodsAdapter extends PKBaseAdapter<GoodBean> {

    public DistrRecomGoodsAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DistrRecomGoodsAdapter(List mList, Context context, int layoutId) {
        super(mList, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_rmb);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_price);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_good_name);

        holder.iv2 = convertView.findViewById(R.id.iv_shop_icon);
        holder.tv4 = convertView.findViewById(R.id.tv_shop_name);
        holder.tv5 = convertView.findViewById(R.id.tv_evaluate);
        holder.tv6 = convertView.findViewById(R.id.tv_monthly_sales);
    }

    @Override
    protected void bindData(int position, ViewHolder holder, GoodBean bean) {
        GlideUtils.portrait(mContext,bean.getGoodsThumb(),holder.iv1);
        GlideUtils.portrait(mContext,bean.getShopLogo(),holder.iv2);

        // The price is turned into a string and split at the decimal point so the fraction can be
        // wrapped in small tags. For example, 12.5 becomes "12.5", which splits into "12" and "5"
        // and renders as ¥12 followed by a smaller .5. The dot is escaped because split takes a
        // regular expression.
        String original_price1 = bean.getOriginalPrice() + "";
        if(original_price1.contains(".")){
            String[] split = original_price1.split("\\.");
            holder.tv1.setText(Html.fromHtml("¥" + split[0] + "."+"<small>"+split[1]+"</small>"));
        }else{
            holder.tv1.setText("¥"+original_price1);
        }

        String base_price1 = bean.getBasePrice()+"";

        //添加中划线
        if(base_price1.contains(".")){
            String[] split = base_price1.split("\\.");
            holder.tv2.setText(Html.fromHtml("<s>¥"+ split[0] + "."+"<small>"+split[1]+"</small></s>"));
        }else{
            holder.tv2.setText(Html.fromHtml("<s>¥"+ base_price1+"</s>"));
        }


        holder.tv3.setText(bean.getGoodsName()+"");
        holder.tv4.setText(bean.getShopName()+"");
        // A null or empty grade shows as "0".
        holder.tv5.setText(bean.getGrade() == null || bean.getGrade().equals("") ? "0" : bean.getGrade());
        holder.tv6.setText("月销量"+ ShowViewtil.getConuntString(bean.getMonthSales(),""));

    }
}
