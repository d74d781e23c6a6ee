/*
 * Fills a nearby-shop row from a NearShopBean: logo, name, grade, monthly sales, average spend and
 * distance. A divider view is shown under every row except the last one. initView stores the
 * divider and the text views in holder slots, and bindData reads them. Any empty field falls back
 * to a fixed default instead of leaving the previous text.
 */
package com.dorrator.adapter.home.offline.secdis;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.utils.GlideUtils;

import java.util.List;

//附近店铺
public class SecShopAdapter extends PKBaseAdapter {

    public SecShopAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SecShopAdapter(List mList, Context context, int layoutId) {
        super(mList, context, layoutId);
    }

    @Override
    protected void initView(View convertView, ViewHolder holder) {

        holder.view = convertView.findViewById(R.id.view);
        holder.iv1 = (ImageView) convertView.findViewById(R.id.iv_icon);
        holder.tv1 = (TextView) convertView.findViewById(R.id.tv_name);
        holder.tv2 = (TextView) convertView.findViewById(R.id.tv_grade);
        holder.tv3 = (TextView) convertView.findViewById(R.id.tv_monthly_sales);
        holder.tv4 = (TextView) convertView.findViewById(R.id.tv_consumption);
        holder.tv5 = (TextView) convertView.findViewById(R.id.tv_distance);

    }

    @Override
    protected void bindData(int position, ViewHolder holder, Object info) {
        // Both branches set the visibility because the holder's views are set again on each bind.
        // Without the else branch, a view last bound as the final row would keep its divider
        // hidden.
        if(position == mList.size() - 1){
            holder.view.setVisibility(View.GONE);
        }else{
            holder.view.setVisibility(View.VISIBLE);
        }
        // This is an unchecked cast, so the list must hold only NearShopBean items.
        NearShopBean bean = (NearShopBean) info;
        GlideUtils.portrait(mContext,bean.getShopLogo(),holder.iv1);
        holder.tv1.setText(bean.getShopName());
        // A null or empty value for grade, monthly sales or average spend shows as "0".
        holder.tv2.setText(bean.getGrade() == null || bean.getGrade().equals("") ? "0" : bean.getGrade());
        holder.tv3.setText("月售"+(bean.getMonthSales() == null || bean.getMonthSales().equals("") ? "0" : bean.getMonthSales()));
        // For example, an average spend of "35" shows as 人均 ¥ 35, and a null value shows as 人均 ¥
        // 0.
        holder.tv4.setText("人均 ¥ "+(bean.getAvgMoney() == null || bean.getAvgMoney().equals("") ? "0" : bean.getAvgMoney()));
        holder.tv5.setText(bean.getDistance() == null || bean.getDistance().equals("") ? "" : bean.getDistance());
    }

}
