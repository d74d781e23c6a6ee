/*
 * Fills a RecyclerView with shop cards, each showing a shop image, a name and a monthly-sales
 * line. A tapped card is reported to one registered listener along with its position and shop
 * bean. Data comes in through addDataList, which replaces the rows, or addNewList, which appends
 * to them. Both copy the given items into the adapter's own list and then redraw every row. Until
 * either has been called the list is null, the adapter reports zero rows and no binding runs.
 */
package com.dorrator.adapter.home.h1_5;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.bean.home.ShopList;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  最新上架
 */
public class RecNewShopAdapter extends RecyclerView.Adapter<RecNewShopAdapter.ViewHolder> {
    private Context mContext;
    private List<ShopList.ShopBean> mList;
    private onSelectNewShopLinstener mOnSelectNewShopLinstener;


    public RecNewShopAdapter(Context context) {
        mContext = context;
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.rec_new_shop_item_layout, viewGroup, false));
        // The tab label is hidden once, when the holder is created, and binding never shows it, so
        // it stays gone on every row, recycled ones included.
        holder.mTvTab.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // mList cannot be null here, because getItemCount returns 0 while it is null.
        ShopList.ShopBean bean = mList.get(position);
        GlideUtils.portrait(mContext,bean.getShopImage(),holder.mIv);
        holder.mTvSale.setText("月售"+ShowViewtil.getConuntString(bean.getMonthSales(),""));
        holder.mTvName.setText(bean.getShopName());
        // The listener is checked at bind time. Rows bound before setOnSelectNewShopLinstener is
        // called get no click handler until they are bound again.
        if (mOnSelectNewShopLinstener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position and bean captured when this row was last bound.
                    mOnSelectNewShopLinstener.onSelectNewShop(position,bean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class  ViewHolder extends RecyclerView.ViewHolder{

        private ImageView mIv;
        private TextView mTvName,mTvTab,mTvSale;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_shop_name);
            mIv = itemView.findViewById(R.id.iv_shop_icon);
            mTvTab = itemView.findViewById(R.id.tv_lab);
            mTvSale = itemView.findViewById(R.id.tv_monthly_sales);

        }
    }

    public void addDataList(List<ShopList.ShopBean> list){

        // Replaces rather than appends: an existing list is cleared first, and a null argument
        // leaves the adapter with no rows.
        if (mList==null){
            mList = new ArrayList<>();
        }else {
            mList.clear();
        }
        if (list!=null){

            mList.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends to the current rows, and a null argument adds nothing but still redraws.
     * notifyDataSetChanged rebinds every row, not only the new ones.
     */
    public void addNewList(List<ShopList.ShopBean> list){
        if (mList==null)
            mList = new ArrayList<>();
        if (list!=null){
            mList.addAll(list);
        }
        notifyDataSetChanged();

    }


    public void setOnSelectNewShopLinstener(RecNewShopAdapter.onSelectNewShopLinstener onSelectNewShopLinstener) {
        mOnSelectNewShopLinstener = onSelectNewShopLinstener;
    }

    public interface onSelectNewShopLinstener{
        void onSelectNewShop(int position, ShopList.ShopBean bean);

    }




}
