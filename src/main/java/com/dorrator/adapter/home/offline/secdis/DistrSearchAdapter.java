/*
 * Fills a search-result row from a GoodBean: thumbnail, name, monthly sales, price and distance.
 * initView stores the views in holder slots iv1 and tv1 to tv4, and bindData reads those slots.
 * Unlike the recommended-goods row, this row has no base price or shop details.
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

/**
 * 搜索商品
 */
public class DistrSearchAdapter extends PKBaseAdapter {

    public DistrSearchAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DistrSearchAdapter(List mList, Context context, int layoutId) {
        super(mList, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_goods_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_good_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_monthly_sales);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_price);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_distance);

    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object info) {
        // This is an unchecked cast, so every item in the list must be a GoodBean.
        GoodBean bean = (GoodBean) info;
        GlideUtils.portrait(mContext,bean.getGoodsThumb(),holder.iv1);
        double original_price = bean.getOriginalPrice();
        String s = original_price + "";
        // The double is printed as text and split at the dot so the fraction can render smaller.
        // For example, 8.25 shows as ¥8 followed by a small .25.
        if(s.contains(".")){
            String[] split = s.split("\\.");
            holder.tv3.setText(Html.fromHtml("¥" + split[0] + "."+"<small>"+split[1]+"</small>"));
        }else{
            holder.tv3.setText("¥"+s);
        }


        holder.tv1.setText(bean.getGoodsName());
        holder.tv2.setText("月销量"+ShowViewtil.getConuntString(bean.getMonthSales(),""));
        // A null or empty distance sets an empty string, so the text view is still written on
        // every bind.
        holder.tv4.setText(bean.getDistance() == null || bean.getDistance().equals("") ? "" : bean.getDistance());
    }
}
