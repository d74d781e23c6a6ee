/*
 * Provides one block in a virtual-layout list that holds two nested RecyclerViews: a two-column
 * grid of goods and a vertical list of nearby shops. Only one of the two is shown at a time.
 * onCreateViewHolder inflates the block, attaches both inner adapters and stores the holder in
 * mViewHolder, and addDataList and showView work through that holder. Taps on a shop or a good, on
 * the phone view and on the QR code image all go to one onHomeBottomLinstener. The
 * isSelectNearShop flag chooses which list may show the shared empty view. After onDestory,
 * addDataList and showView return without effect.
 */
package com.dorrator.adapter.home.h1_5.offline_home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.dorrator.R;
import com.dorrator.adapter.home.h1_5.NearbyShopAdapter;
import com.dorrator.adapter.home.h1_5.SelectionGoodAdapter;
import com.dorrator.adapter.recommend.BaseVirtualLayoutAdapter;
import com.dorrator.bean.home.detail.GoodBean;
import com.dorrator.bean.home.offline.NearShopBean;
import com.dorrator.contants.Contants;
import com.dorrator.dialog.WXConsultActivity;

import java.util.List;

/**
 * <p>
 * 线下首页Adapter 底部商品商家
 *
 */
public class HomeBottomAdapter extends BaseVirtualLayoutAdapter<HomeBottomAdapter.ViewHolder, String> {

    /**
     * Starts on the shop tab. addDataList reads this flag to decide whether an empty list shows
     * the empty view.
     */
    private boolean isSelectNearShop = true;
    /**
     * Both inner adapters are built once, in the constructor, and every created holder reuses
     * them. onDestory sets both to null.
     */
    private NearbyShopAdapter mNearbyShopAdapter;
    private SelectionGoodAdapter mSelectionGoodAdapter;
    private onHomeBottomLinstener mOnHomeBottomLinstener;
    /**
     * getItemCount is always 1, so this holds the one block that addDataList and showView update.
     */
    private ViewHolder mViewHolder;

    /**
     * The listener may be null, because every forwarding call checks it at click time.
     */
    public HomeBottomAdapter(Context context, LayoutHelper layoutHelper, List<String> dataList, onHomeBottomLinstener onNearShopLinstener) {
        super(context, layoutHelper, dataList);
        this.mNearbyShopAdapter = new NearbyShopAdapter(getContext());
        this.mSelectionGoodAdapter = new SelectionGoodAdapter(getContext());
        this.mOnHomeBottomLinstener = onNearShopLinstener;
    }

    public void setSelectNearShop(boolean selectNearShop) {
        isSelectNearShop = selectNearShop;
    }

