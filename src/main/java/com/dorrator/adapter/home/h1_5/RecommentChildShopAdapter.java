/*
 * Shows one shop's goods as small cards with a thumbnail, a name and a "¥" price, and serves as
 * the nested list inside each row of RecommentShopAdapter. A tap on any goods card does not report
 * that goods item. It reports the owning shop's position and bean, given through setList, to a
 * listener held by the DataUtil singleton. The list passed to the constructor or to setList is
 * kept as the same object, not copied.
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
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentChildShopAdapter extends RecyclerView.Adapter<RecommentChildShopAdapter.ViewHodler> {

    private List<NearShopBean.GoodsBean> mList;
    private Context mContext;
    /**
     * shopPosition and mBean describe the shop this goods list belongs to. They stay 0 and null
     * until setList is called.
     */
    private int shopPosition = 0;
    private NearShopBean mBean;

    public RecommentChildShopAdapter(Context context, List<NearShopBean.GoodsBean> list) {

        mContext = context;
        mList = list;
    }

    /**
     * RecommentShopAdapter calls this on every bind of a shop row, so a reused child adapter is
     * switched to the latest shop's goods, position and bean.
     */
    public void setList(List<NearShopBean.GoodsBean> list, int position, NearShopBean bean) {
        mList = list;
        notifyDataSetChanged();
        shopPosition = position;
        mBean = bean;
    }

    public void addLists(List<NearShopBean.GoodsBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // mList may be the very list that was given to the constructor or setList, so clear and
        // addAll change that list as well.
        mList.clear();
        if (list != null)
            mList.addAll(list);
        notifyDataSetChanged();


    }


    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.recom_shop_child_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        NearShopBean.GoodsBean bean = mList.get(position);
        GlideUtils.portrait(mContext, bean.getGoodsThumb(), hodler.mIv);
        hodler.mTvPrice.setText("¥" + bean.getOriginalPrice());
        hodler.mTvGoodsName.setText(bean.getGoodsName());

        // Each goods card in the same shop gets an identical click result, because shopPosition
        // and mBean are per adapter, not per goods item.
        hodler.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, so registering it on DataUtil after
                // binding still works. With none registered, the tap does nothing.
                if (DataUtil.getInstance().getOnRecomGoodShopLinstener() != null) {

                    DataUtil.getInstance().getOnRecomGoodShopLinstener().onSelectGoodShop(shopPosition, mBean);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A shop whose goods list is null yields zero cards instead of failing.
        return mList == null ? 0 : mList.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private TextView mTvGoodsName, mTvPrice;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            mIv = itemView.findViewById(R.id.iv_goods_icon);
            mTvGoodsName = itemView.findViewById(R.id.tv_good_name);
            mTvPrice = itemView.findViewById(R.id.tv_price);

        }
    }


}
