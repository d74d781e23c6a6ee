/*
 * Shows a bottom-anchored dialog where the user picks one option per specification group of a
 * product, such as colour or size, and gets back the matching SKU. onRefresh runs querySpecs,
 * which fetches the attribute list; the parsed result goes through mHandler to setData, which
 * splits it into groups and SKUs and builds mOutMap, the per-group selection state. SpecAdapter
 * draws one row per group, each filled by an AttrAdapter whose options are enabled through
 * computEnable. Each option click updates mOutMap and calls checkAllChecked, which looks up the
 * matching SKU and tells the listener to redraw the header. The buy button returns the chosen SKU
 * with result code 500.
 */
package com.dorrator.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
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
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeSpecificationActivity extends BaseDialogActivity implements ISingleRefreshListener {
    private String TAG = ChangeSpecificationActivity.class.getSimpleName();
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.tv_goods_count)
    TextView mTvStore;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.iv_goods_icon)
    ImageView mIv;

    /**
     * Read in initView before the first refresh, because querySpecs puts it into the request URL.
     */
    private String mGoodsID;

    /**
     * Each SKU's list holds one option name per group, in group order; computEnable indexes it by
     * group position.
     */
    private List<SpecificationSku> mSkulist;
    private List<SpecificationBean> mSpecList;
    /**
     * Key is the group's index in mSpecList; the value holds copies of that group's options with
     * their selection flags. bindData rebuilds its entities on every bind and copies the selection
     * from here, so this map is what keeps the choices.
     */
    private HashMap<Integer, List<ParameterEntity>> mOutMap;
    /**
     * Earlier choice as option names joined by ';', one per group, used for preselection in
     * setData.
     */
    private String mess;
    private SpecAdapter adapter;
    private SelectedListener mSelectedlistener;
    /**
     * SKU matching a full selection; null when any group is still unchosen, which is the case the
     * buy button checks.
     */
    private SpecificationSku mSelectedSku;

    /**
     * Fallback stock, image and price shown while no full combination is selected.
     */
    private int mStore;
    private String mPic;
    private double mPrice;
    /**
     * Result of the previous checkAllChecked, kept so the "deselected" callback fires only on a
     * change from complete to incomplete.
     */
    private boolean allSelected = false;
    /**
     * Selected names each followed by ';', for example "Red;XL;".
     */
    private String mAttrName = "";

    public interface SelectedListener{
        void onSelectedChanged(boolean selected);
    }


    @Override
    protected int setHeight() {
        // 80% of screen height; the width is the full screen width.
        return (int)(mDisplay.getHeight() * 0.8);
    }

    @Override
    protected int setWidth() {
        // Gravity is set as a side effect of the width query so the dialog sits against the bottom
        // edge.
        getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth() *1;
    }

    @Override
    protected float setAlph() {
        return 0f;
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
    protected boolean isFinishOnTouchOutside() {
        return false;
    }

    @Override
    protected int setRootResID() {
        return R.layout.change_specification_dialog_layout;
    }

    @Override
    protected void initData() {
        mStore = getIntent().getIntExtra("store", 0);
        mPic = getIntent().getStringExtra("img_url");
        mPrice =getIntent().getDoubleExtra("price",0);
        mess = getIntent().getStringExtra("mess");
        mOutMap =  new HashMap<>();
        // A null extra is turned into "" so the split in setData works; splitting "" gives one
        // empty element.
        if (mess==null){
            mess = "";
        }

        // mSpecList has not been loaded yet here; setData later hands the loaded groups to this
        // adapter through setDataList.
        adapter = new SpecAdapter(mSpecList, getApplicationContext(), R.layout.select_specification_item_layout);
        mLv.setAdapter(adapter);
        showUnselectView();
        // With a full selection the header shows the SKU's stock, price and picture; otherwise it
        // returns to the intent's fallback values.
        setSelectedListener(new SelectedListener() {
            @Override
            public void onSelectedChanged(boolean selected) {
                if (selected && mSelectedSku != null){
                    mTvStore.setText("库存 "+ mSelectedSku.getStore());
                    mTvRmb.setText(""+ mSelectedSku.getGoodsPrice());
                    GlideUtils.portrait(getApplicationContext(), mSelectedSku.getPicture(), mIv);
                }else{
                    showUnselectView();
                }
            }
        });
    }

    private void showUnselectView() {
        mTvStore.setText("库存 "+ mStore);
        GlideUtils.portrait(getApplicationContext(),mPic,mIv);
        mTvRmb.setText(""+mPrice);
    }

    @Override
    protected void initView() {
        mGoodsID = getIntent().getStringExtra("goodsId");
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        // The listener registered just above routes refreshes to querySpecs through onRefresh.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    private void querySpecs() {
        UserBean mUserBean = DataUtil.judgeUser(getApplicationContext());
        // With no logged-in user, the refresh spinner is stopped and no request is sent.
        if (mUserBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(mUserBean.getUserId(), mUserBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getGoodsAttrList/" + mGoodsID, ChangeSpecificationActivity.this, new NetCallback() {
            @Override
            public void onFailure(String message, String errorMessage) {
                // An empty message shows the generic network-unstable text; otherwise the server's
                // errorMessage is shown.
                DataUtil.getInstance().sendToastMsg(mHandler, message.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMessage);
            }

            @Override
            public void onResponseSuccessful(String result) {
                List<GoodsAttrList> goodAttrList = GetJsonDataUtil.getParseList(result, GoodsAttrList.class);
                // The parsed list goes through the handler rather than being applied here, so
                // setData and the view updates run on the handler's thread; mHandler is null after
                // onDestroy, so a late response is dropped.
                if (mHandler != null) {
                    Message handlerMsg = mHandler.obtainMessage(1002);
                    handlerMsg.obj = goodAttrList;
                    mHandler.sendMessage(handlerMsg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    @Override
    public void onRefresh() {
        querySpecs();
    }

    /**
     * Static nested handler; ActivityBaseHandler passes the owning activity into hadleMsg, which
     * casts it back to this type.
     */
    static class ChangeSpecHandler extends ActivityBaseHandler {

        public ChangeSpecHandler(Activity context) {
            super(context);
        }

        @Override
        protected void hadleMsg(Message msg, Activity context) {
            ChangeSpecificationActivity activity = (ChangeSpecificationActivity) context;
            switch (msg.what) {
                case 1001:
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1002:
                    activity.mRefreshRelativeLayout.positiveRefreshComplete();
                    List<GoodsAttrList> list = (List<GoodsAttrList>) msg.obj;
                    // Only a non-empty list turns off pull-to-refresh; after a failure or an empty
                    // reply the user can pull again.
                    if (list != null && list.size() > 0) {
                        SpecificationList specificationList = GetJsonDataUtil.getSpecification(list);
                        activity.setData(activity,specificationList);
                        activity.mRefreshRelativeLayout.setPositiveEnable(false);
                    }
                    break;
                // Opens the re-login screen and closes this dialog.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    context.finish();
                    break;
            }
        }
    }

    private Handler mHandler = new ChangeSpecHandler(this);

    /**
     * For each group i, copies its options into fresh entities. When mess has exactly one part per
     * group, the option named split[i] is selected. Example: with mess "Red;XL" and groups colour
     * and size, "Red" and "XL" become selected. With "Red" alone against two groups, nothing is
     * preselected. If any option matched, checkAllChecked fills in mSelectedSku and the header.
     */
    private void setData(ChangeSpecificationActivity activity, SpecificationList list) {
        // If the adapter is not set up yet, the loaded data is ignored.
        if (activity.adapter==null){
            return;
        }
        activity.mSpecList = list.getList ();
        activity.mSkulist = list.getSkuList();
        String[] split = mess.split(";");
        boolean isMatch = false;
        for (int i = 0; i < activity.mSpecList.size(); i++) {
            SpecificationBean outBean = activity.mSpecList.get(i);
            List<ParameterEntity> parameterEntities = new ArrayList<>();
            for (int j = 0; j < outBean.getList().size (); j++) {
                ParameterEntity entity = new ParameterEntity(outBean.getList().get(j));
                if (split.length == activity.mSpecList.size()){
                    if (split[i].equals(entity.getName())){
                        entity.setSelected(true);
                        isMatch = true;
                    }else{
                        entity.setSelected(false);
                    }
                }else{
                    entity.setSelected(false);
                }
                parameterEntities.add(entity);
            }
            activity.mOutMap.put(i,parameterEntities);
        }

        adapter.setDataList(mSpecList);
        if (isMatch){
            checkAllChecked();
        }
    }

    /**
     * One row per group. It keeps one AttrAdapter per row in attrAdapters, so a rebind refreshes
     * the existing option adapter instead of creating a new one.
     */
    class SpecAdapter extends PKBaseAdapter {
        private List<AttrAdapter> attrAdapters = new ArrayList<>();

        public SpecAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public SpecAdapter(List mList, Context mContext, int mLayoutId) {
            super(mList, mContext, mLayoutId);
        }

        @Override
        protected void initView(View convertView, ViewHolder holders) {
            holders.mFlw = (FlowLayout) convertView.findViewById(R.id.flow);
            holders.tv1 = (TextView) convertView.findViewById(R.id.tv_specification);
        }

        @Override
        protected void bindData(int position, ViewHolder holders, Object valueObj) {
            SpecificationBean bean = (SpecificationBean) valueObj;
            holders.tv1.setText(bean.getName ());

            // Builds new entities on every bind. Enablement is recomputed from the other groups'
            // current choices, and the selection flag is copied from mOutMap at the same index.
            // This relies on setData having stored the options in the same order as
            // bean.getList().
            List<ParameterEntity> attrList = new ArrayList<>();
            for (int i = 0; i < bean.getList().size(); i++) {
                ParameterEntity entity = new ParameterEntity(bean.getList().get(i));
                boolean enable = computEnable(position,entity.getName());
                entity.setEnable(enable);
                entity.setSelected(mOutMap.get(position).get(i).isSelected());
                attrList.add(entity);
            }

            AttrAdapter adapter = null;
            // A cached adapter gets the new list through notifyDataChange; otherwise a new one is
            // appended to the cache.
            if (attrAdapters.size() > position) {
                adapter = attrAdapters.get(position);
                if (adapter == null) {
                    adapter = new AttrAdapter(attrList, mContext, R.layout.item_choice_layout, position);
                    attrAdapters.add(adapter);
                } else {
                    adapter.notifyDataChange(position,attrList);
                }
            } else {
                adapter = new AttrAdapter(attrList, mContext, R.layout.item_choice_layout, position);
                attrAdapters.add(adapter);
            }
            holders.mFlw.setAdapter(adapter);
        }

    }

    /**
     * Option chips for one group; outPosition is that group's key in mOutMap.
     */
    public class AttrAdapter extends PKBaseAdapter {
        private int outPosition;
        public AttrAdapter(Context context, int layoutId, int position) {
            super(context, layoutId);
            outPosition = position;
        }

        public AttrAdapter(List mList, Context mContext, int mLayoutId, int position) {
            super(mList, mContext, mLayoutId);
            this.outPosition = position;
        }

        @Override
        protected void initView(View convertView, final ViewHolder holders) {
            holders.tv1 = (TextView) convertView.findViewById(R.id.tv);
        }

        @Override
        protected void bindData(final int position, final ViewHolder holders, Object valueObj) {
            final ParameterEntity obj = (ParameterEntity) valueObj;
            holders.tv1.setText(obj.getName());
            holders.tv1.setEnabled(obj.isEnable());
            holders.tv1.setSelected(obj.isSelected());
            holders.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled options have no in-stock SKU left under the current choices, so
                    // clicks on them do nothing.
                    if (!v.isEnabled()) {
                        return;
                    }
                    // Clears the whole group, then sets the clicked option to the opposite of its
                    // shown state. Clicking a new option moves the selection to it; clicking the
                    // selected one leaves the group empty.
                    List<ParameterEntity> attrList = mOutMap.get(outPosition);
                    for (int j = 0; j < attrList.size(); j++) {
                        attrList.get(j).setSelected(false);
                    }
                    attrList.get(position).setSelected(!holders.tv1.isSelected());
                    adapter.notifyDataSetChanged();
                    // Re-evaluates completeness after every click, including a deselection.
                    checkAllChecked();
                }
            });
        }

        /**
         * Swaps in the rebuilt option list and group index from SpecAdapter.bindData.
         */
        public void notifyDataChange(int position, List<ParameterEntity> attrList) {
                this.outPosition = position;
                this.mList = attrList;
            notifyDataSetChanged();
        }
    }


    /**
     * 检查是否全选
     */
    private void checkAllChecked() {
        // Counts the selected options across all groups and joins their names with ';'. Example:
        // with colour and size groups and Red and XL chosen, cNum is 2 and sb is "Red;XL;".
        StringBuilder sb = new StringBuilder();
        int cNum = 0;
        for (Map.Entry<Integer, List<ParameterEntity>> entry : mOutMap.entrySet()) {
            List<ParameterEntity> attrList = entry.getValue();
            for (int i = 0; i < attrList.size(); i++) {
                if (attrList.get(i).isSelected()) {
                    cNum++;
                    sb.append(attrList.get(i).getName()+";");
                }
            }
        }
        String substring = sb.toString();

        // Clicks keep at most one selection per group, so the count equals the number of groups
        // only when every group has a choice.
        boolean isAllChecked = (cNum == mSpecList.size());
        boolean preAllChecked = allSelected;
        if (isAllChecked) {
            mAttrName = substring;
            allSelected = true;

            // Splitting drops the trailing empty piece. A SKU matches when removing the selected
            // names leaves nothing of its list: [Red, XL] minus {Red, XL} is empty. The outer loop
            // goes on after a match, so the last matching SKU wins.
            String[] attrNames = substring.trim().split(";");
            for (int i = 0; i < mSkulist.size(); i++) {
                for (int j = 0; j < mSkulist.get(i).getList().size(); j++) {
                    List<String> tmp = new ArrayList<>(mSkulist.get(i).getList());
                    tmp.removeAll(Arrays.asList(attrNames));
                    if (tmp.size() == 0) {
                        mSelectedSku = mSkulist.get(i);
                        break;
                    }
                }
            }
            // Fires on every complete selection, so the header also updates when the user switches
            // from one full combination to another.
            if (mSelectedlistener != null) {
                mSelectedlistener.onSelectedChanged(true);
            }
        } else {
            allSelected = false;
            mSelectedSku = null;
            // Fires only on the change from complete to incomplete, so further deselections don't
            // reset the header again.
            if (mSelectedlistener != null && preAllChecked != allSelected) {
                mSelectedlistener.onSelectedChanged(false);
            }
        }

    }

    /**
     * Returns whether option text in group outPosition can be chosen. It first collects the other
     * groups' current choices, then keeps the SKUs that agree with all of them. The option is
     * enabled if any kept SKU has text at outPosition and a store of 1 or more. Example: with XL
     * chosen in group 1, colour "Red" in group 0 is enabled only if [Red, XL] has stock.
     */
    private boolean computEnable(int outPosition, String text) {
        //存放已选择
        HashMap<Integer,Object> selectedMap = new HashMap<>();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : mOutMap.entrySet()) {
            List<ParameterEntity> attrList = entry.getValue();
            // If a group had several flags set, the last one counts.
            String selectedName = null;
            for (int j = 0; j < attrList.size(); j++) {
                if (attrList.get(j).isSelected()){
                    selectedName = attrList.get(j).getName();
                }
            }
            // The group being checked is left out, so its own options stay available for
            // switching.
            if (selectedName != null && entry.getKey() != outPosition){
                selectedMap.put(entry.getKey(),selectedName);
            }
        }
        List<SpecificationSku> contantList = new ArrayList<>();

        for (int i = 0; i < mSkulist.size(); i++) {
            SpecificationSku sku = mSkulist.get(i);
            boolean isContant = true;
            for (Map.Entry<Integer, Object> outEntry : selectedMap.entrySet()) {
                Integer key = outEntry.getKey();
                // A group's choice is compared with the SKU value at that group's index.
                String con = sku.getList().get(key);
                isContant &= (con.equals(outEntry.getValue()));
            }
            if (isContant){
                contantList.add(sku);
            }
        }

        boolean result = false;
        for (int j = 0; j < contantList.size(); j++) {
            SpecificationSku sku = contantList.get(j);
            List<String> attrList = sku.getList();
            // A SKU list too short for outPosition ends the scan, returning what was found so far.
            if (attrList.size() > outPosition){
                if (attrList.get(outPosition).equals(text) && sku.getStore() >= 1){
                    result = true;
                }
            }else{
                return result;
            }

        }
        return result;
    }


    /**
     * initData registers the header-updating listener here; checkAllChecked is the only caller.
     */
    public void setSelectedListener(SelectedListener listener){
        mSelectedlistener = listener;
    }

    @OnClick({R.id.ll_back, R.id.tv_immdiately_buy})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_immdiately_buy:
                if (mSelectedSku !=null){
                    Intent intent = new Intent();
                    intent.putExtra("attrId", mSelectedSku.getAttrId());
                    // Strips the final ';', so "Red;XL;" becomes "Red;XL", the form setData reads
                    // back as mess.
                    int lastIndexOf = mAttrName.lastIndexOf(";");
                    if (lastIndexOf > 0)
                        mAttrName = mAttrName.substring(0,lastIndexOf);
                    intent.putExtra("mess", mAttrName);
                    intent.putExtra("price", mSelectedSku.getGoodsPrice());
                    // The caller receives attrId, mess and price under result code 500.
                    setResult(500, intent);
                    finish();
                }else{
                    // The toast appears when not every group has a choice or no SKU matched.
                    DataUtil.getInstance().showToast(getApplicationContext(), "您未选择规格");
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The request was tagged with this activity, so it is cancelled here.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Clears pending messages; nulling the handler makes the response callback skip
            // sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        }
    }
}
