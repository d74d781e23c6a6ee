/*
 * Shows a task screen with a banner, five rows of filter options and a paged grid of tasks;
 * tapping a task opens its detail screen. A refresh drives startup as a chain of requests: banner
 * images first, then the five filter lists one after another, and the first task page only after
 * the fifth list arrives. Network callbacks write shared fields and post messages to TaskHandler,
 * which updates the views. loadCount records how far the chain got, so a later refresh resumes
 * there. Picking a filter option resets paging and bumps mLoadGeneration so that replies to the
 * old query are dropped.
 */
package com.dorrator.fragment.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.ISingleRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.PkmbApplication;
import com.dorrator.R;
import com.dorrator.activity.task.TaskDetailsActivity;
import com.dorrator.activity.task.TaskListActivity;
import com.dorrator.adapter.task.TaskAdapter;
import com.dorrator.adapter.task.TypeAdapter;
import com.dorrator.adapter.task.TypeItemAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.task.TaskGoodBean;
import com.dorrator.bean.task.TaskGoodList;
import com.dorrator.bean.task.TaskTypeBean;
import com.dorrator.bean.task.TypeBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.BaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.ActivityUtils;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideImageLoader;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.ScreenUtils;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.widget.CustomScrollView;
import com.dorrator.widget.FlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered as the scroll listener, the flow-layout item listener, the type-row listener and the
 * refresh listener; these callbacks all feed the same query fields below.
 */
public class TaskFragment extends BaseFragment implements CustomScrollView.ScrollViewListener, FlowLayout.onSelectTypeItemLinstener, TypeAdapter.onSelectTypeLinstener, ISingleRefreshListener {

