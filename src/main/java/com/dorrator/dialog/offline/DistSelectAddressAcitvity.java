/*
 * Shows the user's same-city service addresses in a bottom sheet and reports the chosen, added,
 * edited or deleted address to the listener held by the DataUtil singleton. initData reads
 * coordinates, the current express id and two area ids from the launching intent, builds the
 * adapter and starts a pull refresh. The refresh runs querySameCityAddress, whose network callback
 * posts the parsed list to the static handler. The handler moves the current address to the top
 * and fills the adapter. clearData cancels requests tagged with this activity and drops the
 * handler and adapter, so later steps check both for null.
 */
package com.dorrator.dialog.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.home.offline.DistrAddAddressActivity;
import com.dorrator.adapter.home.offline.DisSelectAddressAdapter;
import com.dorrator.bean.home.offline.OffAddressBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

public class DistSelectAddressAcitvity extends BaseDialogActivity implements ISingleRefreshListener, DisSelectAddressAdapter.OnChildItemLinstener {

    private static final String TAG = DistSelectAddressAcitvity.class.getSimpleName();
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    private DisSelectAddressAdapter mAdapter;
    private String mExpressID;
    private String mAreaID;
    /**
     * Carries results from the network callbacks to hadleMsg; clearData sets it to null, which is
     * why the success callback tests it before sending.
     */
    private Handler mHandler = new DistrAddressHandler(this);
    /**
     * Index of the row opened for editing by onEditAddress; onActivityResult removes this row when
     * the edit screen reports a deletion (result 114).
     */
    private int mSelectPosition =0;
    /**
     * Area id of the current selection; an edited address keeps being reported as an edit only
     * when both its express id and its area id still match.
     */
    private String mSelectAreaId;

    /**
     * Static handler that gets the activity from its base class in hadleMsg and casts it back to
     * reach the private fields.
     */
    static class DistrAddressHandler extends ActivityBaseHandler {

        public DistrAddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {

            DistSelectAddressAcitvity mActivity = (DistSelectAddressAcitvity) activity;

            // 141 carries the parsed address list, 1001 carries toast text and 1110 asks for a new
            // login; every case stops the refresh spinner.
            switch (msg.what) {
                case 141:
                    ArrayList<OffAddressBean> offAddressBeans = (ArrayList<OffAddressBean>) msg.obj;
                    if (mActivity.mAdapter != null) {
                        // Only the first entry whose express id matches is moved to the front,
                        // e.g. [A,B,C] with C matching gives maxPostion 2 and then [C,A,B]; with
                        // no match or an empty id the order is kept.
                        if (!DataUtil.isEmpty(mActivity.mExpressID)) {
                            int maxPostion = -1;
                            for (int i = 0; i < offAddressBeans.size(); i++) {
                                OffAddressBean offAddressBean = offAddressBeans.get(i);
                                if (offAddressBean.getExpressId().equals(mActivity.mExpressID)) {
                                    maxPostion = i;
                                    break;
                                }
                            }
                            if (maxPostion != -1) {
                                OffAddressBean offAddressBean1 = offAddressBeans.get(maxPostion);
                                offAddressBeans.remove(maxPostion);
                                offAddressBeans.add(0,offAddressBean1);
                            }
                        }
                        mActivity.mAdapter.addDataList(offAddressBeans);
                    }
                    // Called even when the adapter has already been cleared, so the spinner never
                    // stays running.
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    break;
                case 1110:
                    mActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    DataUtil.getInstance().startReloginActivity(activity);
                    activity.finish();
                    break;
            }
        }
    }
    /**
     * Parsed from string extras in initData, set to -1 when the extra is empty, and forwarded as
     * doubles to the add-address screen.
     */
    protected double mLatitude;
    protected double mLongitude;

