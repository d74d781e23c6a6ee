/*
 * Shows the signed-in user's shipping addresses in a pull-to-refresh list and lets the user add,
 * edit, delete or set a default address, or, when opened with type 3, pick one address for an
 * order. Every server request goes through OkHttpUtils with the user's id and token and is tagged
 * with this activity. Each request's callbacks hand their result to ManageAddressHandler, which
 * updates mAddressLists, the adapter and the loading view. The isSaving flag keeps add, edit and
 * set-default requests from overlapping. onDestroy cancels tagged requests and nulls the handler,
 * list and adapter, which is why the handler and several callbacks check them before use.
 */
package com.dorrator.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.mbg.library.DefaultNegativeRefreshers.NegativeRefresherWithNodata;
import com.mbg.library.DefaultPositiveRefreshers.PositiveRefresherWithText;
import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.mine.ManageAddressAdapter;
import com.dorrator.bean.mine.AddressBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.callback.PromptLinstener;
import com.dorrator.callback.UserAddressManageLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.AddAddressActivity;
import com.dorrator.dialog.EditAddressActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理我的地址
 */

public class ManageAddressManageActivity extends BaseTitleActivity implements ManageAddressAdapter.onUserItemClickLinstener, UserAddressManageLinstener, AdapterView.OnItemClickListener, IRefreshListener, PromptLinstener, View.OnClickListener {

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.rl_loading)
    View mLoadingView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    private String TAG = ManageAddressManageActivity.class.getSimpleName();

    private ManageAddressAdapter mAddressAdapter;

    /**
     * Backing list for the adapter. Refresh results are appended to it, so it must be cleared
     * before each reload. It is null after onDestroy.
     */
    private List<AddressBean> mAddressLists;
    /**
     * Codes for this screen's own handler messages (save, set default, delete). They must not
     * clash with the other codes the handler switches on.
     */
    private static final int MANAGE_ADDRESS_SUCCESS_MGG = 110;
    private static final int SET_DEFAULT_ADDRESS_MSG = 111;
    private static final int SEND_DELETE_ADDRESS_MSG = 112;

    /**
     * Address picked in onDeleteAddress. It is held until the prompt's onConfirm passes it to
     * deleteAddress, and the delete-success case then removes it from the list.
     */
    private AddressBean mDeleteAddress;
    //3 表示从订单选择地址，此时不能删除地址
    private int mType;

    /**
     * Set to null in onDestroy, so network callbacks that check it stop posting once the screen is
     * gone.
     */
    private ManageAddressHandler mManageAddressHandler = new ManageAddressHandler(this);


    @Override
    protected void init() {
        // Defaults to 0 when the extra is absent. That leaves deletion allowed and makes item taps
        // do nothing.
        mType = getIntent().getIntExtra("type", 0);

        // Registers this activity for the add and edit callbacks; onDestroy unregisters it by
        // passing null.
        DataUtil.getInstance().setUserAddressManageLinstener(this);
        mAddressLists = new ArrayList<>();
        mAddressAdapter = new ManageAddressAdapter(getApplicationContext(), R.layout.manage_address_item_layout);
        mAddressAdapter.setOnUserItemClickLinstener(this);
        mLv.setAdapter(mAddressAdapter);
        mLv.setOnItemClickListener(this);
        // Both pull directions lead to the same clear-and-reload in onPositiveRefresh and
        // onNegativeRefresh.
        mRefreshRelativeLayout.setPositiveRefresher(new PositiveRefresherWithText(false));
        mRefreshRelativeLayout.setNegativeRefresher(new NegativeRefresherWithNodata(false));
        mRefreshRelativeLayout.setNegativeOverlayUsed(false);
        mRefreshRelativeLayout.setPositiveOverlayUsed(false);
        mRefreshRelativeLayout.addRefreshListener(this);
        // Initial load. mAddressLists is still empty here, so the appended result becomes the
        // whole list.
        getAddressList();
    }

    /**
     * True while an add, edit or set-default request is in flight, and every callback path of
     * those requests resets it. Deletes neither check nor set it.
     */
    private boolean isSaving  = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_add_address://添加收货
                // While a save is running, the add button does nothing.
                if(isSaving){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), AddAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected String getTitleMess() {
        // Wires the add and back buttons here so their clicks reach onClick; the returned text is
        // the screen title.
        findViewById(R.id.rl_add_address).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        return "收货地址";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.manage_address_activity_layout;
    }

    private void getAddressList() {
        // With no user there is nothing to load, but both refresh indicators are still ended so a
        // pull does not keep spinning.
        final UserBean user = PkmbApplication.getInstance().getUser_2();
        if (user == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/getUserExpress";
        OkHttpUtils.getInstance().requestGetWayAddHeader(user.getUserId(), user.getToken(), Contants.APP_VERSION, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // An empty errorCode selects a fixed network-problem message instead of the
                // server's errorMsg.
                String msg = errorCode.equals("") ? "网络出现问题了" : errorMsg;
                DataUtil.getInstance().sendToastMsg(mManageAddressHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                LogUtil.i(TAG, "获取收货地址  " + data);
                // The parsed list goes to the handler, which appends it to mAddressLists and
                // rebinds the adapter.
                ArrayList<AddressBean> addressList = GetJsonDataUtil.getAddressList(data);
                DataUtil.getInstance().sendRefreshData(mManageAddressHandler, addressList);
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mManageAddressHandler);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, then drops queued messages and the handler,
        // so later callbacks that check the handler find it null.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mManageAddressHandler != null) {
            mManageAddressHandler.removeCallbacksAndMessages(null);
            mManageAddressHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        DataUtil.getInstance().setUserAddressManageLinstener(null);
        if (mAddressLists != null) {
            mAddressLists.clear();
            mAddressLists = null;
        }
        mAddressAdapter = null;
    }

    @Override
    public void onSettingDefaultAddress(final int position, final AddressBean addressBean) {
        // Tapping the current default does nothing. Otherwise the server is asked first, and the
        // list is reordered only after success.
        if (addressBean.getIsDefault() != 1) {
            if(isSaving){
                return;
            }
            final UserBean user = PkmbApplication.getInstance().getUser_2();
            if (user == null) return;
            mLoadingView.setVisibility(View.VISIBLE);
            isSaving =true;
            // The address id goes in the path and the request body is null.
            String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveDefaultUserExpress/" + addressBean.getExpressId();
            OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // Every callback path clears isSaving, so a failed or expired request does not
                    // block later saves.
                    isSaving = false;
                    String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                    DataUtil.getInstance().sendToastMsg(mManageAddressHandler, msg);
                }

                @Override
                public void onResponseSuccessful(String data) {
                    isSaving = false;
                    LogUtil.i(TAG, "设置默认地址 " + data);
                    if (mManageAddressHandler != null) {
                        Message message = mManageAddressHandler.obtainMessage(SET_DEFAULT_ADDRESS_MSG);
                        // The tapped position travels in arg1; the handler moves that row to the
                        // top.
                        message.arg1 = position;
                        mManageAddressHandler.sendMessage(message);
                    }
                }

                @Override
                public void onReLogin() {
                    isSaving = false;
                    DataUtil.getInstance().sendReLoginMsg(mManageAddressHandler);
                }
            });
        }
    }

    /**
     * Applies network results to the activity's list and views. The activity arrives as the
     * hadleMsg argument and is cast back to this class.
     */
    static class ManageAddressHandler extends ActivityBaseHandler {
        public ManageAddressHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            ManageAddressManageActivity addressActivity = (ManageAddressManageActivity) activity;
            switch (msg.what) {
                // Ends both refresh indicators and hides the loading view before the null checks.
                // It then appends the bundle's "list" entries; because the list was cleared before
                // the request, appending does not duplicate rows.
                case 1002:
                    addressActivity.mRefreshRelativeLayout.positiveRefreshComplete();
                    addressActivity.mRefreshRelativeLayout.negativeRefreshComplete();
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    if (addressActivity.mAddressLists == null || addressActivity.mAddressAdapter == null)
                        return;

                    Bundle data = msg.getData();
                    ArrayList<AddressBean> parcelableArrayList = data.getParcelableArrayList("list");
                    addressActivity.mAddressLists.addAll(parcelableArrayList);
                    addressActivity.mAddressAdapter.setDataList(addressActivity.mAddressLists);

                    break;

                case MANAGE_ADDRESS_SUCCESS_MGG://添加或编辑地址
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    if (addressActivity.mAddressLists == null || addressActivity.mAddressAdapter == null)
                        return;

                    AddressBean bean = (AddressBean) msg.obj;
                    int editPosition = msg.arg1;
                    // An arg1 of -1 marks an add, so the saved bean is appended; any other value
                    // is the index of the edited row.
                    if (editPosition == -1) {
                        addressActivity.mAddressLists.add(bean);
                    } else {
                        // An out-of-range position leaves the list unchanged, though the order
                        // listener below is still given the edited bean.
                        if (editPosition >= 0 && addressActivity.mAddressLists.size() > editPosition) {
                            //保留原有的默认状态
                            bean.setIsDefault(addressActivity.mAddressLists.get(editPosition).getIsDefault());
                            addressActivity.mAddressLists.set(editPosition, bean);
                        }
                        // Passes the edited bean to the order listener registered on DataUtil,
                        // when one is set.
                        if (DataUtil.getInstance().getOrderManageLinstener() != null) {
                            DataUtil.getInstance().getOrderManageLinstener().onEditAddress(bean);
                        }
                    }
                    addressActivity.mAddressAdapter.setDataList(addressActivity.mAddressLists);
                    break;

                case SET_DEFAULT_ADDRESS_MSG://设置默认地址
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    if (addressActivity.mAddressLists == null || addressActivity.mAddressAdapter == null)
                        return;

                    int position = msg.arg1;
                    int size = addressActivity.mAddressLists.size();
                    // Worked example: for [A default, B, C] and position 2, A gets isDefault 0, C
                    // gets 1, and C moves to the front, giving [C, A, B]. This assumes the current
                    // default sits at index 0. A single row is simply marked default.
                    if (size > position) {
                        if (size == 1) {
                            addressActivity.mAddressLists.get(0).setIsDefault(1);
                        } else {
                            addressActivity.mAddressLists.get(0).setIsDefault(0);
                            AddressBean addressBean = addressActivity.mAddressLists.get(position);
                            addressBean.setIsDefault(1);
                            addressActivity.mAddressLists.remove(position);
                            addressActivity.mAddressLists.add(0, addressBean);
                        }
                        addressActivity.mAddressAdapter.setDataList(addressActivity.mAddressLists);
                    }
                    break;
                case SEND_DELETE_ADDRESS_MSG:
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    // The toast shows before the null checks, so it appears even if the list is
                    // already gone.
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), "删除收货地址成功！");
                    if (addressActivity.mDeleteAddress == null || addressActivity.mAddressAdapter == null || addressActivity.mAddressLists == null)
                        return;
                    // Removes by equals on the stored bean rather than by position, so the right
                    // row goes even if the list has shifted since the prompt.
                    addressActivity.mAddressLists.remove(addressActivity.mDeleteAddress);
                    addressActivity.mAddressAdapter.notifyDataSetChanged();
                    break;
                case 1001:
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(addressActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1110:
                    addressActivity.mLoadingView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(activity);
                    break;
            }
        }
    }


    @Override
    public void onEditAddress(int position, AddressBean addressBean) {
        // The bean and its row index go to the edit screen, so an edit result can name the row the
        // handler should replace.
        Intent intent = new Intent(getApplicationContext(), EditAddressActivity.class);
        intent.putExtra("bean", addressBean);
        intent.putExtra("position", position);

        startActivity(intent);
    }

    @Override
    public void onDeleteAddress(int position, AddressBean addressBean) {
        // In pick mode, deletion is refused before any prompt appears.
        if(mType==3){
            DataUtil.getInstance().showToast(getApplicationContext(),"不能删除地址");
            return;
        }
        // Kept in a field because the prompt answers through onConfirm, which takes no argument.
        // This activity is registered as the prompt listener before the prompt starts.
        this.mDeleteAddress = addressBean;
        DataUtil.getInstance().setPromptLinstener(this);
        DataUtil.startPrompt(getApplicationContext(), "确定删除收货地址？");
    }

    private void deleteAddress(AddressBean addressBean) {
        // The user comes from judgeUser here, while the other requests read it from
        // PkmbApplication.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null)
            return;
        mLoadingView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/removeUserExpress/" + addressBean.getExpressId();
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                DataUtil.getInstance().sendToastMsg(mManageAddressHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                if (mManageAddressHandler != null) {
                    mManageAddressHandler.sendEmptyMessage(SEND_DELETE_ADDRESS_MSG);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mManageAddressHandler);
            }
        });
    }


    @Override
    public void onAddAddress(String detailAddress, String district, String districtNum, String city, String cityNum, String connectPhone, String connectPTen, String connectName, String province, String provinceNum) {
        // Passes -1 as the position and an empty expressId. addOrEditAddress then sends no
        // expressId, shows the add-success toast, and the handler appends the result.
        addOrEditAddress(-1, detailAddress, district, districtNum, city, cityNum, connectPhone, connectPTen, connectName,
                province, provinceNum, "");

    }

    private void addOrEditAddress(final int editPostion, String detailAddress, String district, String districtNum,
                                  String city, String cityNum, String markBuildDoor, String connectPhone, String connectName,
                                  String province, String provinceNum, String expressId) {
        // Drops the call while another save runs. The flag is set only after a user is found, so a
        // missing user does not leave it stuck at true.
        if(isSaving){
            return;
        }
        final UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean == null) return;
        isSaving = true;
        mLoadingView.setVisibility(View.VISIBLE);
        String url = HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/address/saveUserExpress";
        //传递的条件
        HashMap<String, String> params = new HashMap<>();
        params.put("address", detailAddress);
        params.put("area", district);
        params.put("areaId", districtNum);
        params.put("city", city);
        params.put("cityId", cityNum);

        // Only an edit sends expressId; the same flag later decides whether the add-success toast
        // is shown.
        final boolean addExpressId = !expressId.equals("");

        if (addExpressId) {
            params.put("expressId", expressId);
        }
        // isDefault is sent empty; for an edited row, the handler copies the old default state
        // onto the returned bean.
        params.put("isDefault", "");
        params.put("mobile", connectPhone);
        params.put("name", connectName);
        params.put("province", province);
        params.put("provinceId", provinceNum);
        params.put("userId", userBean.getUserId());

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, url, this, new NetCallback() {
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                isSaving = false;
                String msg = errorCode.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg;
                DataUtil.getInstance().sendToastMsg(mManageAddressHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String data) {
                isSaving = false;
                // A null body ends here, after isSaving has been cleared and before any message is
                // sent.
                if (data == null) return;
                LogUtil.i(TAG, "添加收货地址 " + data);
                AddressBean bean = GetJsonDataUtil.getParesBean(data, AddressBean.class);
                if (mManageAddressHandler != null) {
                    // editPostion rides in arg1 so the handler knows whether to append or replace.
                    Message message = mManageAddressHandler.obtainMessage(MANAGE_ADDRESS_SUCCESS_MGG);
                    message.obj = bean;
                    message.arg1 = editPostion;
                    mManageAddressHandler.sendMessage(message);
                }
                if (!addExpressId) {
                    DataUtil.getInstance().sendToastMsg(mManageAddressHandler, "添加收货地址成功！");
                }
            }

            @Override
            public void onReLogin() {
                isSaving = false;
                DataUtil.getInstance().sendReLoginMsg(mManageAddressHandler);
            }
        });

    }


    @Override
    public void onEditAddress(int editPosition, String detailAddress, String district, String districtNum, String city, String cityNum, String expressId, String markBuildDoor, String connectPhone, String connectName, String province, String provinceNum) {
        LogUtil.i(TAG, "编辑 onEditAddress: editPosition  " + editPosition
                + " address  " + detailAddress + " area " + district + "  city " + city + " mobile "
                + connectPhone + " name " + connectName + " province " + province);
        addOrEditAddress(editPosition, detailAddress, district, districtNum, city, cityNum, markBuildDoor, connectPhone, connectName,
                province, provinceNum, expressId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mType==3){
            if(DataUtil.getInstance().getOrderManageLinstener()!=null){
                // Hands the tapped address to the order listener and closes. Outside pick mode,
                // item taps do nothing.
                DataUtil.getInstance().getOrderManageLinstener().onSelectAddress((AddressBean) mAddressAdapter.getDataList().get(position));
            }
            finish();
        }
    }

    @Override
    public void onPositiveRefresh() {
        // Clears before reloading because the refresh case in the handler appends; without this,
        // each pull would duplicate the rows.
        if (mAddressLists != null) {
            mAddressLists.clear();
            mAddressAdapter.notifyDataSetChanged();
        }
        getAddressList();
    }

    @Override
    public void onNegativeRefresh() {
        // Same clear-and-reload as a positive pull.
        if (mAddressLists != null) {
            mAddressLists.clear();
            mAddressAdapter.notifyDataSetChanged();
        }
        getAddressList();
    }

    /**
     * Cancelling the delete prompt sends nothing and leaves mDeleteAddress as it was.
     */
    @Override
    public void onCanncel() {
    }

    @Override
    public void onConfirm() {
        // Deletes the address stored by onDeleteAddress.
        deleteAddress(mDeleteAddress);
    }

}
