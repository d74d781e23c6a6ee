/*
 * Shows two lists on one screen: up to three recommended users on top and a paged list of followed
 * users below, and moves a user between them when a follow or unfollow succeeds. On a refresh,
 * recommendations load first, and the handler step that receives them starts the followed-list
 * load, so the two requests run in that order. Network callbacks post messages to PKHandler, and
 * the handler updates adapters and views. isRefresh, mCurrentPage and mTotalPage are shared
 * between the callbacks and the handler to drive paging. Results from the detail screen and from
 * the DataUtil listener make the same moves between the lists.
 */
package com.dorrator.fragment.publish;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.publish.LookPKActivity;
import com.dorrator.activity.publish.RecommentMoreAttentionActivity;
import com.dorrator.adapter.publish.PKListAdapter;
import com.dorrator.adapter.publish.PkHomeAttentionAdapter;
import com.dorrator.adapter.publish.PkHomeRecommendAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.UserFellowBean;
import com.dorrator.bean.mine.UserFellowList;
import com.dorrator.bean.mine.UserStatisticBean;
import com.dorrator.callback.RecommentPersonLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as refresh listener for the pull layout, click listener for both adapters and
 * recommend-person listener for DataUtil. init registers all of them, and onDestroy drops the
 * refresh and DataUtil registrations.
 */
public class PKFragment extends BaseFragment implements IRefreshListener, PkHomeAttentionAdapter.onItemClickLinstener, RecommentPersonLinstener {