    /**
     * Returns true while the goods adapter holds a null or empty list, meaning nothing is loaded
     * yet. Returns false once it holds items, or after onDestory has released it.
     */
    public boolean isGoodLoading() {
        if (mSelectionGoodAdapter == null) {
            return false;
        } else {
            if (mSelectionGoodAdapter.getList() == null || mSelectionGoodAdapter.getList().size() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same test as isGoodLoading, applied to the nearby-shop adapter.
     */
    public boolean isShopLoading() {
        if (mNearbyShopAdapter == null) {
            return false;
        } else {
            if (mNearbyShopAdapter.getList() == null || mNearbyShopAdapter.getList().size() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.text1_layout, parent, false));

        // The forwarders read mOnHomeBottomLinstener when a click happens, not when they are set.
        // So once onDestory clears the field, clicks are no longer passed on.
        mSelectionGoodAdapter.setOnSelectGoodsLinstener(new SelectionGoodAdapter.onSelectGoodsLinstener() {
            @Override
            public void onSelectGoods(int position, GoodBean bean) {
                if (mOnHomeBottomLinstener != null) {
                    mOnHomeBottomLinstener.onSelectGoods(position, bean);
                }
            }
        });

        mViewHolder.mRlvGood.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns. The 16 dp gap is converted to pixels for the current screen density.
        mViewHolder.mRlvGood.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(getContext(), 16), false));

        mViewHolder.mRlvShop.setLayoutManager(new LinearLayoutManager(getContext()));

        mNearbyShopAdapter.setOnSelectNearShopLinstener(new NearbyShopAdapter.onSelectNearShopLinstener() {
            @Override
            public void onSelectNearShop(int position, NearShopBean bean) {
                if (mOnHomeBottomLinstener != null) {
                    mOnHomeBottomLinstener.onSelectNearShop(position, bean);
                }
            }
        });
        // Adapters are attached after the layout managers, so each list knows how to lay out its
        // items.
        mViewHolder.mRlvGood.setAdapter(mSelectionGoodAdapter);
        mViewHolder.mRlvShop.setAdapter(mNearbyShopAdapter);
        return mViewHolder;
    }

    /**
     * Left empty because the block has no per-position data. Content is pushed in through
     * addDataList and showView instead.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    /**
     * fragtypPosition 0 updates the nearby shops; any other value updates the goods. isAdd appends
     * through addNewList, otherwise addDataList replaces the list. Expects onCreateViewHolder to
     * have run, since the empty view is reached through mViewHolder.
     */
    public void addDataList(boolean isAdd, int fragtypPosition, List<NearShopBean> nearShopBeanList, List<GoodBean> selectionGoodBeanList) {

        // Example: with fragtypPosition 0, isAdd false, an empty shop list and isSelectNearShop
        // true, the empty view shows the shop icon. The same empty list while the goods tab is
        // selected hides the empty view. A null list shows the empty view on either tab.
        if (fragtypPosition == 0) {
            if (mNearbyShopAdapter == null) {
                return;
            }
            if (!isAdd) {
                mNearbyShopAdapter.addDataList(nearShopBeanList);
            } else {
                mNearbyShopAdapter.addNewList(nearShopBeanList);
            }
            // The list is read back after the update, so when appending, the empty test sees the
            // merged list and not just the new page.
            List<NearShopBean> list = mNearbyShopAdapter.getList();
            if (list == null || (list.size() == 0 && isSelectNearShop)) {
                mViewHolder.mEmptyView.setVisibility(View.VISIBLE);
                mViewHolder.iv.setImageResource(R.drawable.icon_empty_shop_n);
                mViewHolder.tv.setText("附近暂无商家");
            } else {
                mViewHolder.mEmptyView.setVisibility(View.GONE);
            }
        } else {
            if (mSelectionGoodAdapter == null) {
                return;
            }
            if (!isAdd) {
                mSelectionGoodAdapter.addDataList(selectionGoodBeanList);
            } else {
                mSelectionGoodAdapter.addNewList(selectionGoodBeanList);
            }

            List<GoodBean> list = mSelectionGoodAdapter.getList();
            // Mirrors the shop branch: an empty goods list only counts while the goods tab is
            // selected.
            if (list == null || (list.size() == 0 && !isSelectNearShop)) {
                mViewHolder.mEmptyView.setVisibility(View.VISIBLE);
                mViewHolder.iv.setImageResource(R.drawable.icon_empty_goods_n);
                mViewHolder.tv.setText("暂无商品");
            } else {
                mViewHolder.mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    public void showView(boolean selectNearShop) {
        // Before the block exists the flag is not updated either. Use setSelectNearShop to change
        // the flag without touching any views.
        if (mViewHolder == null || mContext == null) {
            return;
        }
        this.isSelectNearShop = selectNearShop;
        // The cast requires the parent of the view with id rl to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewHolder.mView.getLayoutParams();
        if (selectNearShop) {
            mViewHolder.mRlvGood.setVisibility(View.GONE);
            mViewHolder.mRlvShop.setVisibility(View.VISIBLE);
            // The shop list gets a top margin of the dp_15 dimension. The goods grid gets no
            // margin.
            layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dp_15);
        } else {
            layoutParams.topMargin = 0;
            mViewHolder.mRlvGood.setVisibility(View.VISIBLE);
            mViewHolder.mRlvShop.setVisibility(View.GONE);
        }
        mViewHolder.mView.setLayoutParams(layoutParams);
    }

    /**
     * Drops the listener and the holder first. Each inner adapter is given null through
     * addDataList before it is released.
     */
    public void onDestory(){
        mOnHomeBottomLinstener = null;
        mViewHolder = null;
        if(mNearbyShopAdapter!=null){
            mNearbyShopAdapter.addDataList(null);
            mNearbyShopAdapter = null;
        }
        if(mSelectionGoodAdapter!=null){
            mSelectionGoodAdapter.addDataList(null);
            mSelectionGoodAdapter = null;
        }
    }

    /**
     * The whole bottom section is one row of the virtual layout.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * An inner, non-static class so its click handlers can read the adapter's listener and
     * mContext.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private View mView;
        RecyclerView mRlvGood;
        RecyclerView mRlvShop;
        private View mEmptyView;
        private ImageView iv;
        private TextView tv;
        private View mEmView;

        private View PhoneView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRlvShop = (RecyclerView) itemView.findViewById(R.id.rlv_shop);
            mRlvGood = (RecyclerView) itemView.findViewById(R.id.rlv_good);
            mView = itemView.findViewById(R.id.rl);
            mEmptyView = itemView.findViewById(R.id.ll);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv = (TextView) itemView.findViewById(R.id.tv);
            mEmView = itemView.findViewById(R.id.ll_empty);
            PhoneView = itemView.findViewById(R.id.ll_phone);
            mIvCode = itemView.findViewById(R.id.iv_code);
            PhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHomeBottomLinstener!=null){
                        mOnHomeBottomLinstener.onPhone();
                    }
                }
            });

            // Long press hands the image view to the listener for saving. Returning true consumes
            // the press, so the tap handler below does not also run.
            mIvCode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mOnHomeBottomLinstener!=null){
                        mOnHomeBottomLinstener.onSaveQrCode(mIvCode);
                    }
                    return true;
                }
            });
            mIvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens WXConsultActivity with the QR-service type through mContext. It does
                    // not use the listener, so it still works after onDestory.
                    Intent intent = new Intent(mContext, WXConsultActivity.class);
                    intent.putExtra("type", Contants.TYPE_QR_SERVICE);
                    mContext.startActivity(intent);
                }

            });
        }
        private ImageView mIvCode;
    }

    /**
     * Receives shop and goods selections passed on from the inner adapters, taps on the phone view
     * and long presses on the QR code.
     */
    public interface onHomeBottomLinstener {
        void onSelectNearShop(int position, NearShopBean mNearShopBean);

        void onSelectGoods(int position, GoodBean mGoodBean);

        void onEmptyRefresh(boolean refresh);

        void onPhone();
        //保存联系商家二维码
        void onSaveQrCode(ImageView mIvCode);
    }
}
