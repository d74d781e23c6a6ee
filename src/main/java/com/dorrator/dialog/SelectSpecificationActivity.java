/*
 * Shows a bottom-anchored dialog in which the user picks one value per specification group of a
 * goods item, then a quantity, and hands the matching SKU onward. Intent extras supply the groups,
 * the SKU list and the default price and picture. mOutMap holds the picks per group index, and
 * both the outer SpecAdapter and each row's AttrAdapter read and write it. A tap changes mOutMap,
 * rebinds every row so computEnable can grey out values no stocked SKU allows, then
 * checkAllChecked resolves mSelectedSku. The quantity is stepped by taps or by repeating
 * LongHandle messages while a button is held, and the result goes to a shared listener or back as
 * an activity result.
 */
package com.dorrator.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrator.R;
import com.dorrator.adapter.PKBaseAdapter;
import com.dorrator.adapter.ViewHodler.ViewHolder;
import com.dorrator.bean.home.ParameterEntity;
import com.dorrator.bean.home.detail.SpecificationBean;
import com.dorrator.bean.home.detail.SpecificationList;
import com.dorrator.bean.home.detail.SpecificationSku;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.widget.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectSpecificationActivity extends BaseDialogActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private String TAG = SelectSpecificationActivity.class.getSimpleName();
    private int mType;

    private List<SpecificationBean> mSpecList;
    private List<SpecificationSku> mSkulist;
    private ListView mLv;
    private SpecAdapter adapter;
    /**
     * Key is the index of a specification group in mSpecList; the value holds copies of that
     * group's values with their selection flags, and is the only record of what the user has
     * picked.
     */
    private HashMap<Integer, List<ParameterEntity>> mOutMap;
    /**
     * SKU whose value list is fully covered by the current picks; null while any group is
     * unpicked, and checked before any button hands a result on.
     */
    private SpecificationSku mSelectedSku;
    /**
     * 每次进入此页面商品显示的选中项的价格
     */
    private String mPrice;
    private String mPic;
    private String mStore;
    private TextView mTvRmb;
    private TextView mTvStore;
    private TextView mTvCount;
    private ImageView mIv;

    /**
     * Upper bound for the quantity; replaced by the chosen SKU's stock once every group is picked.
     */
    private int mGoodsCount = 100;
    /**
     * Quantity the user has set, kept in step with the text of mTvCount, which the click handlers
     * parse for the count they send.
     */
    private int mUserCount = 1;
    TextView mTvAdd;
    TextView mTvSub;
    /**
     * Delay in milliseconds between repeated steps while + or − is held.
     */
    private int LONG_INTERVAL_TIME_MSG = 150;
    private LongHandle mLongHandle = new LongHandle(this);
    /**
     * A value is only offered when some matching SKU has at least this much stock.
     */
    private int minStoreCount = 1;
    /**
     * 订单状态，等于2时显示团购价
     */
    private int mOrderStatus;
    private int mStatus;
    private int mBeGroup;
    @BindView(R.id.ll_bottom)
    View mBottomView;
    /**
     * When true, setData preselects the first value of every group so a SKU can be resolved before
     * any tap.
     */
    private boolean mIsDefaultSpec;

    @Override
    protected int setRootResID() {
        // All intent extras are read here, before any view exists; the list extra must be present
        // because its lists are read at once. Type 1 picks the cart / buy-now layout, any other
        // type the layout whose bottom buttons depend on the status extra.
        mType = getIntent().getIntExtra("type", 1);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        SpecificationList intentParcelable = getIntent().getParcelableExtra("list");
        mSpecList = intentParcelable.getList();
        mSkulist = intentParcelable.getSkuList();
        mPrice = getIntent().getStringExtra("price");
        mStore = getIntent().getStringExtra("store");
        mPic = getIntent().getStringExtra("img_url");
        mOrderStatus = getIntent().getIntExtra("order_stauts", -1);
        mBeGroup = getIntent().getIntExtra("beGroup", 0);
        return mType == 1 ? R.layout.select_specification_dialog_layout : R.layout.select_spec_distr_dialog_layout;
    }

    /**
     * Restores the look of an incomplete selection: empty stock text and the picture and price
     * passed in with the intent.
     */
    private void showUnselectView() {
        mTvStore.setText("");
        GlideUtils.portrait(getApplicationContext(), mPic, mIv);
        mTvRmb.setText(mPrice);
    }

    /**
     * Builds mOutMap from mSpecList with fresh copies of each value, so selection flags never
     * touch the beans from the intent. Needs mIsDefaultSpec and the quantity buttons from
     * initView, because the default path ends in checkAllChecked.
     */
    private void setData() {
        mOutMap = new HashMap<>();
        if (null == mSpecList) {
            return;
        }
        for (int i = 0; i < mSpecList.size(); i++) {
            SpecificationBean pkBean = mSpecList.get(i);
            List<ParameterEntity> inList = new ArrayList();
            for (int j = 0; j < pkBean.getList().size(); j++) {
                ParameterEntity pk = new ParameterEntity(pkBean.getList().get(j));
                // With defaults on, index 0 of each group starts selected, e.g. groups [Red, Blue]
                // and [M, L] start as Red and M.
                if (mIsDefaultSpec) {
                    if (j == 0) {
                        pk.setSelected(true);
                    } else {
                        pk.setSelected(false);
                    }
                } else {
                    pk.setSelected(false);
                }

                inList.add(pk);
            }

            mOutMap.put(i, inList);
        }
        // Only the default path can leave every group picked here, so only then is a SKU looked
        // up.
        if (mIsDefaultSpec) {
            checkAllChecked();
        }
    }

    @Override
    protected int setHeight() {
        // The dialog takes 80% of the display height.
        return (int) (mDisplay.getHeight() * 0.8);
    }

    @Override
    protected float setAlph() {
        return -1f;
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
        return true;
    }

    @Override
    protected int setWidth() {
        // Anchors the window to the bottom of the screen before returning the full display width.
        this.getWindow().setGravity(Gravity.BOTTOM);
        return mDisplay.getWidth() * 1;
    }

    @Override
    protected void initData() {
        // The listener is set before setData, because setData may call checkAllChecked, which
        // reports to it.
        adapter = new SpecAdapter(mSpecList, getApplicationContext(), R.layout.select_specification_item_layout);
        setSelectedListener(new SelectedListener() {
            @Override
            public void onSelectedChanged(boolean allSelect) {
                // With all groups picked, the quantity limit becomes the SKU's stock and a shown
                // count above it is cut down, e.g. stock 3 with 5 shown sets both mTvCount and
                // mUserCount to 3.
                if (allSelect && null != mSelectedSku) {
                    mGoodsCount = mSelectedSku.getStore();
                    if (mGoodsCount < Integer.valueOf(mTvCount.getText().toString())) {
                        mTvCount.setText(mGoodsCount + "");
                        mUserCount = mGoodsCount;
                    }
                    // An empty picture string keeps the current image.
                    if (!mSelectedSku.getPicture().equals("")) {
                        GlideUtils.portrait(getApplicationContext(), mSelectedSku.getPicture(), mIv);
                    }
                    // Order status 2 shows the SKU's group price, any other status its goods
                    // price.
                    if (mOrderStatus == 2) {
                        mTvRmb.setText(String.valueOf(mSelectedSku.getGroupPrice()));
                    } else {
                        mTvRmb.setText(String.valueOf(mSelectedSku.getGoodsPrice()));
                    }
                    mTvStore.setText("库存 " + mSelectedSku.getStore());
                } else {
                    showUnselectView();
                }
            }
        });
        setData();
        mLv.setAdapter(adapter);
        // Sets + and − to match allSelected, which stays false unless the defaults resolved a full
        // selection.
        checkEnable();
    }

    /**
     * Enables the quantity buttons only while every group has a pick; the return value is always
     * true and unused here.
     */
    private boolean checkEnable() {
        if (allSelected) {
            mTvAdd.setEnabled(true);
            mTvSub.setEnabled(true);
        } else {
            mTvAdd.setEnabled(false);
            mTvSub.setEnabled(false);
        }
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {

        mTvAdd = (TextView) findViewById(R.id.tv_add);
        mTvSub = (TextView) findViewById(R.id.tv_sub);
        mLv = (ListView) findViewById(R.id.lv);
        mTvRmb = (TextView) findViewById(R.id.tv_rmb);
        mTvStore = (TextView) findViewById(R.id.tv_goods_count);
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mIv = (ImageView) findViewById(R.id.iv_goods_icon);
        findViewById(R.id.ll_back).setOnClickListener(this);
        mIsDefaultSpec = getIntent().getBooleanExtra("isDefaultSpec", false);
        if (mType == 1) {//加入到购物车或者立即购买

            findViewById(R.id.tv_add_shoppingcat).setOnClickListener(this);
            TextView tvImmBuy = (TextView) findViewById(R.id.tv_immdiately_buy);
            // When beGroup is 0 the buy button is labelled as a plain confirm, but its click still
            // runs the buy-now branch of onClick.
            if (mBeGroup == 0) {
                tvImmBuy.setText("确定");
            }
            tvImmBuy.setOnClickListener(this);
        } else {//提交
            mStatus = getIntent().getIntExtra("status", -1);
            View submit = findViewById(R.id.tv_submit);//提交按钮

            // Status -1 (no status extra) shows the cart and buy-now bar and hides submit; any
            // other status hides the bar and shows submit, which returns that status in the
            // result.
            if (mStatus == -1) {
                mBottomView.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_add_shoppingcat).setOnClickListener(this);//加入购物车
                submit.setVisibility(View.GONE);
                findViewById(R.id.tv_immdiately_buy).setOnClickListener(this);//立即购买
            } else {
                mBottomView.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);
                submit.setOnClickListener(this);

            }
        }
        setOnClick();
        // Shows the intent's price and picture until a full selection exists.
        showUnselectView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnClick() {
        mTvSub.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvSub.setOnLongClickListener(this);
        mTvAdd.setOnLongClickListener(this);
        // Touch listeners catch the finger lifting so a held-button repeat can stop.
        mTvAdd.setOnTouchListener(this);
        mTvSub.setOnTouchListener(this);

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add://增加
                addCount(this);
                break;
            case R.id.tv_sub://减少
                subCount(this);
                break;
            case R.id.tv_add_shoppingcat://添加购物车
                // Every hand-off button refuses to act until a SKU is resolved.
                if (null == mSelectedSku) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还未选择商品规格~");
                    return;
                }
                // Type 1 passes the SKU and the count parsed from mTvCount to the shared goods
                // listener, if one is registered, and closes; other types return them with result
                // code 1222 and status 2 for the cart.
                if (mType == 1) {
                    if (null != DataUtil.getInstance().getGoodsOperationLinstener()) {
                        DataUtil.getInstance().getGoodsOperationLinstener().goodsAddShoppingCart(mSelectedSku, Integer.valueOf(mTvCount.getText().toString()));
                    }
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bean", mSelectedSku);
                    intent.putExtra("count", Integer.valueOf(mTvCount.getText().toString()));
                    intent.putExtra("status", 2);
                    setResult(1222, intent);
                    finish();
                }
                break;
            case R.id.tv_immdiately_buy://立即购买
                if (null == mSelectedSku) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还未选择商品规格~");
                    return;
                }
                if (mType == 1) {
                    if (null != DataUtil.getInstance().getGoodsOperationLinstener()) {
                        DataUtil.getInstance().getGoodsOperationLinstener().goodsImmBuy(mSelectedSku, Integer.valueOf(mTvCount.getText().toString()));
                    }
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("bean", mSelectedSku);
                    intent.putExtra("count", Integer.valueOf(mTvCount.getText().toString()));
                    // Status 1 marks buy-now in the returned result.
                    intent.putExtra("status", 1);
                    setResult(1222, intent);
                    finish();
                }
                break;

            case R.id.tv_submit://提交
                if (null == mSelectedSku) {
                    DataUtil.getInstance().showToast(getApplicationContext(), "您还未选择商品规格~");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("bean", mSelectedSku);
                intent.putExtra("count", Integer.valueOf(mTvCount.getText().toString()));
                // Submit passes back the status the dialog was opened with.
                intent.putExtra("status", mStatus);
                setResult(1222, intent);
                finish();

                break;
            case R.id.ll_back://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Steps the quantity down, never below 1; reaching the floor also cancels any held-button
     * repeat.
     */
    private void subCount(SelectSpecificationActivity select) {
        if (mUserCount <= 1) {
            if (null != mLongHandle) {
                mLongHandle.removeMessages(1);
            }
            return;
        }
        mUserCount--;
        select.mTvCount.setText(mUserCount + "");
    }

    private void addCount(SelectSpecificationActivity select) {
        // Stops at mGoodsCount, shows a toast and cancels the held-button repeat; e.g. with stock
        // 3 and count 3 a further tap only warns.
        if (mUserCount == mGoodsCount) {
            DataUtil.getInstance().showToast(getApplicationContext(), "超出范围了~");
            if (null != mLongHandle) {
                mLongHandle.removeMessages(1);
            }
            return;
        }
        mUserCount++;
        select.mTvCount.setText(mUserCount + "");
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != mLongHandle) {
            // Starts the repeat: message 1 with arg1 0 for + or 1 for −, first handled after
            // LONG_INTERVAL_TIME_MSG, after which LongHandle keeps posting its own next step.
            Message msg = mLongHandle.obtainMessage(1);
            if (v.getId() == R.id.tv_add) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
            mLongHandle.sendMessageDelayed(msg, LONG_INTERVAL_TIME_MSG);
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger removes any pending repeat message; returning false leaves the view's
        // own click and long-click handling in place.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (null != mLongHandle) {
                mLongHandle.removeMessages(1);
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued repeats and drops the handler, so a step already running in hadleMsg sees
        // null and posts no further message.
        if (null != mLongHandle) {
            mLongHandle.removeMessages(1);
            mLongHandle = null;
        }
    }

    /**
     * True once every group has a pick; set by checkAllChecked and read by checkEnable.
     */
    private boolean allSelected = false;

    /**
     * Collects and counts the names of all picked values; when the count equals the number of
     * groups, it looks for a SKU whose values all appear among the picks. E.g. picks Red and XL
     * give "Red;XL;", split to [Red, XL]; a SKU listing [Red, XL] is emptied by removeAll and
     * becomes mSelectedSku.
     */
    private void checkAllChecked() {
        StringBuilder builder = new StringBuilder();
        int count = 0;

        Set<Map.Entry<Integer, List<ParameterEntity>>> set = mOutMap.entrySet();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : set) {
            List<ParameterEntity> pkBeans = entry.getValue();
            for (int i = 0; i < pkBeans.size(); i++) {
                if (pkBeans.get(i).isSelected()) {
                    count++;
                    builder.append(pkBeans.get(i).getName() + ";");
                }

            }

        }

        String s = builder.toString();
        // Kept so that false is reported only on a change from complete to incomplete, while a
        // complete selection is reported on every call.
        boolean oldAllSlelected = allSelected;
        if (count == mSpecList.size()) {
            allSelected = true;
            String[] spStrings = s.trim().split(";");
            for (int j = 0; j < mSkulist.size(); j++) {
                for (int k = 0; k < mSkulist.get(j).getList().size(); k++) {
                    // Works on a copy so removeAll leaves the SKU's own list intact.
                    List<String> tempSkuListString = new ArrayList<String>(mSkulist.get(j).getList());
                    tempSkuListString.removeAll(Arrays.asList(spStrings));
                    if (tempSkuListString.size() == 0) {
                        mSelectedSku = mSkulist.get(j);
                        break;
                    }

                }
            }
            checkEnable();
            if( null != mSelectedlistener) {
                mSelectedlistener.onSelectedChanged(true);
            }
        } else {

            allSelected = false;
            // Any missing pick clears the SKU and disables + and − directly.
            mSelectedSku = null;
            mTvAdd.setEnabled(false);
            mTvSub.setEnabled(false);
            if (null != mSelectedlistener && oldAllSlelected != allSelected) {
                mSelectedlistener.onSelectedChanged(false);
            }
        }

    }

    /**
     * Outer list adapter: one row per specification group, each with a FlowLayout of that group's
     * values.
     */
    class SpecAdapter extends PKBaseAdapter {
        private List<AttrAdapter> attrAdapters = new ArrayList<>();

        public SpecAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        public SpecAdapter(List<SpecificationBean> list, Context context, int itemLayoutId) {
            super(list, context, itemLayoutId);
        }

        @Override
        protected void initView(View convertView, ViewHolder holder) {
            holder.mFlw = (FlowLayout) convertView.findViewById(R.id.flow);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_specification);

        }

        @Override
        protected void bindData(int position, ViewHolder holder, Object obj) {
            SpecificationBean pkB = (SpecificationBean) obj;
            holder.tv1.setText(pkB.getName());
            List<ParameterEntity> inList = new ArrayList<>();
            for (int i = 0; i < pkB.getList().size(); i++) {
                ParameterEntity pk = new ParameterEntity(pkB.getList().get(i));
                pk.setEnable(computEnable(position, pk.getName()));
                pk.setSelected(mOutMap.get(position).get(i).isSelected());
                inList.add(pk);
            }

            AttrAdapter inAdapterTemp;
            // One AttrAdapter per row position is kept and reused; a reused one gets the new list
            // and position through notifyDataChange.
            if (attrAdapters.size() <= position) {

                inAdapterTemp = new AttrAdapter(inList, mContext, R.layout.item_choice_layout, position);
                attrAdapters.add(inAdapterTemp);
            } else {
                inAdapterTemp = attrAdapters.get(position);
                if (null == inAdapterTemp) {
                    inAdapterTemp = new AttrAdapter(inList, mContext, R.layout.item_choice_layout, position);
                    attrAdapters.add(inAdapterTemp);
                } else {
                    inAdapterTemp.notifyDataChange(position, inList);
                }

            }

            holder.mFlw.setAdapter(inAdapterTemp);

        }
    }

    /**
     * Tells whether value s in group position can still be picked, given the picks in all other
     * groups. It gathers the picked name of each other group, keeps the SKUs that agree with all
     * of them at those indexes, and returns true if a kept SKU has s at position with stock of at
     * least minStoreCount. E.g. with Red picked in group 0, asking about XL in group 1 keeps the
     * Red SKUs and enables XL only if a stocked Red/XL SKU exists.
     */
    private boolean computEnable(int position, String s) {
        String skuStringTemp;
        HashMap<Integer, String> map = new HashMap<>();
        Set<Map.Entry<Integer, List<ParameterEntity>>> setTemp = mOutMap.entrySet();
        for (Map.Entry<Integer, List<ParameterEntity>> entry : setTemp) {
            List<ParameterEntity> pkBeans = entry.getValue();
            skuStringTemp = null;
            for (int i = 0; i < pkBeans.size(); i++) {
                if (pkBeans.get(i).isSelected()) {
                    skuStringTemp = pkBeans.get(i).getName();
                }

            }
            // The group being tested is left out, so its own current pick never blocks its other
            // values.
            if (null != skuStringTemp && entry.getKey() != position) {
                map.put(entry.getKey(), skuStringTemp);
            }

        }

        List<SpecificationSku> skuTemp = new ArrayList<>();
        for (int i = 0; i < mSkulist.size(); i++) {
            SpecificationSku tempSku = mSkulist.get(i);
            boolean flag = true;
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                Integer key = entry.getKey();
                String value = entry.getValue();
                // A SKU's value list is indexed by group position, in the same order as mSpecList.
                String sTemp = tempSku.getList().get(key);
                if (!sTemp.equals(value)) {
                    flag = false;
                }
            }

            if (flag) {
                skuTemp.add(tempSku);
            }

        }

        boolean enable = false;
        for (int i = 0; i < skuTemp.size(); i++) {
            SpecificationSku tempSku = skuTemp.get(i);
            List<String> stringList = tempSku.getList();

            // A SKU with no entry at this position ends the search with the result found so far.
            if (stringList.size() <= position) {
                return enable;
            }

            String sTemp = stringList.get(position);
            if (sTemp.equals(s) && tempSku.getStore() >= minStoreCount) {
                enable = true;
            }

        }

        return enable;
    }

    /**
     * Tells the dialog when the selection becomes complete (true) or stops being complete (false).
     */
    public interface SelectedListener {

        void onSelectedChanged(boolean allSelect);
    }

    private SelectedListener mSelectedlistener;

    public void setSelectedListener(SelectedListener selectedListener) {
        mSelectedlistener = selectedListener;
    }

    /**
     * Static handler that performs a quantity step on message 1 and posts the next step after
     * LONG_INTERVAL_TIME_MSG, until a bound, a finger lift or onDestroy removes it.
     */
    public static class LongHandle extends ActivityBaseHandler {

        public LongHandle(Activity mainActivity) {
            super(mainActivity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mainActivity) {

            SelectSpecificationActivity select = (SelectSpecificationActivity) mainActivity;
            switch (msg.what) {
                case 1:
                    // arg1 0 means add and any other value subtract, as set in onLongClick; the
                    // same arg1 is carried into the next message.
                    boolean add = msg.arg1 == 0 ? true : false;
                    if (add) {
                        select.addCount(select);
                    } else {
                        select.subCount(select);
                    }

                    // onDestroy sets mLongHandle to null, which ends the chain here.
                    if (select.mLongHandle != null) {
                        Message _msg = select.mLongHandle.obtainMessage(1);
                        _msg.arg1 = msg.arg1;
                        select.mLongHandle.sendMessageDelayed(_msg, select.LONG_INTERVAL_TIME_MSG);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Inner adapter for one group's values; outPosition is that group's index and the key into
     * mOutMap.
     */
    public class AttrAdapter extends PKBaseAdapter {
        private int outPosition;

        public AttrAdapter(Context context, int itemLayoutId, int position) {
            super(context, itemLayoutId);
            this.outPosition = position;
        }

        public AttrAdapter(List<ParameterEntity> list, Context context, int itemLayoutId, int position) {
            super(list, context, itemLayoutId);
            this.outPosition = position;
        }

        @Override
        protected void initView(View convertView, ViewHolder holder) {
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv);
        }

        @Override
        protected void bindData(final int position, final ViewHolder holder, Object obj) {
            final ParameterEntity pkBean = (ParameterEntity) obj;
            holder.tv1.setText(pkBean.getName());
            holder.tv1.setEnabled(pkBean.isEnable());
            holder.tv1.setSelected(pkBean.isSelected());
            // A tap on an enabled value clears every pick in its group, then sets the tapped one
            // to the opposite of its shown state, so tapping a picked value leaves the group
            // empty.
            holder.tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!v.isEnabled()) {
                        return;
                    }
                    List<ParameterEntity> pkBeans = mOutMap.get(outPosition);
                    for (int i = 0; i < pkBeans.size(); i++) {
                        pkBeans.get(i).setSelected(false);
                    }
                    pkBeans.get(position).setSelected(!holder.tv1.isSelected());
                    // Rebinding the outer list recomputes the enabled state in every group before
                    // checkAllChecked resolves the SKU.
                    adapter.notifyDataSetChanged();
                    checkAllChecked();
                }
            });
        }

       /**
        * Lets a reused adapter take a new group index and value list, then redraws.
        */
       public void notifyDataChange(int outPosition, List<ParameterEntity> list){
           this.outPosition = outPosition;
           this.mList = list;
           notifyDataSetChanged();
       }
    }
}
