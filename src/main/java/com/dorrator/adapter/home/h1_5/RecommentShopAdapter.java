/*
 * Builds each row of a nearby-shop list. A row shows the shop logo, name, distance, monthly sales,
 * delivery and minimum-order prices, up to three full-reduction offer labels, and a horizontal
 * nested list of the shop's goods. It plugs into PKBaseAdapter through two overrides: initView
 * looks up the row's views and gives the nested list a horizontal layout manager, and bindData
 * fills them from a NearShopBean. Goods lists are shown through RecommentChildShopAdapter
 * instances, cached in mAdapters and reused by row position modulo 20. Tapping the row content
 * reports the shop and its position to an optional listener, while goods taps go through the child
 * adapter.
 */
package com.dorrator.adapter.home.h1_5;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.offline.FullActivityListVo;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommentShopAdapter extends PKBaseAdapter {

    private String TAG = RecommentShopAdapter.class.getSimpleName();
    /**
     * Cache of child adapters indexed by position % 20, so it never holds more than 20 entries.
     * Slots not yet used hold null.
     */
    private List<RecommentChildShopAdapter> mAdapters;
    private onSelectHomeShopLinstener mOnSelectHomeShopLinstener;

    public RecommentShopAdapter(Context context, int layoutlId) {
        super(context, layoutlId);
        mAdapters = new ArrayList<>();
    }


    @Override
    protected void initView(View view, ViewHolder vi) {

        vi.mRlv = view.findViewById(R.id.rlv);
        vi.rlContent = view.findViewById(R.id.rl_content);
        // The horizontal orientation is set once, when the row view is set up. bindData only swaps
        // the adapter on it.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vi.mRlv.setLayoutManager(manager);
        vi.iv1 = view.findViewById(R.id.iv_shop_icon);
        vi.tv1 = view.findViewById(R.id.tv_shop_name);
        vi.tv2 = view.findViewById(R.id.tv_distance);
        vi.tv3 = view.findViewById(R.id.tv_monthly_sales);
        vi.tv4 = view.findViewById(R.id.tv_packing_price);
        vi.tv5 = view.findViewById(R.id.tv_send_price);
        // tv, tv1 and tv2 receive the first three offer labels, and tv_more receives the "..."
        // marker.
        vi.tv6 = view.findViewById(R.id.tv);
        vi.tv7 = view.findViewById(R.id.tv1);
        vi.tv8 = view.findViewById(R.id.tv2);
        vi.tv9 = view.findViewById(R.id.tv_more);

    }

    @Override
    protected void bindData(int postion, ViewHolder vi, Object data) {
        final NearShopBean bean = (NearShopBean) data;
        //满减activity
        ArrayList<FullActivityListVo> vos = bean.getFullActivityListVo();
        // Every branch sets the visibility of all four labels, because a reused row view may still
        // carry another shop's state. Example: 2 offers show tv6 and tv7 and hide tv8 and tv9. 5
        // offers show tv6 to tv8, with "..." in tv9 because only three are listed.
        if (vos == null || vos.isEmpty()) {
            vi.tv6.setVisibility(View.GONE);
            vi.tv7.setVisibility(View.GONE);
            vi.tv8.setVisibility(View.GONE);
            vi.tv9.setVisibility(View.GONE);

        } else if (vos.size() == 1) {
            FullActivityListVo vo = vos.get(0);
            // Each label reads "满", then the threshold, then "减", then the reduction. For example,
            // full 50 and reduction 10 give "满50减10".
            vi.tv6.setText("满" + vo.getFull() + "减" + vo.getReduction());
            vi.tv6.setVisibility(View.VISIBLE);
            vi.tv7.setVisibility(View.GONE);
            vi.tv8.setVisibility(View.GONE);
            vi.tv9.setVisibility(View.GONE);
        } else {
            int size = vos.size();
            FullActivityListVo vo = vos.get(0);
            FullActivityListVo vo1 = vos.get(1);
            if (size >= 3) {
                FullActivityListVo vo2 = vos.get(2);
                if (size > 3) {
                    vi.tv9.setText("...");
                    vi.tv9.setVisibility(View.VISIBLE);
                } else {
                    vi.tv9.setText("");
                    vi.tv9.setVisibility(View.GONE);
                }
                vi.tv8.setText("满" + vo2.getFull() + "减" + vo2.getReduction());
                vi.tv8.setVisibility(View.VISIBLE);

            } else {
                vi.tv9.setText("");
                vi.tv9.setVisibility(View.GONE);
                vi.tv8.setVisibility(View.GONE);
            }
            vi.tv6.setText("满" + vo.getFull() + "减" + vo.getReduction());
            vi.tv7.setText("满" + vo1.getFull() + "减" + vo1.getReduction());
            vi.tv6.setVisibility(View.VISIBLE);
            vi.tv7.setVisibility(View.VISIBLE);
        }
        GlideUtils.portrait(mContext, bean.getShopLogo(), vi.iv1);
        vi.tv1.setText(bean.getShopName());
        String distance = "";
        // A null or empty distance is shown as empty text rather than as "null".
        if (bean.getDistance() != null && !bean.getDistance().equals("")) {
            distance = bean.getDistance();
        }
        vi.tv2.setText(distance);

        // Missing or empty monthly sales are shown as "0".
        vi.tv3.setText("月售" + (bean.getMonthSales() != null && !bean.getMonthSales().equals("") ? bean.getMonthSales() : "0"));
        String packingPrice = bean.getExpressPrice();
        String pack1 = "配送¥" + packingPrice;
        // getExpressPrice() may be null here. "0" shows free delivery, and "5" shows "配送¥5".
        if ("0".equals(packingPrice)) {
            pack1 = "免配送费";
        }
        // An express price type of 1 overrides the price, so the row says free delivery even when
        // the price is not "0".
        vi.tv4.setText(bean.getExpressPriceType() == 1 ? "免配送费" : pack1);
        vi.tv5.setText("起送¥" + bean.getSendExpressPrice());
        //列表
        int mPosition = postion % 20;
        final ArrayList<NearShopBean.GoodsBean> goodsInfoShopListVo = bean.getGoodsInfoShopListVo();


        RecommentChildShopAdapter mAdapter;
        // Pads the cache with nulls so that get and set at mPosition stay in range. For example,
        // with size 2 and mPosition 5, four nulls are added.
        while (mAdapters.size() <= mPosition) {
            mAdapters.add(null);
        }
        mAdapter = mAdapters.get(mPosition);
        if (mAdapter == null) {
            mAdapter = new RecommentChildShopAdapter(mContext, goodsInfoShopListVo);
            mAdapters.set(mPosition, mAdapter);
        }
        // Resetting the cached adapter on every bind makes it show this row's goods and report
        // this row's position and bean, whatever shop it served before.
        mAdapter.setList(goodsInfoShopListVo, postion, bean);
        // A shop with no goods hides the nested list entirely.
        if (goodsInfoShopListVo == null || goodsInfoShopListVo.size() <= 0) {
            vi.mRlv.setVisibility(View.GONE);
        } else {
            vi.mRlv.setVisibility(View.VISIBLE);
        }
        vi.mRlv.setAdapter(mAdapter);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vi.rlContent.getLayoutParams();
        // Only the first row gets the extra top margin from dp_28. Other rows reset it to 0,
        // because a recycled view may have been the first row before.
        if (postion == 0) {
            params.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_28);
        } else {
            params.topMargin = 0;
        }
        vi.rlContent.setLayoutParams(params);
        // The handler is attached only if a listener is already set at bind time. It reports this
        // bind's position and bean.
        if (mOnSelectHomeShopLinstener != null) {
            vi.rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectHomeShopLinstener.onSelectHomeShop(postion, bean);
                }
            });


        }


    }

    public void setOnSelectHomeShopLinstener(onSelectHomeShopLinstener onSelectHomeShopLinstener) {
        mOnSelectHomeShopLinstener = onSelectHomeShopLinstener;
    }

    public interface onSelectHomeShopLinstener {
        void onSelectHomeShop(int postion, NearShopBean date);

    }


}