    private static final String TAG = "TaskFragment";
    /**
     * These two message codes belong to this fragment. TaskHandler also handles the literal codes
     * 1001, 1006, 1008 and 1110, so any new code must avoid those values.
     */
    private static final int LOAD_TYPE_SUCCESS = 100;
    private static final int LOAD_TASK_LIST_FINISH_MSG = 101;
    /**
     * Set to null in onDestroy. The task, type and banner callbacks check it for null before
     * posting their own messages.
     */
    private Handler mHandler = new TaskHandler(this);
    @BindView(R.id.sv)
    CustomScrollView mSv;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.gv_type)
    GridView mGvType;
    @BindView(R.id.flow)
    FlowLayout mFlowLayout;
    @BindView(R.id.gv)
    GridView mGoodsGridView;
    @BindView(R.id.rl_title2)
    View mTitle2View;
    @BindView(R.id.rl_title1)
    View mTitle1View;
    @BindView(R.id.iv_alph)
    ImageView mIvAlph;
    @BindView(R.id.ll_loading_two)
    View mLoadingView;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    //滚动界面的滚动透明度
    private float mFloat = 0;
    private TypeAdapter mTypeAdapter;
    private ArrayList<TypeBean> mTypeLists;
    private TaskAdapter mTaskAdapter;
    /**
     * One slot per filter type, at index type - 1, filled by requestTaskItem. A type whose reply
     * has no options leaves its slot null, and that null is still copied into mTypeLists.
     */
    TypeBean[] mTypeBeans = new TypeBean[5];
    private TypeItemAdapter mTypeItemAdapter;
    /**
     * Makes onResume install the layout listeners only once for each fragment instance.
     */
    private boolean isFirst = true;
    private boolean isFinish = false;
    /**
     * Scroll distance over which the title image fades in. It stays 0 until the banner is laid
     * out, and the scroll listener is attached only at that point.
     */
    float mTypeSelectHeightQD = 0;
    private int isLoadBannerSuccess;
    private List<Integer> loadFaileds = new ArrayList<>();
    //查询参数
    private int mCurrentPage = 1;
    private int mSize = 10;
    /**
     * Total pages from the last reply. mCurrentPage is the next page to fetch, and starting both
     * at 1 lets the first page through the check in loadTaskGoods.
     */
    private int mTotalPage = 1;
    /**
     * Current filter values, one per type row, sent as query parameters. Each is null until its
     * row loads, then set to that row's first option.
     */
    private String goodsCategoryId;
    private String taskType;
    private String reward;
    private String sortType;
    private String status;
    /**
     * Progress of the startup chain, read by onRefresh. It is 0 before the banner loads, 1 after
     * it, and type + 1 after each filter type succeeds, so 6 means all five types are in.
     */
    private int loadCount;
    private int loadSuccessCount;
    private int loadType;
    private Call mCall;
    /**
     * Bumped by resetLoad. Each task request keeps the value it started with, so replies to an
     * older query can be recognised and dropped.
     */
    private int mLoadGeneration;


    @Override
    protected int getContentResourceId() {
        return R.layout.task_fragment_layout;
    }

    /**
     * Wires the adapters and listeners, then starts a refresh on the layout this fragment listens
     * to. onRefresh then runs the startup chain from loadCount.
     */
    @Override
    protected void init() {
        mTaskAdapter = new TaskAdapter(getContext(), R.layout.task_gv_item_layout);
        mGoodsGridView.setAdapter(mTaskAdapter);
        // 跳转到任务详情
        mGoodsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<TaskGoodBean> dataList = mTaskAdapter.getDataList();
                // There is nothing to open until the adapter holds data.
                if (dataList == null) {
                    return;
                }
                TaskGoodBean taskGoodBean = dataList.get(position);

                Intent intent = new Intent(getContext(), TaskDetailsActivity.class);
                intent.putExtra("taskID", taskGoodBean.getTaskId());//任务列表 item 点击后查看详情
                startActivity(intent);
            }
        });
        // Each load-more from the scroll view asks for the next page. loadTaskGoods itself ignores
        // the request once the last page has been fetched.
        mSv.setOnLoadMoreListener(new CustomScrollView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 滚动到底部，底部加载更多，自动加载
                loadTaskGoods();
            }
        });
        mFlowLayout.setOnSelectTypeItemLinstener(this);
        mTypeAdapter = new TypeAdapter(getContext(), R.layout.gv_task_type_parent_item_layout);
        mGvType.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnSelectTypeLinstener(this);
        ShowViewtil.setRefreshLayout(true, false, mRefreshRelativeLayout, false);
        // The listener is added before the refresh starts, so this fragment is already registered
        // when the refresh begins.
        mRefreshRelativeLayout.addPositiveRefreshListener(this);
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    //加载任务类型信息
    private void requestTaskTypeInfo() {
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean == null) {
            return;
        }
        requestTaskItem(1, userBean);
        requestTaskItem(2, userBean);
        requestTaskItem(3, userBean);
        requestTaskItem(4, userBean);
        requestTaskItem(5, userBean);
    }

    /**
     * Fetches the options for one filter type (1 to 5). On success it chains to the next type, so
     * the types load strictly in order, and after type 5 it posts LOAD_TYPE_SUCCESS. On failure
     * the chain stops and loadCount still points at this type, so the next refresh retries from
     * here.
     */
    private void requestTaskItem(final int type, final UserBean userBean) {
        LogUtil.i(TAG, "requestTaskItem: 直接请求" + type);
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/getTaskSearchTypeList/" + type, this, new NetCallback() {

            @Override
            public void onFailure(String e, String des) {
                LogUtil.i(TAG, "onFailure: requestTaskItem " + des);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                List<TaskTypeBean> taskTypeBeans = GetJsonDataUtil.getTaskList(response);
                // When the result is null or empty, nothing is stored and the slot stays null, but
                // the chain still moves on to the next type.
                if (taskTypeBeans != null && taskTypeBeans.size() > 0 && mTypeBeans != null) {
                    int position = type - 1;
                    // The first option becomes the default: it is marked selected and its value is
                    // stored as the current filter for this type.
                    TaskTypeBean taskTypeBean = taskTypeBeans.get(0);
                    taskTypeBean.setSelect(true);//设置默认选中
                    String key = "";
                    switch (type) {
                        case 1:
                            taskType = taskTypeBean.getValue();
                            key = "跑屏类型";
                            break;
                        case 2:
                            goodsCategoryId = taskTypeBean.getValue();
                            key = "商品类型";
                            break;
                        case 3:
                            reward = taskTypeBean.getValue();
                            key = "赏金等级";
                            break;
                        case 4:
                            sortType = taskTypeBean.getValue();
                            key = "排序";
                            break;
                        case 5:
                            status = taskTypeBean.getValue();
                            key = "状态";
                            break;
                    }
                    mTypeBeans[position] = new TypeBean(key, taskTypeBean.getValue(), taskTypeBeans);
                    LogUtil.i(TAG, "onResponse:  添加的 position " + position);
                    // Only the first type row starts selected. This matches the flow layout
                    // showing row 0's options and mSelectPosition defaulting to 0.
                    if (position == 0) {
                        mTypeBeans[0].setSelect(true);
                    }
                }
                // Set once this type is handled. For example, type 3 succeeding leaves 4, so if
                // type 4 then fails, a refresh retries type 4.
                loadCount = type + 1;
                if (type < 5) {
                    requestTaskItem(type + 1, userBean);
                } else {
                    // After onDestroy the handler is null, so a late reply posts nothing.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(LOAD_TYPE_SUCCESS);
                    }
                }
            }

            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });

    }

    private void reloadType() {
        if (isLoadBannerSuccess == 2) {
            requestBannerInfo();
            isLoadBannerSuccess = 0;
        }
        if (loadFaileds != null && loadFaileds.size() > 0) {
            UserBean userBean = PkmbApplication.getInstance().getUser_2();
            if (userBean == null) {
                return;
            }
            ArrayList<Integer> LoadFailedCache = new ArrayList<>();
            LoadFailedCache.addAll(loadFaileds);
            loadFaileds.clear();
            for (Integer integer : LoadFailedCache) {
                requestTaskItem(integer, userBean);
            }
        }
    }

    /**
     * First link of the startup chain. On success it posts the image URLs as message 1008 and
     * starts the filter chain at type 1. With no user it only hides the loading view and ends the
     * refresh.
     */
    private void requestBannerInfo() {
        DataUtil instance = DataUtil.getInstance();
        final UserBean userBean = instance.judgeUser(getContext());
        if (userBean == null) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/menu/getBannerList/3", this, new NetCallback() {

            @Override
            public void onFailure(String e, String des) {
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                // Set before parsing, so a later refresh skips the banner and goes straight to
                // type 1, even if this JSON fails to parse.
                loadCount = 1;
                try {
                    ArrayList<String> imgs = GetJsonDataUtil.getBannerImgs(new JSONArray(response));
                    if (mHandler != null) {
                        Message obtain = mHandler.obtainMessage(1008);
                        obtain.obj = imgs;
                        mHandler.sendMessage(obtain);
                    }
                    requestTaskItem(1, userBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onReLogin() {
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Listeners are installed on the first resume only; later resumes keep the ones already added.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            initListeners();
        }
    }

    /**
     * The type grid's listener only removes itself. The banner's listener runs once, computes the
     * fade distance and only then attaches the scroll listener, so onScrollChanged never runs with
     * that distance unset.
     */
    private void initListeners() {
        ViewTreeObserver viewTreeObserver = mBanner.getViewTreeObserver();
        ViewTreeObserver gridView = mGvType.getViewTreeObserver();
        gridView.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mGvType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Banner height minus the status bar minus 40dp. For example, a 600px banner with
                // a 72px status bar and 40dp at density 3 (120px) gives 408px.
                mTypeSelectHeightQD = mBanner.getHeight() - ScreenUtils.getStatusHeight(getContext()) - ScreenUtils.dip2px(getContext(), 40);
                mSv.setScrollViewListener(TaskFragment.this);
            }
        });
    }

    /**
     * Works in three bands of scroll. At the top the first title shows. Within the fade distance
     * the second title shows with the image alpha at yScroll divided by that distance. Beyond the
     * distance the image is fully opaque.
     */
    @Override
    public void onScrollChanged(CustomScrollView sv, int xScroll, int yScroll, int oldX, int oldY) {
        try {
            if (yScroll <= 0) {  //设置标题的背景颜色
                mTitle2View.setVisibility(View.GONE);
                mTitle1View.setVisibility(View.VISIBLE);
            } else if (yScroll > 0 && yScroll <= mTypeSelectHeightQD) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                // For example, yScroll 204 with a fade distance of 408 gives an alpha of 0.5.
                mFloat = ((float) yScroll / mTypeSelectHeightQD);
                if (mFloat > 1) {
                    mFloat = 1;
                }
                mIvAlph.setAlpha(mFloat);
                mTitle1View.setVisibility(View.GONE);
                mTitle2View.setVisibility(View.VISIBLE);
            } else if (yScroll > mTypeSelectHeightQD) {    //滑动到banner下面设置普通颜色
                // mFloat holds the last alpha from the fade band. Alpha is forced to 1 unless that
                // band already reached 1, which covers a fling that jumped past the band.
                if (mFloat != 1) {
                    mIvAlph.setAlpha(1);
                }
                mTitle1View.setVisibility(View.GONE);
                mTitle2View.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears pending messages and nulls the handler and listeners. Callbacks that check mHandler
     * then stop posting, and showLoadSuccessfulView checks the refresh layout for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTypeItemAdapter != null) {
            mTypeItemAdapter.setOnSelectTypeItemLinstener(null);
            mTypeItemAdapter = null;
        }
        if (mTypeAdapter != null) {
            mTypeAdapter.setOnSelectTypeLinstener(null);
            mTypeAdapter = null;
        }
        if (mTypeLists != null) {
            mTypeLists.clear();
            mTypeLists = null;
        }
        if (mRefreshRelativeLayout != null) {
            mRefreshRelativeLayout.removePositiveRefreshListener(this);
            mRefreshRelativeLayout = null;
        }
    }

    /**
     * Applies network results to the views for the fragment passed in by FragmentBaseHandler.
     * Every branch that ends loading goes through showLoadSuccessfulView.
     */
    static class TaskHandler extends FragmentBaseHandler {
        public TaskHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            TaskFragment mainFragment = (TaskFragment) fragment;
            switch (msg.what) {
                // msg.obj is cast to the toast text, so any sender of 1001 must put a String
                // there.
                case 1001:
                    DataUtil.getInstance().showToast(mainFragment.getContext(), (String) msg.obj);
                    mainFragment.showLoadSuccessfulView(mainFragment);
                    break;
                case 1006:
                    mainFragment.showLoadSuccessfulView(mainFragment);
                    break;
                // Opens the re-login screen and also ends the loading state.
                case 1110:
                    DataUtil.getInstance().startReloginActivity(mainFragment.getActivity());
                    mainFragment.showLoadSuccessfulView(mainFragment);
                    break;
                case 1008:
                    List<String> bannerImgs = (List<String>) msg.obj;
                    if (bannerImgs != null) {
                        mainFragment.setBannerData(bannerImgs);
                    }
                    break;
                // Publishes all five slots, null ones included, to the type grid. It then shows
                // row 0's options in the flow layout and requests the first task page.
                case LOAD_TYPE_SUCCESS:
                    if (mainFragment.mTypeAdapter != null && mainFragment.mTypeBeans != null) {
                        mainFragment.mTypeLists = new ArrayList<>();
                        Collections.addAll(mainFragment.mTypeLists, mainFragment.mTypeBeans);
                        mainFragment.mTypeAdapter.setDataList(mainFragment.mTypeLists);
                        if (mainFragment.mTypeLists.size() > 0) {
                            LogUtil.i(TAG, "handleMsg: mTypeLists.get(0)==null  " + (mainFragment.mTypeLists.get(0) == null));
                            // Row 0 is null when type 1 returned no options. In that case the flow
                            // layout keeps its old content, but tasks still load.
                            List<TaskTypeBean> list = mainFragment.mTypeLists.get(0) == null ? null : mainFragment.mTypeLists.get(0).getList();
                            if (list != null) {
                                mainFragment.mFlowLayout.removeAll();
                                mainFragment.mFlowLayout.setTaskTypeFlowLayout(mainFragment.getContext(), list);
                            }
                            mainFragment.loadTaskGoods();
                        } else {
                            LogUtil.e(TAG, "handleMsg:mTypeLists.size()==0");
                        }
                    }
                    break;
                case LOAD_TASK_LIST_FINISH_MSG:
                    // Drops a page that was posted before resetLoad bumped the generation, because
                    // the callback's own check can pass just before the bump.
                    if (msg.arg1 != mainFragment.mLoadGeneration) {
                        break;
                    }
                    List<TaskGoodBean> taskGoodBeans = (List<TaskGoodBean>) msg.obj;
                    if (mainFragment.mTaskAdapter != null && taskGoodBeans != null) {
                        mainFragment.mTaskAdapter.addNewList(taskGoodBeans);
                    }
                    // The callback has already advanced mCurrentPage. For example, with 3 total
                    // pages, receiving page 3 makes it 4, so load-more stays in its setLoading()
                    // state instead of being completed.
                    if (mainFragment.mCurrentPage > mainFragment.mTotalPage) {//没有下一页
                        mainFragment.mSv.setLoading();
                    } else {
                        mainFragment.mSv.setLoadMoreComplete();
                    }
                    mainFragment.showLoadSuccessfulView(mainFragment);
                    break;
            }
        }
    }

    /**
     * The two list buttons share one branch. The back button scrolls the page to its top.
     */
    @OnClick({R.id.ll_back1, R.id.ll_more, R.id.ll_task})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back1:
                mSv.fullScroll(View.FOCUS_UP);
                break;
            case R.id.ll_more:
            case R.id.ll_task:
                ActivityUtils.getInstance().finishTaskListActivity();
                startActivity(new Intent(getContext(), TaskListActivity.class));
                break;

        }
    }

    /**
     * Uses mSelectPosition, the row last chosen in onSelectType, not flyPostion, to decide which
     * filter to change. Positions 0 to 4 match types 1 to 5 in requestTaskItem, and any pick
     * restarts the query from page 1.
     */
    @Override
    public void onSelectTypeItem(int flyPostion, TaskTypeBean taskTypeBean) {
        LogUtil.i(TAG, "onSelectTypeItem: " + flyPostion + "   " + taskTypeBean.getName());
        switch (mSelectPosition) {
            case 0:
                taskType = taskTypeBean.getValue();
                break;
            case 1:
                goodsCategoryId = taskTypeBean.getValue();
                break;
            case 2:
                reward = taskTypeBean.getValue();
                break;
            case 3:
                sortType = taskTypeBean.getValue();
                break;
            case 4:
                status = taskTypeBean.getValue();
                break;
        }
        resetLoad();
    }

    /**
     * Restarts paging for the current filters. Page and total go back to 1 so loadTaskGoods passes
     * its page check, and a new generation makes in-flight replies be ignored.
     */
    private void resetLoad() {
        mCurrentPage = 1;
        mTotalPage = 1;
        mLoadGeneration++;
        mTaskAdapter.addDataList(null);
        // Resets load-more, which the finish message may have left in setLoading() when the old
        // query ran out of pages.
        mSv.setLoadMoreComplete();
        loadTaskGoods();
    }

    /**
     * Index of the type row whose options the flow layout shows. It stays 0 until onSelectType
     * runs.
     */
    private int mSelectPosition;

    /**
     * Only switches which row's options are shown; nothing reloads until an option is picked.
     */
    @Override
    public void onSelectType(int position, TypeBean typeBean) {
        mSelectPosition = position;
        mFlowLayout.removeAll();
        mFlowLayout.setTaskTypeFlowLayout(getContext(), typeBean.getList());
    }

    //加载任务信息
    private void loadTaskGoods() {
        // Sends the current filters with page and size. A filter whose type failed to load is put
        // into the map as null.
        UserBean userBean = PkmbApplication.getInstance().getUser_2();
        if (userBean == null) {
            mLoadingView.setVisibility(View.GONE);
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        // Sends no request once past the last page; after page 3 of 3, mCurrentPage is 4.
        if (mCurrentPage > mTotalPage) {
            return;
        }
        mSv.setLoading();
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsCategoryId", goodsCategoryId);
        params.put("page", mCurrentPage + "");
        params.put("reward", reward);
        params.put("size", mSize + "");
        //排序
        params.put("sortType", sortType);
        params.put("status", status);
        params.put("taskType", taskType);
        LogUtil.i(TAG, "loadTaskGoods:" +
                "goodsCategoryId  " + goodsCategoryId +
                "  taskType " + taskType +
                " mCurrentPage " + mCurrentPage +
                "  reward " + reward +
                "  mSize " + mSize +
                "  sortType " + sortType +
                " status " + status);
        // Captured so that both this callback and TaskHandler can tell whether resetLoad ran after
        // this request started.
        final int generation = mLoadGeneration;
        mCall = OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, params, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/task/getTaskList", this, new NetCallback() {

            @Override
            public void onFailure(String e, String des) {
                // mCurrentPage is unchanged on failure, so the next load-more retries the same
                // page. An empty error code is replaced by the generic network message.
                mSv.setLoadMoreComplete();
                DataUtil.getInstance().sendToastMsg(mHandler, e.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : des);
            }

            @Override
            public void onResponseSuccessful(String response) {
                LogUtil.i(TAG, "onResponse: " + response);
                // Checked before the page counters are touched, so an old reply cannot advance the
                // new query's paging.
                if (generation != mLoadGeneration) {
                    return;
                }
                List<TaskGoodBean> list = null;

                // When parsing yields nothing, the total stays as it was and the posted list is
                // null, yet the page still advances.
                TaskGoodList taskGoodList = GetJsonDataUtil.getTaskGoodsList(response);
                if (taskGoodList != null) {
                    mTotalPage = taskGoodList.getPages();
                    list = taskGoodList.getList();
                }
                mCurrentPage += 1;
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage(LOAD_TASK_LIST_FINISH_MSG);
                    msg.obj = list;
                    msg.arg1 = generation;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onReLogin() {
                mSv.setLoadMoreComplete();
                DataUtil.getInstance().sendReLoginMsg(mHandler);
            }
        });
    }

    /**
     * Resumes the startup chain where loadCount says it stopped. 0 starts from the banner, 1 to 5
     * retries that filter type and continues the chain, and 6 reloads tasks from page 1. For
     * example, type 4 failing leaves loadCount at 4, so the next pull retries type 4 and then type
     * 5.
     */
    @Override
    public void onRefresh() {
        mLoadingView.setVisibility(View.VISIBLE);
        if (loadCount == 0) {
            requestBannerInfo();
        } else if (loadCount < 6) {
            DataUtil instance = DataUtil.getInstance();
            UserBean userBean = instance.judgeUser(getContext());
            if (userBean != null) {
                requestTaskItem(loadCount, userBean);
            } else {
                mLoadingView.setVisibility(View.GONE);
                mRefreshRelativeLayout.positiveRefreshComplete();
            }
        } else {
            resetLoad();
        }
    }

    /***
     * 隐藏加载视图并结束刷新
     */
    private void showLoadSuccessfulView(TaskFragment mainFragment) {
        // Takes the fragment explicitly because the static handler calls it. The refresh layout is
        // null after onDestroy, which is why it is checked.
        mainFragment.mLoadingView.setVisibility(View.GONE);
        if (mainFragment.mRefreshRelativeLayout != null) {
            mainFragment.mRefreshRelativeLayout.positiveRefreshComplete();
        }
    }

    /***
     * 设置banner列表
     */
    private void setBannerData(List<String> bannerImgs) {
        // Autoplay is turned off, and start() runs only after the images and the loader are set,
        // so the banner builds with them.
        mBanner.setImages(bannerImgs);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.isAutoPlay(false);
        mBanner.start();
    }
}
