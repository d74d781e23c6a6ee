/*
 * Lists shops in a RecyclerView, each row showing an image, a name and a type name, and passes a
 * tapped row's position and ShopBean to an OnItemClickLinstener. Three methods feed the data:
 * setShopBeans keeps the given list, addNewData appends to it and addDatas replaces its contents.
 * Each of them refreshes the whole list. The listener is read when a tap happens, so it can be set
 * before or after binding.
 */
package com.dorrator.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.ShopList;
import com.dorrator.utils.GlideUtils;
import com.dorrator.widget.CustomShapeImageView;

import java.util.ArrayList;
import java.util.List;

public class OfflineAdapter extends RecyclerView.Adapter<OfflineAdapter.ViewHolder> {

    private Context context;
    private List<ShopList.ShopBean> mShopBeans;

    public OfflineAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself, so later addNewData or addDatas calls change that list too.
     * A null list gives zero rows.
     */
    public void setShopBeans(ArrayList<ShopList.ShopBean> shopBeans) {
        mShopBeans = shopBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of rows. A null or empty page adds nothing but still refreshes the list. With
     * 10 rows held and a page of 5, the list ends with 15.
     */
    public void addNewData(List<ShopList.ShopBean> shopBeans) {
        if (mShopBeans == null) {
            mShopBeans = new ArrayList<>();
        }
        if (shopBeans != null && shopBeans.size() > 0) {
            mShopBeans.addAll(shopBeans);
        }

        notifyDataSetChanged();
    }

    /**
     * Clears the list and then refills it, so afterwards it holds only the new rows. A null or
     * empty input leaves no rows.
     */
    public void addDatas(List<ShopList.ShopBean> shopBeans) {
        if (mShopBeans == null) {
            mShopBeans = new ArrayList<>();
        } else {
            mShopBeans.clear();

        }
        if (shopBeans != null && shopBeans.size() > 0) {
            mShopBeans.addAll(shopBeans);
        }
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.offline_item_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position is captured as final, so a tap reports the index this row had when it was last
        // bound.
        final ShopList.ShopBean shopBean = mShopBeans.get(position);
        GlideUtils.portrait(context, shopBean.getShopImage(), holder.ivGoodsIcon);
        holder.mTvName.setText(shopBean.getShopName());
        holder.details.setText(shopBean.getTypeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLinstener != null)
                    onItemClickLinstener.onItemClick(position, shopBean);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mShopBeans == null ? 0 : mShopBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomShapeImageView ivGoodsIcon;
        private final TextView mTvName;
        private final TextView details;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsIcon = (CustomShapeImageView) itemView.findViewById(R.id.iv_goods_icon);// 图标
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);// 名字
            details = (TextView) itemView.findViewById(R.id.details);
        }
    }

    public interface OnItemClickLinstener {
        void onItemClick(int postion, ShopList.ShopBean goods);
    }

    private OnItemClickLinstener onItemClickLinstener;

    public void setOnItemClickLinstener(OnItemClickLinstener onItemClickLinstener) {
        this.onItemClickLinstener = onItemClickLinstener;
    }
}
