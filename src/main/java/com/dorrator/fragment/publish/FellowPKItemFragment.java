/*
 * Shows a paged, scrollable list of users recommended for following, topped by a header row that
 * opens the contacts picker. loadData posts page, size and the logged-in user's id to the
 * recommend-follow endpoint. A successful reply is parsed, each user gets DataUtil's test strings,
 * the page counter advances, and the list goes to mPKItemHandler through DataUtil; the handler's
 * messages append rows, refresh the adapter, show toasts or start the re-login screen. Scrolling
 * to the end loads the next page until the server's page count is passed. Tapping a user opens
 * LookPKActivity, and its result updates that user's follow state, while the follow button toggles
 * that state through the server. isLoading and isAttention allow at most one list request and one
 * follow request at a time, and onDestroy cancels requests and clears pending messages.
 */
package com.dorrator.fragment.publish;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.publish.LookPKActivity;
import com.dorrator.adapter.publish.RecommentPKFellowAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserFellowList;
import com.dorrator.callback.UpPullOnScrollListener;
import com.dorrator.callback.UpPullRecyclerViewOnScrollListener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注
 * 推荐 PK 关注用户的 item fragment
 */

public class FellowPKItemFragment extends VPBaseFragment implements RecommentPKFellowAdapter.onUserClickLinstener, View.OnClickListener {


    RecyclerView mRlv;
    private ArrayList<UserFellowBean> mUserBeans;
    private RecommentPKFellowAdapter mAdapter;
    /**
     * Created together with this fragment; onDestroy removes its pending messages and sets it to
     * null.
     */
    private PKItemHandler mPKItemHandler = new PKItemHandler(this);
    /**
     * True when the latest permission result denied at least one of the requested permissions.
     */
    private boolean hasePermissionDismiss = false;
    /**
     * Request code for the contacts permission request. Activity results use 0 for the contact
     * picker and 1 for LookPKActivity.
     */
    private int REQUEST_CODE_CONTACT = 12;
    /**
     * The user whose detail page was opened last, so onActivityResult knows which row to update.
     */
    private UserFellowBean mSelectUserFellow;
    private String TAG = FellowPKItemFragment.class.getSimpleName();
    private boolean isLoading = false;
    /**
     * One-based number of the next page to request; it moves on only after a reply parses.
     */
    private int mCurrentPage = 1;
    private int size = 10;
    /**
     * Zero until the first page arrives, then set once from that reply's page count and not
     * updated after that.
     */
    private int totalPageCount = 0;
    /**
     * Latched once the next page number passes totalPageCount, so later scrolls neither send a
     * request nor show the toast again.
     */
    private boolean isFinished = false;
    private boolean isAttention = false;
    /**
     * Holds only the most recent list request, which onDestroy cancels directly.
     */
    private Call mRequestCall;

    /**
     * Requests page mCurrentPage with a page size of 10. A call made while another request is
     * running is dropped, not queued.
     */
    @Override
    protected void loadData() {
        LogUtil.i(TAG, "load.........");

        if (isLoading) {
            LogUtil.i(TAG, "正在加载数据");
            return;
        }

        isLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + mCurrentPage);
        params.put("size", "" + size);

        UserBean user = PkmbApplication.getInstance().getUser_2();

        if (user != null) {
            params.put("userId", user.getUserId());
            LogUtil.i(TAG, "请求添加了 用户id " + user.getUserId());
        }

        // Without a logged-in user no request is sent, and isLoading is reset so a later call can
        // try again.
        if (user == null) {
            isLoading = false;
            return;
        }

        // The fragment is passed as the request's tag, which onDestroy hands to cannelRequestTag.
        mRequestCall = OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/getRecommendFollowList", this, new NetCallback() {
            @Override
            public void onFailure(String code, String response) {
                isLoading = false;
                LogUtil.i(TAG, "获取数据失败  " + response);
                // An empty code gets a generic retry message; otherwise the server's response text
                // is shown.
                String msg = code.equals("") ? "数据加载失败，请重试" : response;
                DataUtil.getInstance().sendToastMsg(mPKItemHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                isLoading = false;
                LogUtil.i(TAG, "onResponse: 获取到的数据  " + result);
                try {
                    UserFellowList userFollwedFellowList = GetJsonDataUtil.getUserFollwedList(new JSONObject(result),false);
                    // A null parse leaves mCurrentPage unchanged, so the next load asks for the
                    // same page again.
                    if (userFollwedFellowList == null) return;

                    setTestData(userFollwedFellowList.getList());
                    LogUtil.i(TAG, "获取到的数据 11111  " + userFollwedFellowList.toString());
                    // Example: if the first reply says 3 pages, the counter goes 2, 3, 4; at 4 the
                    // next scroll stops loading.
                    mCurrentPage++;
                    if (totalPageCount == 0) {
                        totalPageCount = userFollwedFellowList.getPages();
                    }
                    if (userFollwedFellowList != null && userFollwedFellowList.getList() != null)
                        DataUtil.getInstance().sendRefreshData(mPKItemHandler, userFollwedFellowList.getList());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReLogin() {
                isLoading = false;
                DataUtil.getInstance().sendReLoginMsg(mPKItemHandler);
            }
        });

    }


