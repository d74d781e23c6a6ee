/*
 * Shows a two-pane category browser with a search box: the left list holds top-level categories
 * fetched from the mall server and the right list holds the chosen category's children. The
 * network callback parses the reply and posts it to a handler, which fills both panes on the main
 * thread; a failure posts a message that switches to the load-failed view, whose click retries.
 * Tapping a left row swaps the right pane's data, tapping a child opens the item screen, and
 * pressing enter in the search box opens the search screen. clearData detaches the child-click
 * listener, cancels requests tagged with this activity and drops the handler, so late replies are
 * ignored.
 */
package com.dorrator.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.activity.home.costume.NavItemActivity;
import com.dorrator.adapter.other.ClassifyLeftAdapter;
import com.dorrator.adapter.other.ClassifyRightAdapter;
import com.dorrator.adapter.other.ClassifyRightItemAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.other.ClassifyBean;
import com.dorrator.bean.other.ClassifyItemBean;
import com.dorrator.bean.other.NavClassifyBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenAdapterUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.List;

public class MoreClassificationActivity extends BaseActivity implements
        ClassifyRightItemAdapter.onRightChildItemClickLinstener, AdapterView.OnItemClickListener {

    private String TAG = MoreClassificationActivity.class.getSimpleName();
    /**
     * Message code for a parsed category list; the codes 1006 and 1110 are handled as plain
     * numbers in MoreHandler.
     */
    private static final int SEND_LOAD_LEFT_MSG = 0x79;
    private ClassifyLeftAdapter mLeftAdapter;
    /**
     * Becomes null in clearData; every sender checks for null first, which is how posts after
     * teardown are dropped.
     */
    private Handler mHandler = new MoreHandler(this);
    private ClassifyRightAdapter mClassifyRightAdapter;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.et)
    EditText mEt;
    @BindView(R.id.rlv)
    RecyclerView mRLv;
    @BindView(R.id.rl_set_top)
    View mSetView;

    @Override
    protected int getContentResourceId() {
        return R.layout.more_classification_activity_layout;
    }

    @Override
    protected void init() {
		// On notched screens the top bar grows by dp_10 and is pushed down by the same amount; for
		// example a 120 px bar with dp_10 at 30 px becomes 150 px tall with a 30 px top margin.
		// getDimension returns float pixels, truncated by the cast.
		if(ScreenAdapterUtil.hasNotchInScreen(this)){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSetView.getLayoutParams();
			int height = params.height;
			params.height = (int)(height + getResources().getDimension(R.dimen.dp_10));
			params.topMargin = (int)(getResources().getDimension(R.dimen.dp_10));
			mSetView.setLayoutParams(params);
		}
        initLoadingView(false);
        // The cursor stays hidden until the box is tapped (see onClick) and is hidden again after
        // a search.
        mEt.setCursorVisible(false);
        mEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //直接判断是否是enter键
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mEt.setCursorVisible(false);
                    String s = mEt.getText().toString();
                    // Empty text shows a toast instead of opening the search screen; the query
                    // travels under the extra key "mess".
                    if (!TextUtils.isEmpty(s)) {
                        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                        intent.putExtra("mess", s);
                        MoreClassificationActivity.this.startActivity(intent);
                        mEt.setText("");
                    } else {
                        DataUtil.getInstance().showToast(getApplicationContext(), "请输入搜索内容！");
                    }
                }
                ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
                // Returning false leaves the action unconsumed so default editor handling still
                // runs.
                return false;
            }
        });
        mClassifyRightAdapter = new ClassifyRightAdapter(getApplicationContext());
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRLv.setLayoutManager(manager);
        mRLv.setAdapter(mClassifyRightAdapter);


        // Child clicks in the right pane reach this activity through the DataUtil singleton, so
        // the registration has to be undone in clearData.
        DataUtil.getInstance().setOnRightItemClickLinstener(this);

        mLeftAdapter = new ClassifyLeftAdapter(getApplicationContext(), R.layout.classify_left_item_layout);
        mLv.setAdapter(mLeftAdapter);
        mLv.setOnItemClickListener(this);
        queryLeftList();

    }

    private void queryLeftList() {
        // With no logged-in user the screen closes before any request is made.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            finish();
            clearData();
            return;
        }
        // The request is tagged with this activity, which lets clearData cancel it.
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goods/getAllGoodsCategoryList", this, new NetCallback() {
            @Override
            public void onResponseSuccessful(String json) {
                LogUtil.i(TAG, "onResponseSuccessful: "+json);
                List<NavClassifyBean> parseList = GetJsonDataUtil.getParseList(json, NavClassifyBean.class);
                // The reply may arrive after clearData nulled the handler; the parsed list is then
                // dropped.
                if(mHandler != null){
                    Message message = mHandler.obtainMessage(SEND_LOAD_LEFT_MSG);
                    message.obj = parseList;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(String error_msg, String errorCode) {
                sendLoadFailureMsg();
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    private void sendLoadFailureMsg() {
        if(mHandler != null){
            mHandler.sendEmptyMessage(1006);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_load_failed, R.id.et})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.et:
                mEt.setCursorVisible(true);
                break;
            case R.id.ll_load_failed:
                // mLeftAdapter is assigned only in init, so this guards a retry before init has
                // run.
                if (mLeftAdapter == null)
                    return;
                queryLeftList();
                // mLoadView and mLoadFailedView come from BaseActivity; the loading view is shown
                // again while the retried request runs.
                mLoadView.setVisibility(View.VISIBLE);
                mLoadFailedView.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                // clearData runs here and again from onDestroy; the second time the handler part
                // is skipped because mHandler is already null.
                finish();
                clearData();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
    }

    private void clearData() {
        DataUtil.getInstance().setOnRightItemClickLinstener(null);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    public void onRightChildItemClickLinstener(ClassifyItemBean classifyItemBean) {
        Intent intent = new Intent(getApplicationContext(), NavItemActivity.class);
        // NavItemActivity receives the category name, its pid and an empty sort value.
        intent.putExtra("name",classifyItemBean.getCategoryName());
        intent.putExtra("pid", classifyItemBean.getPid());
        intent.putExtra("sort", "");
        startActivity(intent);
        hideEt();
    }

    private void hideEt() {
        mEt.setText("");
        ShowViewtil.hideSoftKeyboard(getApplicationContext(), mEt);
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection index is set before notifyDataSetChanged so the redraw highlights the
        // tapped row.
        mLeftAdapter.setSelectPostion(position);
        mLeftAdapter.notifyDataSetChanged();
        // position indexes the left adapter's data list, which MoreHandler filled with
        // NavClassifyBean items.
        NavClassifyBean navClassifyBean = (NavClassifyBean) mLeftAdapter.getDataList().get(position);
        List<ClassifyBean> childList = navClassifyBean.getChildList();
        mClassifyRightAdapter.addNewList(childList);
        // Jumps back to the top so a new category's children do not open at the previous scroll
        // offset.
        mRLv.scrollToPosition(0);
    }

    /**
     * Static, so it keeps no implicit reference to the activity; the activity reaches hadleMsg as
     * a parameter and is cast there.
     */
    static class MoreHandler extends ActivityBaseHandler {

        public MoreHandler(Activity activtiy) {
            super(activtiy);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activtiy) {
            MoreClassificationActivity classificationActivity = (MoreClassificationActivity) activtiy;
            int what = msg.what;
            switch (what) {
                case SEND_LOAD_LEFT_MSG:
                    List<NavClassifyBean> navClassifyBeans = (List<NavClassifyBean>) msg.obj;
                    // A null or empty list leaves both panes as they were but still hides the
                    // loading view below.
                    if(navClassifyBeans != null && navClassifyBeans.size() > 0){
                        if(classificationActivity.mLeftAdapter != null){
                            // Selection is reset to row 0 and the right pane shows row 0's
                            // children, so both panes agree after each load.
                            classificationActivity.mLeftAdapter.setSelectPostion(0);
                            classificationActivity.mLeftAdapter.addNewList(navClassifyBeans);
                        }
                        if(classificationActivity.mClassifyRightAdapter != null){
							NavClassifyBean navClassifyBean = navClassifyBeans.get(0);
							List<ClassifyBean> childList = navClassifyBean.getChildList();
							classificationActivity.mClassifyRightAdapter.addNewList(childList);
						}
                    }
                    classificationActivity.mLoadView.setVisibility(View.GONE);
                    break;
                case 1006:
                    classificationActivity.loadFailed();
                    break;
                case 1110:
                    // Opens the login screen and also shows the load-failed view, so a retry is
                    // possible afterwards.
                    DataUtil.getInstance().startReloginActivity(activtiy);
                    classificationActivity.loadFailed();
                    break;
            }
        }
    }

}
