/*
 * Binds a list of discounted goods to RecyclerView rows, each showing an image, name, sales count,
 * current price and struck-through base price. The list given to the constructor or to
 * setCrazyGoodBeans is kept by reference and must not be null, because getItemCount calls size()
 * on it directly. setCrazyGoodBeans redraws every row.
 */
package com.dorrator.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrator.R;
import com.dorrator.bean.home.CrazyGoodsListBean;

import java.util.ArrayList;

public class CrazyItemAdapder extends RecyclerView.Adapter<CrazyItemAdapder.ViewHolder> {

    private ArrayList<CrazyGoodsListBean.CrazyGoodBean> mCrazyGoodBeans;
    private Context context;

    public CrazyItemAdapder(ArrayList<CrazyGoodsListBean.CrazyGoodBean> crazyGoodBeans, Context context) {
        mCrazyGoodBeans = crazyGoodBeans;
        this.context = context;
    }

    public void setCrazyGoodBeans(ArrayList<CrazyGoodsListBean.CrazyGoodBean> crazyGoodBeans) {
        mCrazyGoodBeans = crazyGoodBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int postion) {
        View view = LayoutInflater.from(context).inflate(R.layout.crazy_item_layout, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        CrazyGoodsListBean.CrazyGoodBean crazyGoodBean = mCrazyGoodBeans.get(i);
        // Glide replaces any earlier load aimed at the same ImageView, so a recycled row does not
        // keep the previous item's picture once this one loads.
        Glide.with(context).load(crazyGoodBean.getGoodsThumb()).into(viewHolder.crazyItemImg);
        viewHolder.crazyItemName.setText(crazyGoodBean.getGoodsName());
        // Appending "" makes a String, so setText takes the value as text; if the getter returns
        // an int, a bare int would be read as a string resource id.
        viewHolder.crazyItemNum.setText(crazyGoodBean.getSellNum() + "");
        viewHolder.crazyItemPrice.setText(crazyGoodBean.getOriginalPrice() + "");
        viewHolder.market_price.setText(crazyGoodBean.getBasePrice() + "");
        // 删除线
        viewHolder.market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


    }

    @Override
    public int getItemCount() {
        return mCrazyGoodBeans.size();
    }

    /**
     * Looks up each row view once at creation, so binding does not repeat findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView crazyItemName;
        private final TextView bu;
        private final TextView crazyItemNum;
        private final ImageView crazyItemImg;
        private final TextView crazyItemPrice;
        private final TextView shi;
        private final TextView market_price;
        private final TextView yuan;

        public ViewHolder(@NonNull View view) {
            super(view);
            crazyItemImg = (ImageView) view.findViewById(R.id.crazy_item_img);
            crazyItemNum = (TextView) view.findViewById(R.id.crazy_item_num);
            crazyItemName = (TextView) view.findViewById(R.id.crazy_item_name);
            bu = (TextView) view.findViewById(R.id.bu);
            crazyItemPrice = (TextView) view.findViewById(R.id.crazy_item_price);
            shi = (TextView) view.findViewById(R.id.shi);
            market_price = (TextView) view.findViewById(R.id.market_price);
            yuan = (TextView) view.findViewById(R.id.yuan);
        }
    }
}
