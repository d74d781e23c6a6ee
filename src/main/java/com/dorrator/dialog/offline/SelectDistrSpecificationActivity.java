/*
 * Shows a dialog-style screen where the user picks one value per specification group of a goods
 * item, matches the picks to a SKU, and adds that SKU to or removes it from the cart. initData
 * reads the goods id, name and type from the intent and calls querySpecs; the parsed reply travels
 * through mHandler to setData, which fills mSpecList, mSkulist and the per-group selection map
 * mOutMap. SpecAdapter draws one row per group and AttrAdapter one chip per value; a chip click
 * rewrites mOutMap and calls checkAllChecked, which sets mSelectedSku and informs the
 * SelectedListener. Network callbacks hand their results to mHandler as messages instead of
 * touching views, and addCart sends a delta of one that also updates the SKU's local count.
 */
package com.dorrator.dialog.offline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.ParameterEntity;
import com.dorrator.bean.home.detail.GoodsAttrList;
import com.dorrator.bean.home.detail.SpecificationBean;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.widget.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDistrSpecificationActivity extends BaseDialogActivity {
    @BindView(R.id.tv_good_name)
    TextView mTvGoodName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_select_good_count)
    TextView mTvSelectGoodCount;
    @BindView(R.id.tv_add_cart)
    View mTvAddCart;
    @BindView(R.id.ll_count)
    View mCountView;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    private static final String TAG = "SelectDistrSpecificationActivity";
    /**
     * Created with the activity; onDestroy clears its queue and sets it to null, which is why
     * every callback checks it for null before posting.
     */
    private Handler mHandler = new DisSelectSpecHandler(this);
    /**
     * Static handler that receives the activity through ActivityBaseHandler and casts it back to
     * reach this screen's views and fields.
     */
    static class DisSelectSpecHandler extends ActivityBaseHandler{

        public DisSelectSpecHandler(Activity mActivity) {
            super(mActivity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            SelectDistrSpecificationActivity activity=(SelectDistrSpecificationActivity)mActivity;
            switch (msg.what){
                // Hides loading, opens the relogin screen and closes this dialog.
                case 1110:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(mActivity);
                    mActivity.finish();
                    break;
                case 1001:
                    activity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002:
                    activity.mLoadingView.setVisibility(View.GONE);
                    // The reply list is only applied when non-empty; a null or empty list just
                    // hides the loading view and leaves the rows blank.
                    List<GoodsAttrList> list = (List<GoodsAttrList>) msg.obj;
                    if (list != null && list.size() > 0) {
                        activity.setData(activity, GetJsonDataUtil.getSpecification(list));
                    }
                    break;
                case 1201:
                    if (activity.mSelectedSku != null) {
                        activity.showAddSubUI();
                        int count = msg.arg1;
                        // Shows quantity times unit price, or the unit price alone while the
                        // quantity is zero; for example 12.5 with attrNum 3 gives "¥37.5", with no
                        // rounding here.
                        double mGoodsPrice = activity.mSelectedSku.getAttrNum() != 0 ? activity.mSelectedSku.getAttrNum() * activity.mSelectedSku.getGoodsPrice() : activity.mSelectedSku.getGoodsPrice();
                        activity.mTvPrice.setText("¥" + mGoodsPrice);
                        // arg1 carries the delta that addCart sent, +1 or -1, so the shared
                        // listener learns which SKU changed and in which direction.
                        if (DataUtil.getInstance().getDistrAddCartLinstener() != null) {
                            DataUtil.getInstance().getDistrAddCartLinstener().onAddSubCart(activity.mSelectedSku, count);
                        }
                    }
                    activity.mLoadingView.setVisibility(View.GONE);

                    break;

            }
        }
    }
    private List<SpecificationBean> mSpecList;
    /**
     * Maps a group index to entities parallel to that group's values; it holds the selection
     * state, and adapters copy from it on every bind.
     */
    private HashMap<Integer, List<ParameterEntity>> mOutMap;
    private SpecAdapter adapter;
    private SelectedListener mSelectedlistener;
    /**
     * Null until every group has a pick that matches a SKU; addCart and the add button both refuse
     * to act while it is null.
     */
    private SpecificationSku mSelectedSku;
    private List<SpecificationSku> mSkulist;
    /**
     * Previous all-selected state, kept so that a false change is reported only when leaving the
     * all-selected state.
     */
    private boolean allSelected = false;
    private String mAttrName = "";
    private String mGoodsID;
    private String mGoodType;

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setRootResID() {
        return R.layout.select_distr_spec_dialog_layout;
    }

    @Override
    protected int setWidth() {
        // The dialog is 80% of the display width.
        return (int) (mDisplay.getWidth() * 0.8);
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected void initData() {
        mTvSpecification.setText("");
        mGoodsID = getIntent().getStringExtra("goodsId");
        String goodsName = getIntent().getStringExtra("name");
        mGoodType = getIntent().getStringExtra("type");
        mTvGoodName.setText(goodsName);
        mTvPrice.setText("0.0");
        // mSpecList is still null at this point, so the list stays empty until setData supplies
        // data.
        adapter = new SpecAdapter(mSpecList, getApplicationContext(), R.layout.select_specification_item_layout);
        mLv.setAdapter(adapter);
        mOutMap = new HashMap<>();
        setSelectedListener(new SelectedListener() {
            @Override
            public void onSelectedChanged(boolean isAllSelected) {
                // Buttons appear only when every group is picked and a SKU matched; otherwise the
                // price is reset and both controls are hidden.
                if (isAllSelected && mSelectedSku != null) {//都选完而且匹配到了规格
                    showAddSubUI();
                } else {
                    mTvPrice.setText("0.0");
                    mTvAddCart.setVisibility(View.GONE);
                    mCountView.setVisibility(View.GONE);
                }
                if (mSelectedSku != null) {
                    double mGoodsPrice = mSelectedSku.getGoodsPrice();
                    int attrNum = mSelectedSku.getAttrNum();
                    if (attrNum != 0) {
                        mGoodsPrice = mGoodsPrice * attrNum;
                    }
                    // Rounds half up to two places through a string-built BigDecimal; for example
                    // 12.5 with attrNum 3 gives 37.5, shown as "¥37.50", and attrNum 0 shows the
                    // unit price.
                    BigDecimal bg = new BigDecimal(String.valueOf(mGoodsPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);

                    mTvPrice.setText("¥" + bg.toString());
                }
            }

            @Override
            public void onSelectSpecName(String specName) {
                mTvSpecification.setText(specName);
            }
        });
        // Loading stays visible until a handler message hides it, or querySpecs hides it when no
        // user is found.
        mLoadingView.setVisibility(View.VISIBLE);
        querySpecs();
    }

    /**
     * Requires mSelectedSku to be non-null; a positive quantity shows the plus/minus counter with
     * that number, otherwise only the add button.
     */
    private void showAddSubUI() {
        if (mSelectedSku.getAttrNum() > 0) {
            mCountView.setVisibility(View.VISIBLE);
            mTvAddCart.setVisibility(View.GONE);
            mTvSelectGoodCount.setText(""+mSelectedSku.getAttrNum());
        } else {
            mTvAddCart.setVisibility(View.VISIBLE);
            mCountView.setVisibility(View.GONE);
        }
    }

    /**
     * With no logged-in user the request is skipped. The request is tagged with this activity so
     * onDestroy can cancel it.
     */
    private void querySpecs() {
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null) {
            mLoadingView.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", mGoodType);
        map.put("goodsId", mGoodsID);
        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsAttrNumList", this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String response) {
                        List<GoodsAttrList> list = GetJsonDataUtil.getParseList(response, GoodsAttrList.class);
                        // mHandler is null after onDestroy, so a late reply is dropped.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1002);
                            message.obj = list;
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onFailure(String respCode, String failureMsg) {
                        // An empty response code means the request never got a server answer, so a
                        // generic network message replaces the server text.
                        DataUtil.getInstance().sendToastMsg(mHandler, respCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : failureMsg);
                    }
                });
    }

    /**
     * Called from the handler with this same activity; the adapter guard skips data that arrives
     * before initData created it.
     */
    private void setData(SelectDistrSpecificationActivity activity, SpecificationList body) {
        if (activity.adapter == null) {
            return;
        }
        activity.mSpecList = body.getList();
        activity.mSkulist = body.getSkuList();
        activity.adapter.setDataList(mSpecList);
        // The outer index i becomes the mOutMap key, matching the row position used by SpecAdapter
        // and the SKU value index used in computEnable.
        for (int i = 0; i < activity.mSpecList.size(); i++) {
            SpecificationBean specificationBean = activity.mSpecList.get(i);
            List<ParameterEntity> entities = new ArrayList<>();
            for (int a = 0; a < specificationBean.getList().size(); a++) {
                ParameterEntity entity = new ParameterEntity(specificationBean.getList().get(a));
                // The first value of each group starts selected, so every group has a default
                // pick.
                if (a == 0) {
                    entity.setSelected(true);
                } else {
                    entity.setSelected(false);
                }
                entities.add(entity);
            }
            activity.mOutMap.put(i, entities);
        }

        // With each non-empty group preselected, the count equals the group count, so the SKU
        // lookup runs at once and may show a price straight away.
        checkAllChecked();
    }

    /**
     * Fills the lists with fixed sample groups and SKUs, each SKU built with a first argument of
     * 8, and leaves every value unselected, unlike setData.
     */
    private void initSpec() {
        mSpecList = new ArrayList<>();
        mSkulist = new ArrayList<>();
        List<String> values = new ArrayList<>();
        values.add("500ml");
        values.add("400ml");
        mSpecList.add(new SpecificationBean("规格", values));

        List<String> values1 = new ArrayList<>();
        values1.add("去冰");
        values1.add("常温");
        values1.add("热");
        mSpecList.add(new SpecificationBean("类型", values1));

        List<String> values2 = new ArrayList<>();
        values2.add("400ml");
        values2.add("热");
        mSkulist.add(new SpecificationSku(8, values2));

        List<String> values3 = new ArrayList<>();
        values3.add("500ml");
        values3.add("热");
        mSkulist.add(new SpecificationSku(8, values3));

        List<String> values4 = new ArrayList<>();
        values4.add("400ml");
        values4.add("常温");
        mSkulist.add(new SpecificationSku(8, values4));

        List<String> values5 = new ArrayList<>();
        values5.add("400ml");
        values5.add("去冰");
        mSkulist.add(new SpecificationSku(8, values5));

        List<String> values6 = new ArrayList<>();
        values6.add("500ml");
        values6.add("去冰");
        mSkulist.add(new SpecificationSku(8, values6));

        mOutMap = new HashMap<>();
        for (int i = 0; i < mSpecList.size(); i++) {
            SpecificationBean specificationBean = mSpecList.get(i);
            List<ParameterEntity> entities = new ArrayList<>();
            for (int a = 0; a < specificationBean.getList().size(); a++) {
                ParameterEntity entity = new ParameterEntity(specificationBean.getList().get(a));
                entity.setSelected(false);
                entities.add(entity);
            }
            mOutMap.put(i, entities);
        }
    }

    @OnClick({R.id.iv_add, R.id.iv_sub, R.id.ll_back, R.id.tv_add_cart})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // Each tap sends a delta of one; addCart returns silently when no SKU is matched.
            case R.id.iv_add://增加
                addCart(1);
                break;
            case R.id.iv_sub://减少
                addCart(-1);
                break;
            case R.id.tv_add_cart://增加
                // Only the add button warns the user when no SKU matches the current picks.
                if (mSelectedSku == null) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "请您选择商品规格");
                    return;
                }
                addCart(1);
                break;
        }
    }

    /**
     * Counts selected entities in all groups and joins their names; for example picks "A" and "B"
     * give "A;B;", count 2, and the displayed text "A;B" after trimming at the last semicolon.
     */
    private void checkAllChecked() {
        int count = 0;
        StringBuilder sbuilder = new StringBuilder();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : mOutMap.entrySet()) {
            List<ParameterEntity> entity = entry.getValue();
            for (int j = 0; j < entity.size(); j++) {
                if (entity.get(j).isSelected()) {
                    count++;
                    sbuilder.append(entity.get(j).getName() + ";");
                }
            }
        }
        String attrText = sbuilder.toString();
        String selectSpecTxt = "";
        if (attrText.length() > 0) {
            if (attrText.contains(";")) {
                selectSpecTxt = attrText.substring(0, attrText.lastIndexOf(";"));
            }
        }
        if (mSelectedlistener != null) {
            mSelectedlistener.onSelectSpecName(selectSpecTxt);
        }
        boolean keepAllSelected = allSelected;
        // Assumes at most one pick per group, which the chip click enforces, so a count equal to
        // the group count means every group is picked.
        if (count == mSpecList.size()) {
            mAttrName = attrText;
            allSelected = true;
            // A SKU matches when removing all picked names from its values leaves nothing; for
            // example values ["B","A"] minus picks ["A","B"] is empty.
            String[] tempz = attrText.trim().split(";");
            for (int i = 0; i < mSkulist.size(); i++) {
                for (int j = 0; j < mSkulist.get(i).getList().size(); j++) {
                    ArrayList<String> values = new ArrayList<>(mSkulist.get(i).getList());
                    values.removeAll(Arrays.asList(tempz));
                    if (values.size() == 0) {
                        mSelectedSku = mSkulist.get(i);
                        break;
                    }
                }
            }

            if (mSelectedlistener != null) {
                mSelectedlistener.onSelectedChanged(true);
            }
        } else {
            allSelected = false;
            mSelectedSku = null;
            if (mSelectedlistener != null) {
                // A false change is only reported on the transition away from all selected, so
                // repeated partial picks don't reset the UI again.
                if (keepAllSelected != allSelected)
                    mSelectedlistener.onSelectedChanged(false);
            }
        }
    }

    /**
     * One row per specification group; caches one AttrAdapter per row position so chip adapters
     * are reused across rebinds.
     */
    class SpecAdapter extends PKBaseAdapter {
        private List<AttrAdapter> attrAdapters = new ArrayList<>();

        public SpecAdapter(Context mContext, int mResId) {
            super(mContext, mResId);
        }

        public SpecAdapter(List mData, Context mContext, int mResId) {
            super(mData, mContext, mResId);
        }

        @Override
        protected void initView(View parent, ViewHolder holder) {
            holder.mFlw = (FlowLayout) parent.findViewById(R.id.flow);
            holder.tv1 = (TextView) parent.findViewById(R.id.tv_specification);
        }

        @Override
        protected void bindData(int position, ViewHolder holder, Object data) {
            SpecificationBean specificationBean = (SpecificationBean) data;
            holder.tv1.setText(specificationBean.getName());
            // Builds fresh entities on each bind: enabled state comes from computEnable and
            // selection is copied from mOutMap at the same index.
            List<ParameterEntity> entities = new ArrayList<>();
            for (int a = 0; a < specificationBean.getList().size(); a++) {
                ParameterEntity entity = new ParameterEntity(specificationBean.getList().get(a));
                entity.setEnable(computEnable(position, entity.getName()));
                entity.setSelected(mOutMap.get(position).get(a).isSelected());
                entities.add(entity);
            }

            AttrAdapter adapter = null;
            // Creates and caches an adapter for a position seen for the first time; otherwise
            // reuses the cached one and pushes the new entities into it.
            if (attrAdapters.size() <= position) {
                adapter = new AttrAdapter(entities, mContext, R.layout.item_choice_layout, position);
                attrAdapters.add(adapter);
            } else {
                adapter = attrAdapters.get(position);
                if (adapter == null) {
                    adapter = new AttrAdapter(entities, mContext, R.layout.item_choice_layout, position);
                    attrAdapters.add(adapter);
                } else {
                    adapter.notifyDataChange(position, entities);
                }
            }

            holder.mFlw.setAdapter(adapter);
        }
    }

    public class AttrAdapter extends PKBaseAdapter {
        /**
         * Index of the group this adapter's chips belong to, used as the key into mOutMap.
         */
        private int outPosition;

        public AttrAdapter(Context mContext, int mResId, int outPosition) {
            super(mContext, mResId);
            this.outPosition = outPosition;
        }

        public AttrAdapter(List mData, Context mContext, int mResId, int outPosition) {
            super(mData, mContext, mResId);
            this.outPosition = outPosition;
        }

        @Override
        protected void initView(View parent, ViewHolder holder) {
            holder.tv1 = (TextView) parent.findViewById(R.id.tv);
        }

        @Override
        protected void bindData(final int position, final ViewHolder holder, Object data) {
            final ParameterEntity entity = (ParameterEntity) data;
            holder.tv1.setText(entity.getName());
            holder.tv1.setEnabled(entity.isEnable());
            holder.tv1.setSelected(entity.isSelected());
            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chips disabled by computEnable ignore taps.
                    if (!view.isEnabled()) return;
                    List<ParameterEntity> ips = mOutMap.get(outPosition);
                    for (int i = 0; i < ips.size(); i++) {
                        ips.get(i).setSelected(false);
                    }
                    // Clears the whole group, then sets the tapped chip to the opposite of its
                    // shown state, so tapping a picked chip leaves the group with no pick.
                    ips.get(position).setSelected(!holder.tv1.isSelected());
                    // This is the outer SpecAdapter, so every row rebinds and enabled states are
                    // recomputed against the new picks.
                    adapter.notifyDataSetChanged();

                    checkAllChecked();

                }
            });
        }

        /**
         * Points a reused adapter at a new group index and entity list before redrawing; mList is
         * the inherited data list.
         */
        public void notifyDataChange(int outPosition, List<ParameterEntity> mList) {
            this.outPosition = outPosition;
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    /**
     * A value is enabled when some SKU that agrees with the picks of every other group has this
     * value at currentIndex and a store of at least 1. For example, with group 0 picked as "X",
     * checking "Y" in group 1 keeps only SKUs whose first value is "X" and enables "Y" if one of
     * them has "Y" second with stock.
     */
    private boolean computEnable(int currentIndex, String checkItem) {
        HashMap<Integer, String> selectAttrs = new HashMap<>();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : mOutMap.entrySet()) {
            List<ParameterEntity> entity = entry.getValue();
            String attrName = null;
            for (int j = 0; j < entity.size(); j++) {
                if (entity.get(j).isSelected()) {
                    attrName = entity.get(j).getName();
                }
            }
            // The current group's own pick is excluded so the user can switch to another value in
            // the same group.
            if (attrName != null && !entry.getKey().equals(currentIndex)) {
                selectAttrs.put(entry.getKey(), attrName);
            }
        }
        List<SpecificationSku> enableSkus = new ArrayList<>();
        for (int i = 0; i < mSkulist.size(); i++) {
            boolean checkRes = true;
            SpecificationSku entity = mSkulist.get(i);
            for (Map.Entry<Integer, String> entry : selectAttrs.entrySet()) {
                Integer key = entry.getKey();
                // The group index is used as a position in the SKU's value list, so SKU values
                // must be ordered like the groups.
                String attr = entity.getList().get(key);
                if (!attr.equals(entry.getValue())) {
                    checkRes = false;
                }
            }
            if (checkRes) {
                enableSkus.add(entity);
            }
        }

        boolean enable = false;
        for (int i = 0; i < enableSkus.size(); i++) {
            SpecificationSku sku = enableSkus.get(i);
            List<String> values = sku.getList();
            // A SKU with too few values ends the search and returns the result found so far.
            if (values.size() <= currentIndex) {
                return enable;
            }
            if (values.get(currentIndex).equals(checkItem)) {//选中商品
                //取出库存
                if (sku.getStore() >= 1) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    public interface SelectedListener {
        void onSelectedChanged(boolean isAllSelected);

        void onSelectSpecName(String specNameJson);
    }

    public void setSelectedListener(SelectedListener selectedListener) {
        mSelectedlistener = selectedListener;
    }

    /**
     * Cancels requests tagged with this activity and drops the handler, so callbacks that still
     * arrive post nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mSelectedSku = null;
    }

    /**
     * 增加或者减少购物车
     */
    private void addCart(final int isSub) {
        // isSub is the quantity delta, +1 or -1, sent as attrNum; nothing is sent without a user
        // and a matched SKU.
        UserBean bean = DataUtil.judgeUser(getApplicationContext());
        if (bean == null || mSelectedSku == null) {
            return;
        }

        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("attrId", mSelectedSku.getAttrId());//属性id
        map.put("attrNum", "" + isSub);//商品数量
        map.put("goodsId", mSelectedSku.getGoodsId());//商品id
        map.put("userId", bean.getUserId());//用户id
        map.put("type", mGoodType);//类型

        OkHttpUtils.getInstance().postHeaderJson(bean.getUserId(), bean.getToken(),
                Contants.APP_VERSION, map, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/cart/addCart", this, new NetCallback() {
                    @Override
                    public void onFailure(String respCode, String failureMsg) {
                        LogUtil.i(TAG, "onFailure: " + failureMsg);
                        DataUtil.getInstance().sendToastMsg(mHandler, respCode.equals("") ?
                                getString(R.string.the_network_is_unstable_please_try_again_later) : failureMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        // The local quantity is changed before the message is posted, so the
                        // handler reads the new count when it redraws the counter and price.
                        int attrNum = mSelectedSku.getAttrNum();
                        mSelectedSku.setAttrNum(attrNum + isSub);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(1201);
                            message.arg1 = isSub;
                            mHandler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        // A relogin reply is passed to the handler, which can start the relogin
                        // screen and close this one.
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });
    }


}
