/*
 * Shows a paged list of recommended users from getRecommendFollowList, loading page 1 on pull-down
 * refresh and the next page on load-more, and lets the user follow someone from the list or by
 * picking a phone contact. Network callbacks hand their results to MoreHandler instead of touching
 * views, and its hadleMsg updates the adapter, paging state and loader, then ends the refresh. The
 * request code and the handler share isRefresh, mCurrentPage and mTotalPageCount, which decide
 * which page is sent and when load-more is switched off. mSelectPosition links a clicked row to
 * the later update in setAttentionData. After a successful follow, pending requests are cancelled
 * and the list reloads from page 1.
 */
package com.dorrator.activity.publish;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.adapter.publish.RecommentPKFellowAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserFellowList;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多关注的界面
 *
 */

public class RecommentMoreAttentionActivity extends BaseActivity implements IRefreshListener,
        RecommentPKFellowAdapter.onUserClickLinstener {

    @BindView(R.id.rlv)
    RecyclerView mRlv;

    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;

    private RecommentPKFellowAdapter mAdapter;

    /**
     * Built when the field is initialised and set to null in onDestroy; onResponseSuccessful
     * checks for null before posting.
     */
    private Handler mHandler = new MoreHandler(this);

    /**
     * onRequestPermissionsResult sets this to true when any requested permission came back denied,
     * and only that method reads it.
     */
    private boolean hasePermissionDismiss = false;// 有权限没有通过

    /**
     * 记录处于第几页
     */
    private int mCurrentPage = 1;
    /**
     * 每一页显示的数据个数
     */
    private int mSize = 10;
    /**
     * 总共有多少页的数据
     */
    private int mTotalPageCount = 1;
    /**
     * Request code for the contacts permission request, matched in onRequestPermissionsResult.
     */
    private int REQUEST_CODE_CONTACT = 12;
    /**
     * True from onPositiveRefresh until the handler consumes the result, or until a failure or
     * re-login clears it. While it is true, the request asks for page 1 and the handler resets the
     * list.
     */
    private boolean isRefresh = false;
    /**
     * Adapter index of the last row opened or followed; setAttentionData updates and removes the
     * row at this index.
     */
    private int mSelectPosition = 0;
    /**
     * Message code for a loaded page; obj carries the parsed UserFellowList, or null.
     */
    public static final int SEND_LOAD_RECOMMENT_MSG = 1151;
    private static final String TAG = RecommentMoreAttentionActivity.class.getSimpleName();

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.recomment_more_attention_activity_layout;
    }

    @Override
    protected void init() {
        initLoadTwoView();

        TextView title_tv = (TextView) findViewById(R.id.tv_title);
        title_tv.setText("推荐关注");

        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);

        mRefreshRelativeLayout.addRefreshListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(linearLayoutManager);

        // The adapter starts empty, and the handler appends each page.
        mAdapter = new RecommentPKFellowAdapter(getApplicationContext(), new ArrayList<UserFellowBean>());
        mRlv.setAdapter(mAdapter);

        // Row clicks come back to onSeeUserInfo and onAttention.
        mAdapter.setOnUserClickLinstener(this);

        // Called last, once the adapter and the refresh listener are in place, to start the first
        // load.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @OnClick({R.id.ll_back, R.id.rl_open})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // rl_open follows someone picked from the phone contacts; permissions are checked
            // first.
            case R.id.rl_open:
                checkPermission();
                break;
        }
    }

    @Override
    public void onPositiveRefresh() {
        // Marking a refresh makes queryRecommentData send page 1 and makes the handler reset the
        // list.
        isRefresh = true;
        queryRecommentData();
    }

    /**
     * Posts one page request with mSize items per page, tagged with this activity so it can be
     * cancelled. With no logged-in user it only stops both refresh directions and hides the
     * loader, so the screen does not stay in a loading state.
     */
    private void queryRecommentData() {

        UserBean userBean = PkmbApplication.getInstance().getUser_2();

        if (userBean == null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            mRefreshRelativeLayout.negativeRefreshComplete();
            mLoadViewTwo.setVisibility(View.GONE);
            return;
        }

        Map<String, String> params = new HashMap<>();

        //请求页面传到后台的页数
        int httpPage = isRefresh ? 1 : mCurrentPage;
        params.put("page", httpPage + "");
        params.put("size", mSize + "");
        params.put("userId", userBean.getUserId());

        OkHttpUtils
                .getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                        params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/getRecommendFollowList",
                        RecommentMoreAttentionActivity.this, new NetCallback() {
                            @Override
                            public void onFailure(String exceptionType, String error) {
                                // Clearing the flag here means a later load-more does not ask for
                                // page 1 again.
                                isRefresh = false;

                                LogUtil.i(TAG, "获取数据失败  " + error);

                                String failMsg = "";
                                // An empty exceptionType gets the generic unstable-network text;
                                // any other value shows the error text as received.
                                if (exceptionType.equals("")) {
                                    failMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                                } else {
                                    failMsg = error;
                                }
                                DataUtil.getInstance().sendToastMsg(mHandler, failMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String result) {

                                LogUtil.i(TAG, "onResponse: 获取到的数据  " + result);

                                UserFellowList parseBean = GetJsonDataUtil.getParesBean(result, UserFellowList.class);
                                // A refresh loaded page 1, so the next page is 2; load-more
                                // advances by one, only when a list was parsed. Example: pages =
                                // 3; after a refresh mCurrentPage = 2, and after two load-mores it
                                // is 4.
                                if (isRefresh) {
                                    mCurrentPage = 2;
                                } else if (parseBean != null && parseBean.getList() != null) {
                                    mCurrentPage++;
                                }
                                if (parseBean != null) {
                                    // If parsing gives null, mTotalPageCount keeps its previous
                                    // value.
                                    mTotalPageCount = parseBean.getPages();
                                }
                                // mHandler is null after onDestroy, so a late response is dropped.
                                // parseBean is posted even when null, so the handler still ends
                                // the refresh.
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(SEND_LOAD_RECOMMENT_MSG);
                                    message.obj = parseBean;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                isRefresh = false;

                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    @Override
    public void onNegativeRefresh() {
        queryRecommentData();
    }

    //查看用户的信息
    @Override
    public void onSeeUserInfo(int position, UserFellowBean data) {

        // Remembered so that a result code of 1 from the opened screen can update this row in
        // setAttentionData.
        mSelectPosition = position;

        LogUtil.i(TAG, "onSeeUserInfo: .........." + position);

        Intent intent = new Intent(getApplicationContext(), LookPKActivity.class);
        intent.putExtra("bean", data);
        intent.putExtra("type", 0);
        // Request code 1; onActivityResult keys the row update on the result code alone.
        startActivityForResult(intent, 1);
    }

    //关注用户
    @Override
    public void onAttention(int position, UserFellowBean data) {
        mSelectPosition = position;
        // Type 0 marks a follow from the list, so on success the handler updates the row at
        // mSelectPosition instead of taking the contact path.
        gotoAttention(data.getUserId(), 0, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this activity's tagged requests, then drops queued messages and nulls the
        // handler so that success callbacks arriving later post nothing.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRefreshRelativeLayout != null) {
            // Unregisters so the refresh layout no longer calls back into a finished activity.
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
    }

    private void reloadData() {
        // Cancelling first stops a pending load-more from finishing after the new page-1 load has
        // begun.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    /**
     * On Android 6.0 and later, if READ_CONTACTS or READ_PHONE_STATE is missing, it asks for both
     * again. When both are already granted, or below 6.0 where permissions are granted at install,
     * it opens the contact picker directly.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission = {Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE};
            List<String> denyPermission = new ArrayList<>();
            for (int i = 0; i < permission.length; i++) {
                if (ContextCompat.checkSelfPermission(RecommentMoreAttentionActivity.this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                    denyPermission.add(permission[i]);
                }
            }
            if (denyPermission.size() > 0) {
                requestPermissions(permission, REQUEST_CODE_CONTACT);
            } else {
                openAddressBook();
            }
        } else {
            openAddressBook();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults, as when the request is interrupted, does nothing.
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            hasePermissionDismiss = false;
            // Every result is scanned; a single denial shows the toast instead of opening
            // contacts.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasePermissionDismiss = true;
                }
            }
            //如果有权限没有被允许
            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getApplicationContext(), "您的获取通讯录权限未允许，请打开设置开启权限，然后再会来开启通讯录");
            } else {
                openAddressBook();
            }
        }
    }

    private void openAddressBook() {
        Intent intent = new Intent(
                Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 0 sends the picked contact to the phone-number branch of onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is checked before the request code, so a result code of 1 updates the
        // list whichever request produced it.
        if (resultCode == 1) {
            LogUtil.i(TAG, "onActivityResult: 执行，，，，，，，，，，，，");
            setAttentionData(RecommentMoreAttentionActivity.this);
        } else if (requestCode == 0) {
            // data is null when the picker is cancelled, and then nothing happens.
            if (data == null) {
                return;
            }
            String[] contacts = getPhoneContacts(data.getData());
            if (contacts != null) {
                // Index 1 holds the phone number and index 0 the display name.
                String phoneNum = contacts[1];
                if (!DataUtil.isEmpty(phoneNum)) {
                    // Spaces are removed before sending; for example "12 34 56" becomes "123456".
                    phoneNum = phoneNum.replaceAll(" ", "");
                    LogUtil.i(TAG, "onActivityResult:dian  " + phoneNum);
                    gotoAttention("", 1, phoneNum);
                }
            }
        }
    }

    /**
     * 关注成功后更新本地数据
     */
    private void setAttentionData(RecommentMoreAttentionActivity activity) {
        // The bounds check covers a list that has shrunk since the row was clicked, for example
        // after a refresh.
        if (mAdapter != null && mAdapter.getLists() != null
                && mAdapter.getLists().size() > mSelectPosition) {
            UserFellowBean records = mAdapter.getLists().get(mSelectPosition);
            UserStatisticBean statistics = records.getUserStatistic();
            if (statistics != null) {
                // The count is raised on the record before the record leaves the list, so the
                // listener below receives the updated count.
                statistics.setFollowedNum(statistics.getFollowedNum() + 1);
            }

            //移除关注的人,以及本地数据
            mAdapter.getLists().remove(mSelectPosition);
            mAdapter.notifyDataSetChanged();

            //更新数据
            if (DataUtil.getInstance().getRecommentPersonLinstener() != null) {
                DataUtil.getInstance().getRecommentPersonLinstener().onRecommentPersonChange(records);
            }
        }
    }

    /**
     * Returns {display name, phone number} for a picked contact URI, or null when the query gives
     * no cursor or any step throws. The number comes from the first row of the phone table that
     * matches the contact's _ID, so a contact with several numbers yields only that one.
     */
    private String[] getPhoneContacts(Uri uri) {

        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = this.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor != null) {
            Cursor phone = null;
            try {
                // Only the first row of the picked contact URI is read.
                cursor.moveToFirst();
                //取得联系人姓名
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
                contact[0] = cursor.getString(nameFieldColumnIndex);
                //取得电话号码
                String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
                if (phone != null) {
                    phone.moveToFirst();
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                LogUtil.i(TAG, "getPhoneContacts: " + contact[0] + "---------->" + contact[1]);
                phone.close();
                cursor.close();
                return contact;
            } catch (Exception e) {
                // Closes whichever cursors are still open, shows a toast and returns null, so the
                // caller skips the follow.
                if (phone != null && !phone.isClosed()) {
                    phone.close();
                }
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                DataUtil.getInstance().showToast(getApplicationContext(), "获取联系人信息失败");
                return null;
            }
        }
        return null;
    }

    //关注用户
    private void gotoAttention(String fellowUserId, final int type, String phoneNum) {
        // Without a logged-in user nothing is sent and the loader is never shown.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();

        if (userBean == null) {
            return;
        }

        // Stays visible until the handler's loadComplete hides it.
        mLoadViewTwo.setVisibility(View.VISIBLE);

        Map<String, String> params = new HashMap<>();
        params.put("fellowUserId", fellowUserId);
        params.put("type", "1");
        params.put("phoneNum", phoneNum);
        OkHttpUtils
                .getInstance()
                .postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow",
                        RecommentMoreAttentionActivity.this, new NetCallback() {
                            @Override
                            public void onFailure(String exceptionType, String error) {
                                String failMsg = "";
                                if (exceptionType.equals("")) {
                                    failMsg = getString(R.string.the_network_is_unstable_please_try_again_later);
                                } else {
                                    failMsg = error;
                                }
                                DataUtil.getInstance().sendToastMsg(mHandler, failMsg);
                                LogUtil.i(TAG, "onFailure: 关注  " + failMsg);
                            }

                            @Override
                            public void onResponseSuccessful(String result) {
                                if (mHandler != null) {
                                    Message message = mHandler.obtainMessage(1010);
                                    // The caller's type (0 from the list, 1 from contacts) travels
                                    // in arg1 so the handler picks the matching follow-up.
                                    message.arg1 = type;
                                    mHandler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onReLogin() {
                                DataUtil.getInstance().sendReLoginMsg(mHandler);
                            }
                        });
    }

    //加载完成
    private static void loadComplete(RecommentMoreAttentionActivity activity) {
        // Ends both refresh directions and hides the loader; the null checks let every message
        // case call it.
        if (activity.mRefreshRelativeLayout != null) {
            activity.mRefreshRelativeLayout.positiveRefreshComplete();
            activity.mRefreshRelativeLayout.negativeRefreshComplete();
        }
        if (activity.mLoadViewTwo != null) {
            activity.mLoadViewTwo.setVisibility(View.GONE);
        }
    }

    static class MoreHandler extends ActivityBaseHandler {

        public MoreHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because mHandler is built with this activity.
            RecommentMoreAttentionActivity more = (RecommentMoreAttentionActivity) activity;
            switch (msg.what) {
                case SEND_LOAD_RECOMMENT_MSG://获取数据
                    UserFellowList fellowData = (UserFellowList) msg.obj;
                    // For a refresh result the flag is cleared, addDatas(null) is called and
                    // load-more is re-enabled before the new page is appended. Later results
                    // therefore count as load-more.
                    if (more.isRefresh) {
                        more.isRefresh = false;
                        more.mAdapter.addDatas(null);
                        more.mRefreshRelativeLayout.setNegativeEnable(true);
                    }

                    if (more.mAdapter != null) {
                        // A null or empty page adds nothing, but the refresh still ends below.
                        if (fellowData != null && fellowData.getList() != null && fellowData.getList().size() > 0) {
                            more.mAdapter.addNewDatas(fellowData.getList());
                        }
                    }
                    // mCurrentPage is the next page to request, so going past mTotalPageCount
                    // means every page is loaded. With pages = 3, loading page 3 leaves
                    // mCurrentPage = 4, and load-more is switched off. With pages = 0, it is
                    // switched off right after the refresh, when mCurrentPage = 2.
                    if (more.mCurrentPage > more.mTotalPageCount) {
                        loadComplete(more);
                        more.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    loadComplete(more);
                    break;
                // Ends loading before handing the activity to startReloginActivity.
                case 1110://重新登录
                    loadComplete(more);
                    DataUtil.getInstance().startReloginActivity(more);
                    break;
                // obj holds the text shown in the toast, after which loading ends.
                case 1001:

                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    loadComplete(more);
                    break;
                case 1010:
                    //关联关注
                    if (msg.arg1 == 0) {
                        more.setAttentionData(more);
                    } else {
                        DataUtil.getInstance().showToast(activity.getApplicationContext(), "关注成功！");

                        if (DataUtil.getInstance().getRecommentPersonLinstener() != null) {
                            DataUtil.getInstance().getRecommentPersonLinstener().onAddressBookFellow();
                        }
                    }
                    loadComplete(more);
                    // After either kind of follow, reloadData cancels pending requests and starts
                    // a fresh page-1 load.
                    more.reloadData();
                    break;
            }
        }
    }
}