    @Override
    protected int setRootResID() {
        getWindow().setWindowAnimations(R.style.AnimBottom);
        return R.layout.dist_select_address_dialog_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setHeight() {
        getWindow().setGravity(Gravity.BOTTOM);
        // Docks the sheet at the bottom and gives it 80% of the display height, e.g. 1920 px gives
        // 1536.
        return (int) (mDisplay.getHeight() * 0.8);
    }

    @Override
    protected int setWidth() {
        return mDisplay.getWidth();
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        // Touching outside the sheet does not close it; only Cancel, a selection or an activity
        // result finishes it.
        return false;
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
    protected void initData() {

        if (!DataUtil.isEmpty(getIntent().getStringExtra("latitude"))) {
            // A non-empty but non-numeric extra makes Double.valueOf throw NumberFormatException.
            mLatitude = Double.valueOf(getIntent().getStringExtra("latitude"));
        } else {
            mLatitude= -1;
        }
        if (!DataUtil.isEmpty(getIntent().getStringExtra("longitude"))) {
            mLongitude = Double.valueOf(getIntent().getStringExtra("longitude"));
        } else {
            mLongitude= -1;
        }

        mExpressID = getIntent().getStringExtra("expressId");
        mAreaID = getIntent().getStringExtra("areaId");
        mSelectAreaId = getIntent().getStringExtra("selectAreaID");
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        mAdapter = new DisSelectAddressAdapter(getApplicationContext(), R.layout.dis_select_address_item_layout);
        mAdapter.setOnChildItemLinstener(this);
        mAdapter.setExpressId(mExpressID);
        mLv.setAdapter(mAdapter);
        // The listener is registered first because onRefresh is what loads the list through
        // querySameCityAddress.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @OnClick({R.id.tv_cancel, R.id.ll_add})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // clearData runs here and again in onDestroy; its null checks make the second run
                // skip the handler and adapter.
                finish();
                clearData();
                break;
            case R.id.ll_add:
                // Opens the add screen with request code 112; onActivityResult treats a 112 result
                // as an address to select at once.
                Intent intent = new Intent(getApplicationContext(), DistrAddAddressActivity.class);
                intent.putExtra("latitude",mLatitude);
                intent.putExtra("longitude",mLongitude);
                intent.putExtra("areaId",mAreaID);
                startActivityForResult(intent,112);
                break;
        }
    }

    /***
     * 查询同城服务地址
     */

    private void querySameCityAddress() {
        UserBean loginSession = DataUtil.judgeUser(getApplicationContext());
        // No logged-in user: stop the spinner and send no request.
        if (loginSession == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        // Sends user id, token and app version with the request; the activity is the tag that
        // cannelRequestTag in clearData cancels.
        OkHttpUtils.getInstance().requestGetWayAddHeader(loginSession.getUserId(), loginSession.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress/0", this, new NetCallback() {

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        // An empty error code falls back to the generic network-unstable text,
                        // otherwise the server message is shown.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : msg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "onResponseSuccessful: " + result);
                        ArrayList<OffAddressBean> offAddressBeans = GetJsonDataUtil.getParseList(result, OffAddressBean.class);
                        // The list goes through the handler so the adapter is only changed in
                        // hadleMsg; after clearData the handler is null and the result is dropped.
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(141);
                            message.obj = offAddressBeans;
                            mHandler.sendMessage(message);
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
        querySameCityAddress();
    }

    @Override
    public void onEditAddress(int position, OffAddressBean offAddressBean) {
        // Keeps the row index so the deletion result (114) can remove the same row.
        mSelectPosition = position;
        Intent intent = new Intent(getApplicationContext(), DistrAddAddressActivity.class);
        intent.putExtra("bean", offAddressBean);
        intent.putExtra("type", 1);
        intent.putExtra("areaId",mAreaID);
        startActivityForResult(intent,113);
    }

    @Override
    public void onSelectAddress(int position, OffAddressBean offAddressBean) {
        // Tapping the address that is already current does nothing and leaves the sheet open.
        if(offAddressBean.getExpressId().equals(mExpressID)){
            return;
        }
        // Without a registered listener the choice is not reported, but the sheet still closes.
        if (DataUtil.getInstance().getDistrAddressLinstener() != null) {
            DataUtil.getInstance().getDistrAddressLinstener().onSelectAddress(offAddressBean);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            // Drops queued messages so hadleMsg cannot update the adapter after it is released
            // below.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
        }
        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 112 from the add screen: the new address is reported as selected and the sheet
        // closes.
        if(requestCode== 112&&resultCode==112){
            OffAddressBean offAddressBean = data.getParcelableExtra("bean");
            if (DataUtil.getInstance().getDistrAddressLinstener() != null) {
                DataUtil.getInstance().getDistrAddressLinstener().onSelectAddress(offAddressBean);
            }
            finish();
        }else if(requestCode == 113){
            // Deletion: the row at mSelectPosition is removed and the sheet stays open; the size
            // check skips removal if the list has shrunk past that index, and onDeleteAddress
            // fires only when the deleted id is the current express id.
            if(resultCode == 114){
                Intent intent = data;
                String expressId = intent.getStringExtra("expressId");
                if (mAdapter != null) {
                    List<OffAddressBean> dataList = mAdapter.getDataList();
                    if (dataList != null && dataList.size() > mSelectPosition) {
                        dataList.remove(mSelectPosition);
                        mAdapter.notifyDataSetChanged();
                        if(expressId.equals(mExpressID)) {
                            if(DataUtil.getInstance().getDistrAddressLinstener()!=null){
                                DataUtil.getInstance().getDistrAddressLinstener().onDeleteAddress();
                            }
                        }
                    }
                }
            }else if(resultCode==115){
                OffAddressBean offAddressBean = data.getParcelableExtra("bean");
                if (mAdapter != null) {
                    List<OffAddressBean> dataList = mAdapter.getDataList();
                    if (dataList != null && dataList.size() > mSelectPosition) {
                        if(offAddressBean.getExpressId().equals(mExpressID)&&offAddressBean.getAreaId().equals(mSelectAreaId)){
                            if(DataUtil.getInstance().getDistrAddressLinstener()!=null){
                                DataUtil.getInstance().getDistrAddressLinstener().onEditAddress(offAddressBean);
                            }
                        }else{
                            if(DataUtil.getInstance().getDistrAddressLinstener()!=null){
                                DataUtil.getInstance().getDistrAddressLinstener().onSelectAddress(offAddressBean);
                            }
                        }
                    }
                }
                finish();
            }
        }
    }
}
