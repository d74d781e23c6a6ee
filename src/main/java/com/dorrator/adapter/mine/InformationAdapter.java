/*
 * Shows FoodBean items in a RecyclerView through BaseHeaderFootAdapter, which supplies the
 * inflater and the list and calls onCreateHodler and onBindData. Each row is inflated from the
 * information item layout and wrapped in an InformationViewHolder that finds its child views once.
 */
package com.dorrator.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.BaseHeaderFootAdapter;
import com.dorrator.bean.plaza.FoodBean;

import java.util.List;

public class InformationAdapter extends BaseHeaderFootAdapter {

    public InformationAdapter(Context context, List lists) {
        super(context, lists);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHodler(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.information_lv_item_layout, parent, false);
        return new InformationViewHolder(convertView);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int postion) {
        // Sets only the title text, taken from the bean's food name. The cast requires the entry
        // at this position to be a FoodBean.
        FoodBean bean = (FoodBean) mLists.get(postion);
        ((InformationViewHolder) holder).tvTitle.setText(bean.getFoodName());

    }

    public class InformationViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvCount;
        private TextView tvRmb;
        private TextView tvTitle;
        private LinearLayout llAdd;

        /**
         * Looks up every child view once at creation, so binding does not repeat findViewById
         * calls.
         */
        public InformationViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.iv_goods_icon);
            llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvRmb = (TextView) view.findViewById(R.id.tv_rmb);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