    private String TAG=PKFragment.class.getSimpleName();
    /**
     * Message codes for PKHandler. They share one switch with 1010, 1110 and 1001, so any new code
     * must differ from all of these.
     */
    public static final int SEND_LOAD_RECOMMENT_ERROR_MSG = 1150;
    public static final int SEND_LOAD_RECOMMENT_MSG = 1151;

    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.lv_2)
    ListView mLv2;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    /**
     * Loading overlay. The handler hides it on load results, load errors and re-login.
     */
    @BindView(R.id.ll_loading_two)
    View mLoadTwoView;
    /**
     * Section view tied to the recommend list: the code hides it when that list empties and shows
     * it when rows exist.
     */
    @BindView(R.id.view)
    View mView;

    private PkHomeRecommendAdapter mOneAdapter;
    private PkHomeAttentionAdapter mPkTwoAdapter;

    /**
     * Created with the fragment and set to null in onDestroy. Callbacks test it for null, so
     * results that arrive after destroy are not posted.
     */
    private PKHandler mPKHandler = new PKHandler(this);

    /**
     * True from reloadData until the followed-list response, a failure or re-login. While it is
     * true, loadFellowed asks for page 1 and the handler turns load-more back on.
     */
    private boolean isRefresh=false;
    private boolean isLoading=false;

    /**
     * Next followed-list page that a load-more will request, counted from 1, with mSize rows per
     * page.
     */
    private int mCurrentPage=1;
    private int mSize=10;

    private boolean isLoadedRecomment=false;

    /**
     * Page count from the last parsed followed-list response. Load-more turns off once
     * mCurrentPage goes past it.
     */
    private int mTotalPage=1;

    private PKListAdapter mPKListAdapter;

    private List<UserFellowBean> mHotListBeans;

    /**
     * Row index of the last follow or detail click. onActivityResult acts on this index, so a later
     * click replaces the row an earlier pending action will touch.
     */
    private int mSelectPosition=0;

    /**
     * Bean of the last click. onChildClick passes it to the detail screen as the bean extra.
     */
    private UserFellowBean mSelectUserFellow;

    @Override
    protected int getContentResourceId() {
        return R.layout.pk_fragment_layout;
    }

    @Override
    protected void init() {
        ShowViewtil.setRefreshLayout(true,true,mRefreshRelativeLayout,false);
        mRefreshRelativeLayout.addRefreshListener(this);
        mOneAdapter = new PkHomeRecommendAdapter(new ArrayList<UserFellowBean>(),getContext(),R.layout.pk_one_lv_item_layout);
        mLv.setAdapter(mOneAdapter);

        mPkTwoAdapter = new PkHomeAttentionAdapter(new ArrayList<UserFellowBean>(),getContext(),R.layout.pk_two_lv_item_layout);
        mLv2.setAdapter(mPkTwoAdapter);
        mOneAdapter.setOnItemClickLinstener(this);
        mPkTwoAdapter.setOnItemClickLinstener(this);

        mRefreshRelativeLayout.startPositiveRefresh();
        // Registers for recommend-person changes from the DataUtil singleton. onDestroy sets this
        // back to null, so the singleton stops holding the fragment.
        DataUtil.getInstance().setRecommentPersonLinstener(this);
    }



    /**
     * Posts a follow or unfollow for bean. Type 0 means follow and is sent as status 1; any other
     * type is sent as 0. On success the handler gets message 1010 with the original type and bean,
     * and moves the row. Without a logged-in user nothing is sent.
     */
    private void gotoAttention(final UserFellowBean bean, final int type) {
        final UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean==null)
            return;

        int status =type==0?1:0;

        HashMap<String, String> params = new HashMap<>();
        params.put("fellowUserId", bean.getUserId());
        params.put("type", ""+status);

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/fellow/fellow",this, new NetCallback() {
            @Override
            public void onFailure(String code, String result) {
                // When code is empty, the toast shows the localized unstable-network text instead
                // of the server result.
                if (code.equals(""))
                    result = getString(R.string.the_network_is_unstable_please_try_again_later);
                DataUtil.getInstance().sendToastMsg(mPKHandler,result);
                LogUtil.i(TAG,"onFailure: 关注  "+result);
            }

            @Override
            public void onResponseSuccessful(String result) {

                if (mPKHandler!=null){
                    Message sendMsg = mPKHandler.obtainMessage(1010);
                    sendMsg.arg1=type;
                    sendMsg.obj=bean;
                    mPKHandler.sendMessage(sendMsg);
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mPKHandler);
            }
        }
        );

    }



    /**
     * Requests one page of followed users: page 1 during a refresh, otherwise mCurrentPage.
     * Success posts SEND_LOAD_RECOMMENT_MSG with arg1 set to 2. Failure clears isRefresh, shows a
     * toast and posts the error message that closes the indicators. Returns without a request when
     * judgeUser finds no user.
     */
    private void loadFellowed(){
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean==null)
            return;

        LogUtil.i(TAG,"loadFellowed 。。。。");
        int page = isRefresh?1:mCurrentPage;

        HashMap<String, String> params = new HashMap<>();
        params.put("page", ""+page);
        params.put("size", ""+mSize);
        params.put("userId", userBean.getUserId());

        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params,HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/fellow/getFollowList" ,this, new NetCallback() {
            @Override
            public void onFailure(String code, String result) {
                isRefresh=false;
                String toastResult=result;
                if (code.equals("")){
                    toastResult = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mPKHandler,toastResult);
                if (mPKHandler!=null){
                    mPKHandler.sendEmptyMessage(SEND_LOAD_RECOMMENT_ERROR_MSG);
                }
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG,"loadFellowed  "+result);
                UserFellowList userFellowList = GetJsonDataUtil.getParesBean(result, UserFellowList.class);
                // A load-more advances the page counter only when a list was parsed. After a
                // refresh the next load-more needs page 2. Example: with 3 pages in total, refresh
                // then two load-mores leave mCurrentPage at 4. That is above 3, so the handler
                // turns off load-more.
                if (isRefresh){
                    mCurrentPage=2;
                }else if (userFellowList!=null&&userFellowList.getList()!=null){
                    mCurrentPage++;
                }
                // A failed parse leaves mTotalPage at its previous value.
                if (userFellowList!=null){
                    mTotalPage = userFellowList.getPages();
                }

                if (mPKHandler!=null){
                    Message sendMsg = mPKHandler.obtainMessage(SEND_LOAD_RECOMMENT_MSG);
                    // arg1 2 marks a followed-list result, so the handler appends it to the lower
                    // list instead of treating it as recommendations.
                    sendMsg.arg1=2;
                    sendMsg.obj = userFellowList;
                    mPKHandler.sendMessage(sendMsg);
                }
            }

            @Override
            public void onReLogin() {
                isRefresh=false;
                DataUtil.getInstance().sendReLoginMsg(mPKHandler);
            }
        });

    }


    /**
     * Fetches only page 1 with size 3. The unfollow paths keep the same cap when they move a user
     * back into the recommend list. The success message, with arg1 1, makes the handler start
     * loadFellowed. On failure that second load never runs and the refresh just closes.
     */
    private void loadRecomment(UserBean userBean){
        HashMap<String, String> params = new HashMap<>();

        params.put("page", "1");
        params.put("size", "3");
        params.put("userId", userBean.getUserId());


        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_USER_BASE_HEADER_URL+"/user/fellow/getRecommendFollowList",this, new NetCallback() {
            @Override
            public void onFailure(String code, String result) {
                isRefresh=false;
                LogUtil.i(TAG,"获取数据失败  "+result);
                String toastResult=result;
                if (code.equals("")){
                    toastResult = getString(R.string.the_network_is_unstable_please_try_again_later);
                }
                DataUtil.getInstance().sendToastMsg(mPKHandler,toastResult);
                if (mPKHandler!=null){
                    mPKHandler.sendEmptyMessage(SEND_LOAD_RECOMMENT_ERROR_MSG);
                }
            }

            @Override
            public void onResponseSuccessful(String result) {
                LogUtil.i(TAG,"loadRecomment onResponseSuccessful: "+result);

                UserFellowList userFellowList = GetJsonDataUtil.getParesBean(result, UserFellowList.class);

                if (mPKHandler!=null){
                    Message sendMsg = mPKHandler.obtainMessage(SEND_LOAD_RECOMMENT_MSG);
                    sendMsg.arg1=1;
                    sendMsg.obj = userFellowList;
                    mPKHandler.sendMessage(sendMsg);
                }
            }

            @Override
            public void onReLogin() {
                isRefresh=false;
                DataUtil.getInstance().sendReLoginMsg(mPKHandler);
            }
        });
    }

    /**
     * Applies the result of the detail screen that onChildClick opens with request code 1. Only
     * resultCode 1 is handled, and the type extra (default 0) picks the branch. Type 0 moves the
     * row at mSelectPosition from the recommend list to the top of the followed list and adds 1 to
     * followedNum. Any other type moves the followed row back and subtracts 1. The size checks
     * keep mSelectPosition inside a list that may have shrunk since the click.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode==1){
            int type = data.getIntExtra("type", 0);

            if (type==0){//添加关注
                if (mOneAdapter!=null&&mOneAdapter.getDataList().size()>mSelectPosition){
                    List<UserFellowBean> dataList = mOneAdapter.getDataList();
                    UserFellowBean userFellowBean = dataList.get(mSelectPosition);
                    UserStatisticBean userStatistic = userFellowBean.getUserStatistic();
                    if (userStatistic!=null){
                        userStatistic.setFollowedNum(userStatistic.getFollowedNum()+1);
                    }

                    // Size is read before the removal, so a value of 1 means the list is now empty
                    // and the section view is hidden.
                    int size = dataList.size();

                    dataList.remove(mSelectPosition);
                    mOneAdapter.notifyDataSetChanged();

                    if (size==1){
                        mView.setVisibility(View.GONE);
                    }

                    if (mPkTwoAdapter!=null&&mPkTwoAdapter.getDataList()!=null){
                        mPkTwoAdapter.getDataList().add(0,userFellowBean);
                        mPkTwoAdapter.notifyDataSetChanged();
                    }
                }
            }else{
                if (mPkTwoAdapter!=null&&mPkTwoAdapter.getDataList().size()>mSelectPosition){
                    UserFellowBean userFellowBean = mPkTwoAdapter.getDataList().get(mSelectPosition);
                    UserStatisticBean userStatistic = userFellowBean.getUserStatistic();
                    if (userStatistic!=null){
                        userStatistic.setFollowedNum(userStatistic.getFollowedNum()-1);
                    }
                    mPkTwoAdapter.getDataList().remove(mSelectPosition);

                    mPkTwoAdapter.notifyDataSetChanged();
                    // The user goes back to the recommend list only while it holds fewer than 3
                    // rows. Example: with 2 recommended rows the user is appended as the third;
                    // with 3 rows the user just leaves the followed list. A size of 0, read before
                    // the add, means the list was empty, so the section view is shown again.
                    if (mOneAdapter!=null&&mOneAdapter.getDataList().size()<3){
                        int size = mOneAdapter.getDataList().size();
                        mOneAdapter.getDataList().add(userFellowBean);
                        mOneAdapter.notifyDataSetChanged();
                        if (size==0){
                            mView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    /**
     * Being static, the handler holds no implicit reference to the fragment. Each message receives
     * the fragment as an argument, and the handler casts it to reach the private fields.
     */
    public static class PKHandler extends FragmentBaseHandler {

        public PKHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {

            PKFragment pkFragment = (PKFragment) fragment;

            switch (msg.what){
                case 1010://关注
                    if (msg.arg1==0){//添加关注
                        // msg.obj is the same bean that was clicked, so indexOf finds it while it
                        // is still in the list. If onRecommentPersonChange or an activity result
                        // has already moved it, index is -1 and nothing changes.
                        int index = pkFragment.mOneAdapter!=null?pkFragment.mOneAdapter.getDataList().indexOf(msg.obj):-1;
                        if (index>-1){
                            List<UserFellowBean> dataList = pkFragment.mOneAdapter.getDataList();
                            int size = dataList.size();
                            UserFellowBean userFellowBean = dataList.get(index);
                            UserStatisticBean userStatistic = userFellowBean.getUserStatistic();
                            if (userStatistic!=null){
                                userStatistic.setFollowedNum(userStatistic.getFollowedNum()+1);
                            }
                            dataList.remove(index);
                            pkFragment.mOneAdapter.notifyDataSetChanged();

                            LogUtil.i("she","handleMsg: ddd  "+size);
                            // size was read before the removal; 1 means the recommend list has
                            // just become empty.
                            if (size==1){
                                pkFragment.mView.setVisibility(View.GONE);
                            }

                            if (pkFragment.mPkTwoAdapter!=null&&pkFragment.mPkTwoAdapter.getDataList()!=null){
                                pkFragment.mPkTwoAdapter.getDataList().add(0,userFellowBean);
                                pkFragment.mPkTwoAdapter.notifyDataSetChanged();
                            }
                        }
                    }else{
                        int index = pkFragment.mPkTwoAdapter!=null?pkFragment.mPkTwoAdapter.getDataList().indexOf(msg.obj):-1;
                        if (index>-1){


                            UserFellowBean userFellowBean = pkFragment.mPkTwoAdapter.getDataList().get(index);

                            UserStatisticBean userStatistic = userFellowBean.getUserStatistic();
                            if (userStatistic!=null){
                                userStatistic.setFollowedNum(userStatistic.getFollowedNum()-1);
                            }

                            pkFragment.mPkTwoAdapter.getDataList().remove(index);

                            pkFragment.mPkTwoAdapter.notifyDataSetChanged();

                            // Same 3-row cap as in onActivityResult. When the list is full, the
                            // unfollowed user only leaves the followed list.
                            if (pkFragment.mOneAdapter!=null&&pkFragment.mOneAdapter.getDataList().size()<3){
                                int size = pkFragment.mOneAdapter.getDataList().size();

                                if (size==0){
                                    pkFragment.mView.setVisibility(View.VISIBLE);
                                }

                                LogUtil.i("she",  "handleMsg: ddd222  "+size);
                                pkFragment.mOneAdapter.getDataList().add(userFellowBean);
                                pkFragment.mOneAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 1110://重新登录
                    // Both indicators are closed, because either pull direction may have started
                    // the request, and then the re-login screen opens.
                    pkFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    pkFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    pkFragment.mLoadTwoView.setVisibility(View.GONE);
                    DataUtil.getInstance().startReloginActivity(pkFragment.getActivity());
                    break;
                case 1001://提示信息
                    // obj must be the toast text as a String.
                    DataUtil.getInstance().showToast(pkFragment.getContext(), (String) msg.obj);
                    break;
                case SEND_LOAD_RECOMMENT_ERROR_MSG:
                    pkFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    pkFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    pkFragment.mLoadTwoView.setVisibility(View.GONE);
                    break;
                case SEND_LOAD_RECOMMENT_MSG:
                    UserFellowList userFellowList = (UserFellowList) msg.obj;
                    // arg1 1 is the recommend result. Its rows are added, then loadFellowed runs
                    // while isRefresh is still true, so it requests page 1.
                    if (msg.arg1==1){
                        if (pkFragment.mOneAdapter!=null&&userFellowList!=null&&userFellowList.getList()!=null){
                            pkFragment.mOneAdapter.addDataList(userFellowList.getList());
                        }
                        pkFragment.loadFellowed();
                    }else{
                        // On a refresh, load-more is turned back on, because the last-page check
                        // below may have turned it off. The followed adapter gets
                        // addDataList(null) before the new page is added.
                        if (pkFragment.isRefresh){
                            if (pkFragment.mPkTwoAdapter!=null){
                                pkFragment.mRefreshRelativeLayout.setNegativeEnable(true);
                                pkFragment.mPkTwoAdapter.addDataList(null);
                            }
                        }
                        // isRefresh ends here, after the page-1 response, so later load-mores
                        // request mCurrentPage.
                        pkFragment.isRefresh=false;


                        // An empty or unparsed page leaves both lists and the section view
                        // unchanged; the indicators are still closed below.
                        if (pkFragment.mPkTwoAdapter!=null&&userFellowList!=null&&userFellowList.getList()!=null&&userFellowList.getList().size()>0){

                            if (pkFragment.mOneAdapter!=null){
                                List<UserFellowBean> dataList = pkFragment.mOneAdapter.getDataList();
                                if (dataList!=null&&dataList.size()>0){
                                    pkFragment.mView.setVisibility(View.VISIBLE);
                                }else{
                                    pkFragment.mView.setVisibility(View.GONE);
                                }
                            }


                            pkFragment.mPkTwoAdapter.addNewList(userFellowList.getList());
                        }
                        pkFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                        pkFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                        if (pkFragment.mCurrentPage>pkFragment.mTotalPage){//在这里关闭上啦加载更多
                            pkFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                        }
                    }

                    // Hides the loading overlay that onAddressBookFellow shows.
                    pkFragment.mLoadTwoView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onPositiveRefresh() {
        reloadData();
    }

    /**
     * Starts the two-step refresh: sets isRefresh and loads recommendations, and the handler step
     * for that result loads the followed list. Without a user it only closes the pull-down
     * indicator.
     */
    private void reloadData(){
        UserBean user = DataUtil.getInstance().judgeUser(getContext());
        if (user==null) {
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }


        isRefresh = true;

        loadRecomment(user);
    }

    @Override
    public void onNegativeRefresh() {
        // Load-more: with isRefresh false, loadFellowed requests mCurrentPage.
        loadFellowed();
    }

    @Override
    public void onAttention(int position, UserFellowBean bean, int type) {

        // Saved before the request; the handler looks up the row by the bean sent with the
        // response.
        mSelectUserFellow=bean;
        mSelectPosition=position;
        gotoAttention(bean,type);
    }

    /**
     * Opens the detail screen with request code 1 for the clicked user. The row index stays in
     * mSelectPosition for onActivityResult.
     */
    @Override
    public void onChildClick(int position, UserFellowBean bean, int type) {
        mSelectUserFellow=bean;
        mSelectPosition=position;
        Intent intent = new Intent(mContext, LookPKActivity.class);
        intent.putExtra("bean",mSelectUserFellow);
        intent.putExtra("type",type);
        startActivityForResult(intent,1);
    }

    @Override
    public void onRecommentPersonChange(UserFellowBean bean) {
        if (mOneAdapter!=null){
            List<UserFellowBean> dataList = mOneAdapter.getDataList();
            int position=-1;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getUserId().equals(bean.getUserId())){
                    position=i;
                    break;
                }
            }

            if (position>-1){
                dataList.remove(position);
            }
            mOneAdapter.notifyDataSetChanged();
            if (dataList.size()==0){
                mView.setVisibility(View.GONE);
            }
        }

        if (mPkTwoAdapter!=null){
            mPkTwoAdapter.getDataList().add(bean);
            mPkTwoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onAddressBookFellow() {
        mLoadTwoView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mRefreshRelativeLayout.positiveRefreshComplete();
        mRefreshRelativeLayout.negativeRefreshComplete();
        reloadData();
    }

    /**
     * Opens the full recommendation screen when row rl is tapped.
     */
    @OnClick(R.id.rl)
    void onClick(View view){

        if (view.getId()==R.id.rl){
            startActivity(new Intent(getContext(),RecommentMoreAttentionActivity.class));
        }
    }


    /**
     * Cancels tagged requests first. Then it clears the handler's queue and sets it to null, so
     * callbacks that check mPKHandler post nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(this);
        mSelectUserFellow=null;

        if (mPKHandler!=null){
            mPKHandler.removeCallbacksAndMessages(null);
            mPKHandler=null;
        }

        if (mPKListAdapter!=null){
            mPKListAdapter.setOnClickPKAttentionLinstener(null);
            mPKListAdapter=null;
        }

        if (mHotListBeans!=null){
            mHotListBeans.clear();
            mHotListBeans=null;
        }

        if (mRefreshRelativeLayout!=null){
            mRefreshRelativeLayout.reomoveRefreshLinstener(this);
        }
        DataUtil.getInstance().setRecommentPersonLinstener(null);
    }
}