    /**
     * Every bean gets the same list instance, fetched once before the loop, so changing one bean's
     * list changes them all.
     */
    private void setTestData(List<UserFellowBean> userFollwedBeans) {
        ArrayList<String> testDatas = DataUtil.getInstance().getTestDatas();
        for (UserFellowBean bean : userFollwedBeans) {
            bean.setList(testDatas);
        }
    }


    @Override
    protected View initRootView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.attention_item_fragment_layout, null);
        mRlv = view.findViewById(R.id.rlv);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRlv.setLayoutManager(llm);

        // The listener's load-more callback drives paging; pull-down refresh is left empty.
        mRlv.addOnScrollListener(new UpPullRecyclerViewOnScrollListener(new UpPullOnScrollListener() {
            @Override
            public void onUpLoadMoreData() {
                if (isFinished) {
                    return;
                }

                // With totalPageCount 3 and mCurrentPage 4, every page is in, so this shows the
                // toast once and latches isFinished.
                if (mCurrentPage > totalPageCount) {
                    isFinished = true;
                    DataUtil.getInstance().showToast(getContext(), "已经没有更多了");
                    return;
                }
                loadData();
            }

            @Override
            public void onDwonRefreshData() {
            }
        }));

        return view;
    }

    /**
     * Header row; a tap on rl_open goes to onClick, which starts the contacts permission check.
     */
    private View initHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.attention_header_layout, null);
        view.findViewById(R.id.rl_open).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initView() {
    }


    /**
     * mUserBeans starts empty. The adapter holds this same list, which the handler appends to when
     * a page arrives, and the header is attached before any rows.
     */
    @Override
    protected void initData() {
        mUserBeans = new ArrayList<>();
        mAdapter = new RecommentPKFellowAdapter(getContext(), mUserBeans);
        mRlv.setAdapter(mAdapter);
        mAdapter.setHeaderView(initHeaderView(), mRlv);
        mAdapter.setOnUserClickLinstener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_open:
                //打开通讯录
                checkPermission();
                break;

        }
    }

    /**
     * Opens the system contact picker; its result arrives in onActivityResult with request code 0.
     */
    private void openAddressBook() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    /**
     * On Android 6.0 and later, if either the contacts or the phone-state permission is missing,
     * both are requested together. Otherwise, and on older versions where permissions are granted
     * at install, the picker opens at once.
     */
    private void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
            };

            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager
                        .PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }

            //申请权限
            if (mPermissionList.size() > 0) {
                requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                openAddressBook();
            }
        } else {
            openAddressBook();
        }
    }


    /**
     * Passes the user, with type 1 if followed or 0 if not, and keeps the bean so the result can
     * update it.
     */
    @Override
    public void onSeeUserInfo(int position, UserFellowBean bean) {
        Intent intent = new Intent(mContext, LookPKActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("type", bean.isFellowed() ? 1 : 0);
        startActivityForResult(intent, 1);
        mSelectUserFellow = bean;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        // An empty grant array, as when the request is cancelled, does nothing. A single denial
        // among the results shows a toast instead of opening the picker.
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            hasePermissionDismiss = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasePermissionDismiss = true;
                }
            }

            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getContext().getApplicationContext(), "您的获取通讯录权限未允许，请打开设置开启权限，然后再会来开启通讯录");
            } else {
                openAddressBook();
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (mSelectUserFellow != null && data != null) {
                // LookPKActivity returns the launch state, only when it changed, so the new
                // state is its opposite.
                boolean isFollow = data.getIntExtra("type", 1) == 0;
                // Example: a followed user is launched with type 1; a returned 1 gives isFollow
                // false, which differs, so the row turns unfollowed and the list redraws. A
                // missing extra defaults to 1 as well.
                if (isFollow != mSelectUserFellow.isFellowed()) {
                    mSelectUserFellow.setFellowed(isFollow);
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            //选择联系人的结果
            if (requestCode == 0) {
                // A null intent, as when the picker is left without a choice, ends here.
                if (data == null) {
                    return;
                }

                //处理返回的data, 获取选择的联系人信息
                Uri uri = data.getData();
                getPhoneContacts(uri);
            }
        }

    }


    /**
     * Returns {display name, phone number} for the picked contact, or null when the query gives no
     * cursor. The number stays null when the phone query returns no cursor or no row.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContext().getContentResolver();
        //取得所选联系人的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Looks up phone rows for the picked contact's id; only the first row's number is
            // kept.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst())
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    @Override
    public void onAttention(int position, UserFellowBean bean) {
        gotoAttention(bean);
    }

    /**
     * Only one follow request runs at a time. Without a logged-in user nothing is sent and the
     * flag stays clear.
     */
    private void gotoAttention(UserFellowBean fellowBean) {
        if (isAttention) {
            return;
        }

        UserBean user = PkmbApplication.getInstance().getUser_2();

        if (user == null) {
            return;
        }

        isAttention = true;

        // The target state is the opposite of the current one: an unfollowed user sends type 1.
        boolean isFellow = !fellowBean.isFellowed();

        // fellowUserId 为对方用户ID，type=0 取消关注，type=1 关注
        HashMap<String, String> params = new HashMap<>();
        params.put("fellowUserId", fellowBean.getUserId());
        params.put("type", isFellow ? "1" : "0");

        OkHttpUtils.getInstance().postHeaderJson(user.getUserId(), user.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL + "/user/fellow/fellow", this, new NetCallback() {
            @Override
            public void onFailure(String code, String response) {
                isAttention = false;
                String msg = code.equals("") ? "网络竟然崩溃了" : response;
                DataUtil.getInstance().sendToastMsg(mPKItemHandler, msg);
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG, "点击取消关注或者关注 onResponse: " + result);
                isAttention = false;
                // Sets DataUtil's followed flag, flips the bean locally without re-reading the
                // server reply, and asks the handler to redraw.
                DataUtil.getInstance().setFellowed(true);
                fellowBean.setFellowed(!fellowBean.isFellowed());
                DataUtil.getInstance().sendRefreshData(mPKItemHandler);
            }

            @Override
            public void onReLogin() {
                isAttention = false;
                DataUtil.getInstance().sendReLoginMsg(mPKItemHandler);
            }
        });
    }

    /**
     * Cancels the tagged requests first. It then drops the selection, unregisters from the
     * adapter, empties the list, clears the handler's queued messages and finally cancels the list
     * call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mSelectUserFellow = null;

        if (mAdapter != null) {
            mAdapter.setOnUserClickLinstener(null);
            mAdapter = null;
        }

        if (mUserBeans != null) {
            mUserBeans.clear();
            mUserBeans = null;
        }

        if (mPKItemHandler != null) {
            mPKItemHandler.removeCallbacksAndMessages(null);
            mPKItemHandler = null;
        }
        OkHttpUtils.getInstance().cannelRequest(mRequestCall);
        mRequestCall=null;
    }


    /**
     * Inner handler that receives the fragment back in handleMsg; each case acts on that
     * fragment's list, adapter or activity.
     */
    public class PKItemHandler extends FragmentBaseHandler {

        public PKItemHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            FellowPKItemFragment mFellowAttentionFragment = (FellowPKItemFragment) fragment;
            switch (msg.what) {
                case 1001:
                    DataUtil.getInstance().showToast(mFellowAttentionFragment.getContext(), (String) msg.obj);
                    break;
                // Appends the parcelled list under "list" only while the list and adapter still
                // exist, so a message that arrives after onDestroy changes nothing.
                case 1002: {
                    Bundle data = msg.getData();
                    ArrayList<UserFellowBean> list = data.getParcelableArrayList("list");
                    if (mFellowAttentionFragment.mUserBeans != null && mFellowAttentionFragment.mAdapter != null) {
                        mFellowAttentionFragment.mUserBeans.addAll(list);
                        mFellowAttentionFragment.mAdapter.notifyDataSetChanged();
                    }

                    break;
                }
                // Redraws the list without adding rows, reading the outer fragment's adapter field
                // directly.
                case 1003:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;

                // Starts the re-login screen from the fragment's activity.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(FellowPKItemFragment.this.getActivity());
                    break;

                default:
                    break;
            }
        }
    }


}
