/*
 * Shows merchant shop items in a two-column RecyclerView grid. initRootView inflates the layout
 * and captures mRlv, and initData then configures it, so initRootView must run before initData.
 */
package com.dorrator.fragment.task;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrator.R;
import com.dorrator.adapter.itemDecoration.GridSpacingItemDecoration;
import com.dorrator.adapter.task.MerchantsShopAdapter;
import com.dorrator.fragment.mine.VPBaseFragment;

public class GoodsFrament extends VPBaseFragment {

    private RecyclerView mRlv;

    @Override
    protected void initData() {

        // The span count of 2 is repeated as the first argument of GridSpacingItemDecoration
        // below, so change both together.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        // The adapter gets a null list, and neither initView nor loadData supplies data here.
        MerchantsShopAdapter mMerchantsShopAdapter = new MerchantsShopAdapter(null,getContext());

        mRlv.setLayoutManager(manager);

        mRlv.setAdapter(mMerchantsShopAdapter);
        mRlv.setAnimation(null);
        mRlv.addItemDecoration(new GridSpacingItemDecoration(2,20,true));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View initRootView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.goods_fragment_layout,null);
        mRlv = (RecyclerView) view.findViewById(R.id.rlv);

        return view;
    }

    @Override
    protected void loadData() {

    }
}
