/*
 * Shows one screen type's advertising materials as a paged three-column grid, and lets the user
 * add or delete a material. Pull-down refresh resets paging and pull-up fetches the next page
 * through queryMaterials, whose result reaches the grid as message 1002 on MaterialHandler. Adding
 * runs in a fixed order: pick media in another activity, fetch an upload token and key, upload the
 * file, then save the uploaded URL with saveMaterial, whose result is appended to the grid.
 * Deleting starts when a browse activity returns result code 8528, and removes mSelectMaterial on
 * the server and then from the grid. The NetCallback handlers post messages to MaterialHandler for
 * their view updates, and the fields below are the state they share.
 */
package com.dorrator.fragment.mine.adv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mbg.library.IRefreshListener;
import com.mbg.library.RefreshRelativeLayout;
import com.dorrator.R;
import com.dorrator.activity.PictureBrowseActivity;
import com.dorrator.activity.VideoBrowseAcitivity;
import com.dorrator.activity.mine.adv.AdvSelectUploadContentListActivity;
import com.dorrator.adapter.mine.adv.AdvMaterialVerticalAdapter;
import com.dorrator.bean.home.offline.ShowImgBean;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.bean.mine.adv.MaterialList;
import com.dorrator.callback.UploadFileLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.fragment.mine.VPBaseFragment;
import com.dorrator.handler.FragmentBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.DateUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.ShowViewtil;
import com.dorrator.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh listener of its own RefreshRelativeLayout, which initView registers, so pull
 * gestures reach onPositiveRefresh and onNegativeRefresh below.
 */
public class AdvMaterialItemFragment extends VPBaseFragment implements IRefreshListener {

    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.refresh_layout)
    RefreshRelativeLayout mRefreshRelativeLayout;
    @BindView(R.id.ll_empty)
    View mEmptyView;
    @BindView(R.id.ll_load_failed)
    View mLoadFailedView;
    /**
     * Loading overlay that ButterKnife does not bind, so initTwoLoad looks it up by hand. Uploads
     * and removals show it, and the handler cases hide it.
     */
    protected View mLoadTwoView;
    private static final String TAG = AdvMaterialItemFragment.class.getSimpleName();

    /**
     * Next page to request, starting at 1. queryMaterials increments it after each successful
     * response and stops requesting once it exceeds mTotalPage, which the response's page count
     * updates.
     */
    private int mCurrentPage = 1;
    private int mTotalPage = 1;
    /**
     * True only for the first list response after a positive refresh, so the 1002 case replaces
     * the grid instead of appending. It is cleared after every list response, failure or relogin.
     */
    private boolean isRefresh = true;
    /**
     * Screen type read from the "position" argument. It picks the size label, the list path
     * segment and the attrType of saved materials.
     */
    private int mScreenType = 1;
    private Handler mHandler = new MaterialHandler(this);
    public static final int SEND_GET_TOKEN_MSG = 477;
    /**
     * Message codes that MaterialHandler handles for a finished save and a finished removal.
     */
    private static final int SEND_SAVE_MATERIAL_MSG = 455;
    private static final int SEND_REMOVE_MATERIAL_MSG = 466;
    /**
     * Preview list for PictureBrowseActivity. It is cleared before each image preview, so it holds
     * only the reused mShowImgBean.
     */
    private ArrayList<ShowImgBean> mList = new ArrayList<>();
    private ShowImgBean mShowImgBean = new ShowImgBean();
    /**
     * Material last opened for browsing. It is the one removaterial deletes when a browse activity
     * answers with result code 8528.
     */
    private MaterialBean mSelectMaterial = null;
    private AdvMaterialVerticalAdapter mAdapter;
    /**
     * Page size, sent as the last path segment of the list request.
     */
    private int mSize = 16;
    /**
     * URL returned by an upload, kept until its save succeeds so the load-failed click can retry
     * the save. SEND_SAVE_MATERIAL_MSG clears it.
     */
    private String mNetImgPath;
    /**
     * Created once in getToken and reused for later uploads. onDestroy clears it.
     */
    private UploadFileLinstener mUploadFileLinstener;
    /**
     * Path or content URI, and media type, of the item picked in
     * AdvSelectUploadContentListActivity. saveMaterial treats type 1 as an image and anything else
     * as a video. The type defaults to 1 when the result carries none.
     */
    private String mCurrentMediaUrl;
    private int mCurrentMediaType;
    /**
     * True while a list request is in flight. The add button ignores clicks until the 1002 case, a
     * failure or a relogin resets it.
     */
    private boolean isLoading = false;
    private int mLocalCount = 0;

    /**
     * Needs mRootView to exist already, which is why initView calls it first.
     */
    protected void initTwoLoad() {
        mLoadTwoView = mRootView.findViewById(R.id.ll_loading_two);
    }

    @Override
    protected View initRootView() {
        return View.inflate(getContext(), R.layout.adv_material_item_fragment_layout, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTwoLoad();
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "position" is absent, which selects the 1920px*1080px
        // label.
        mScreenType = bundle.getInt("position");
        String tag = "";
        if (mScreenType == 3) {//竖屏
            tag = "尺寸:768px*1366px";
        } else if (mScreenType == 1) {//竖屏
            tag = "尺寸:1080px*1920px";
        } else if (mScreenType == 0) {//横屏
            tag = "尺寸:1920px*1080px";
        } else {
            tag = "尺寸:1366px*768px";
        }
        mTvTitle.setText(tag);
        mRlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Cell side for three columns is the display width minus dp_48, divided by 3. For example,
        // a 1080 px display with dp_48 at 144 px gives (1080 - 144) / 3 = 312 px.
        int size = (int) ((getActivity().getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimension
                (R.dimen.dp_48)) / 3.0f);
        mAdapter = new AdvMaterialVerticalAdapter(getContext(), size);
        mAdapter.setOnBrosweLinstener(new AdvMaterialVerticalAdapter.onBrosweLinstener() {
            @Override
            public void onBroswe(int position, MaterialBean materialBean) {
                mSelectMaterial = materialBean;
                if (materialBean.getMediaType() == 1) {//图片
                    mList.clear();
                    mShowImgBean.setHeight(materialBean.getH());
                    mShowImgBean.setImg(materialBean.getMediaUrl());
                    mShowImgBean.setId(materialBean.getId());
                    mShowImgBean.setWidth(materialBean.getW());
                    mList.add(mShowImgBean);
                    Intent intent = new Intent(getContext(), PictureBrowseActivity.class);
                    intent.putExtra("previewSelectList", mList);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 8528);
                } else {//视频
                    Bundle bundle = new Bundle();
                    bundle.putString("video_path", materialBean.getMediaUrl());
                    Intent intent = new Intent(getContext(), VideoBrowseAcitivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 8528);
                }
            }
        });
        mAdapter.setShowSelect(false);
        mRlv.setAdapter(mAdapter);
        // Item animations are off, so saves and removals redraw the grid without animating.
        mRlv.setItemAnimator(null);
        ShowViewtil.setRefreshLayout(true, true, mRefreshRelativeLayout, false);
        mRefreshRelativeLayout.addRefreshListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request here passes this fragment as its tag, so this cancels any still pending.
        // Nulling mHandler stops the success callbacks from posting, because they check it before
        // sending.
        OkHttpUtils.getInstance().cannelRequestTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mUploadFileLinstener = null;
    }

    @Override
    public void onPositiveRefresh() {
        // Resets paging to page 1 and marks the next response as a replacement. It also empties
        // the grid and re-enables load-more, which the 1002 case may have turned off on the last
        // page.
        mEmptyView.setVisibility(View.GONE);
        mTotalPage = 1;
        mCurrentPage = 1;
        isRefresh = true;
        if (mAdapter != null)
            mAdapter.setDataList(null);
        mRefreshRelativeLayout.setNegativeEnable(true);
        queryMaterials();
    }

    @Override
    public void onNegativeRefresh() {
        // Loads the next page. queryMaterials itself does nothing more once mCurrentPage exceeds
        // mTotalPage.
        queryMaterials();
    }

    @OnClick({R.id.iv_add, R.id.ll_load_failed})
    void onClicl(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // Add clicks are ignored while a list page is loading.
                if (isLoading) {
                    return;
                }
                selectMaterial();
                break;
            case R.id.ll_load_failed:
                mLoadFailedView.setVisibility(View.GONE);
                // Retry re-saves the URL from an upload whose save has not succeeded yet. It does
                // not upload the file again, and it reuses the media type of that upload. Otherwise
                // the list is reloaded.
                if (mNetImgPath != null) {
                    saveMaterial(mNetImgPath);
                } else {
                    mRefreshRelativeLayout.startPositiveRefresh();
                }
                break;
        }
    }

    /**
     * Opens the picker with type 1. The chosen item comes back in onActivityResult under result
     * code 1000.
     */
    private void selectMaterial() {
        Intent intent = new Intent(getContext(), AdvSelectUploadContentListActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void loadData() {
        // The first load is started through the refresh layout rather than by calling
        // queryMaterials directly.
        mRefreshRelativeLayout.startPositiveRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. Code 1000 carries the picked media's "img_url"
        // and "type", and 8528 from either browse activity asks to delete mSelectMaterial. Any
        // other result, including a cancel, does nothing.
        if (resultCode == 1000) {
            mCurrentMediaUrl = data.getStringExtra("img_url");
            DataUtil.getInstance().responseLoading(0);
            mCurrentMediaType = data.getIntExtra("type", 1);
            Log.i(TAG, "onActivityResult: " + mCurrentMediaUrl + "   " + mCurrentMediaType);
            getToken(mCurrentMediaUrl);
        } else if (resultCode == 8528) {
            removaterial();
        }
    }

    /**
     * Starts the upload chain: fetch an upload token and key, upload the file with them, and let
     * the shared listener save the returned URL. With no logged-in user it stops at once and shows
     * the load-failed view.
     */
    private void getToken(String path) {
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) {
            DataUtil.getInstance().responseLoading(0);
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }

        // content:// 开头时转换为文件绝对路径
        if (path.startsWith("content://")) {
            Uri uri = Uri.parse(path);
            path = Utils.getRealPathFromUriAboveApi19(getActivity(), uri);
        }

        // The anonymous callback below may capture only effectively final locals, and path is
        // reassigned above, so it gets its own copy.
        String finalCutPath = path;
        mLoadTwoView.setVisibility(View.VISIBLE);
        if (mUploadFileLinstener == null) {
            mUploadFileLinstener = new UploadFileLinstener() {
                @Override
                public void onUploadFileSuccess(String filePath) {
                    mNetImgPath = filePath;
                    saveMaterial(mNetImgPath);
                }

                @Override
                public void onUploadFailured() {
                    DataUtil.getInstance().sendToastMsg(mHandler, getString(R.string
                            .the_network_is_unstable_please_try_again_later));
                }
            };
        }
        OkHttpUtils.getInstance().requestGetWayAddHeader(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/getUpToken",
                this, new NetCallback() {

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // An empty error code means there is no server message, so the generic
                        // network string is shown instead of errorMsg.
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        Log.i(TAG, "getToken onResponseSuccessful");
                        if (result == null || result.equals("")) {
                            DataUtil.getInstance().sendToastMsg(mHandler, "响应失败");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The response is a JSON object with "token" and "key". optString
                            // gives an empty string for either one when it is absent.
                            String token = jsonObject.optString("token");
                            String key = jsonObject.optString("key");
                            Utils.getInstance().upload(token, finalCutPath, key, mUploadFileLinstener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            DataUtil.getInstance().sendToastMsg(mHandler, "响应失败");
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * Deletes mSelectMaterial on the server by appending its id to the remove path. It does
     * nothing without a logged-in user or a selected material. Success posts
     * SEND_REMOVE_MATERIAL_MSG, and the handler then drops that same object from the grid.
     */
    private void removaterial() {
        UserBean userBean = DataUtil.judgeUser(getContext());
        // 删除素材
        if (userBean == null) {
            return;
        }
        if (mSelectMaterial == null) {
            return;
        }
        String id = mSelectMaterial.getId();
        mLoadTwoView.setVisibility(View.VISIBLE);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null,
                HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/remove/" + id,
                this, new NetCallback() {

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_REMOVE_MATERIAL_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * Registers an uploaded URL as a material of this screen type by sending mediaType, mediaUrl
     * and attrType. It reads mCurrentMediaType when called, so a retry from the load-failed view
     * reuses the last picked type.
     */
    private void saveMaterial(String imgUrl) {
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.GONE);
            DataUtil.getInstance().responseLoading(0);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mediaType", mCurrentMediaType + "");
        params.put("mediaUrl", imgUrl);
        params.put("attrType", mScreenType + "");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION,
                params, HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/save",
                this, new NetCallback() {

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        Log.i(TAG, "saveMaterial onResponseSuccessful: " + result);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(SEND_SAVE_MATERIAL_MSG);
                            MaterialBean materialBean = new MaterialBean();
                            materialBean.setSelect(false);
                            materialBean.setMediaUrl(imgUrl);
                            materialBean.setId(result);
                            materialBean.setMediaType(mCurrentMediaType);
                            materialBean.setAttrType(mScreenType);
                            if (mCurrentMediaType == 1) {
                                int[] size = Utils.getImgWH(imgUrl);
                                materialBean.setW(size[0]);
                                materialBean.setH(size[1]);
                            } else {
                                long duration = Utils.getVideoDuration(imgUrl);
                                materialBean.setDuration(DateUtil.formatTime(duration, false));
                                materialBean.setDurationTime(duration);
                            }
                            Log.i(TAG, "onResponseSuccessful: " + materialBean.getMediaType());
                            msg.obj = materialBean;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }

    /**
     * As a static nested class it holds no implicit reference to the fragment. FragmentBaseHandler
     * passes the fragment into handleMsg, where the callbacks' view updates take place.
     */
    static class MaterialHandler extends FragmentBaseHandler {

        public MaterialHandler(Fragment activity) {
            super(activity);
        }

        @Override
        protected void handleMsg(Message msg, Fragment fragment) {
            AdvMaterialItemFragment advMaterialItemFragment = (AdvMaterialItemFragment) fragment;
            switch (msg.what) {
                case SEND_REMOVE_MATERIAL_MSG:
                    if (advMaterialItemFragment.mSelectMaterial != null && advMaterialItemFragment.mAdapter != null) {
                        List<MaterialBean> list = advMaterialItemFragment.mAdapter.getList();
                        if (list != null) {
                            // Removes the same object the browse click stored, then redraws the
                            // whole grid.
                            list.remove(advMaterialItemFragment.mSelectMaterial);
                        }
                        advMaterialItemFragment.mAdapter.notifyDataSetChanged();
                    }
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    break;
                case SEND_SAVE_MATERIAL_MSG:
                    // Clearing the pending URL ends the retry path in onClicl, so a later
                    // load-failed click reloads the list instead.
                    advMaterialItemFragment.mNetImgPath = null;
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    // If the adapter holds no list yet, the saved material is not added and the
                    // empty view is left as it is.
                    List<MaterialBean> list = advMaterialItemFragment.mAdapter.getList();
                    if (list != null) {
                        list.add((MaterialBean) msg.obj);
                        if (advMaterialItemFragment.mAdapter != null) {
                            advMaterialItemFragment.mAdapter.notifyDataSetChanged();
                        }
                        advMaterialItemFragment.mEmptyView.setVisibility(View.GONE);
                    }
                    DataUtil.getInstance().responseLoading(1);
                    break;
                // Hides the overlay and shows the load-failed view, whose click retries a pending
                // save or reloads the list.
                case 1006:
                    DataUtil.getInstance().responseLoading(0);
                    advMaterialItemFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    break;
                // Besides showing the load-failed view, this case opens the relogin screen and
                // ends both refresh animations so the layout does not keep spinning.
                case 1110:
                    advMaterialItemFragment.mLoadFailedView.setVisibility(View.VISIBLE);
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    DataUtil.getInstance().responseLoading(0);
                    DataUtil.getInstance().startReloginActivity(advMaterialItemFragment.getActivity());
                    advMaterialItemFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    advMaterialItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                // The toast text arrives in msg.obj as a String. Both refresh animations are ended
                // here as well.
                case 1001:
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    DataUtil.getInstance().responseLoading(1);
                    DataUtil.getInstance().showToast(advMaterialItemFragment.getContext().getApplicationContext(), (String) msg.obj);
                    advMaterialItemFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    advMaterialItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    break;
                // Replaces the grid after a positive refresh and appends otherwise. A null page
                // skips the grid update but still runs the paging and loading resets below.
                case 1002:
                    MaterialList materialList = (MaterialList) msg.obj;
                    advMaterialItemFragment.mRefreshRelativeLayout.positiveRefreshComplete();
                    advMaterialItemFragment.mRefreshRelativeLayout.negativeRefreshComplete();
                    if (advMaterialItemFragment.mAdapter != null && materialList != null) {
                        if (advMaterialItemFragment.isRefresh) {
                            if (materialList.getList() != null && materialList.getList().size() > 0) {
                                advMaterialItemFragment.mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                advMaterialItemFragment.mEmptyView.setVisibility(View.GONE);
                            }
                            advMaterialItemFragment.mAdapter.setDataList(materialList.getList());
                        } else {
                            if (materialList.getList() != null && materialList.getList().size() > 0) {
                                advMaterialItemFragment.mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                advMaterialItemFragment.mEmptyView.setVisibility(View.GONE);
                            }
                            advMaterialItemFragment.mAdapter.addNewList(materialList.getList());
                        }

                        // Whatever the branches above set, this check on the adapter's whole list
                        // decides the empty view. The view shows only when that list is null or
                        // empty.
                        if (advMaterialItemFragment.mAdapter != null && advMaterialItemFragment.mAdapter.getList() != null && advMaterialItemFragment.mAdapter.getList().size() > 0) {
                            advMaterialItemFragment.mEmptyView.setVisibility(View.GONE);
                        } else {
                            advMaterialItemFragment.mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    advMaterialItemFragment.isRefresh = false;
                    // mCurrentPage was already incremented in the success callback, so exceeding
                    // mTotalPage here means the last page is loaded. For example, with pages = 3,
                    // mCurrentPage is 4 after the third load and load-more turns off.
                    if (advMaterialItemFragment.mCurrentPage > advMaterialItemFragment.mTotalPage) {
                        advMaterialItemFragment.mRefreshRelativeLayout.setNegativeEnable(false);
                    }
                    DataUtil.getInstance().responseLoading(1);
                    advMaterialItemFragment.mLoadTwoView.setVisibility(View.GONE);
                    advMaterialItemFragment.isLoading = false;
                    break;
            }
        }
    }

    /**
     * Requests page mCurrentPage, of mSize items, for this screen type. When no user is logged in
     * or every page is already loaded, it ends both refresh animations and returns without a
     * request.
     */
    private void queryMaterials() {
        UserBean userBean = DataUtil.judgeUser(getContext());
        if (userBean == null) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        if (mCurrentPage > mTotalPage) {
            mRefreshRelativeLayout.negativeRefreshComplete();
            mRefreshRelativeLayout.positiveRefreshComplete();
            return;
        }
        isLoading = true;
        // The path has the shape listPage/screenType/page/size. For example, the second page for
        // screen type 1 is listPage/1/2/16.
        String path = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/listPage/" + mScreenType +
                "/" + mCurrentPage + "/" + mSize;
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION, null, path,
                this, new NetCallback() {

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        isRefresh = false;
                        DataUtil.getInstance().sendToastMsg(mHandler, errorCode.equals("") ? getString(R.string
                                .the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                        isLoading = false;
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        Log.i(TAG, "queryMaterials  onResponseSuccessful: " + result);
                        // mTotalPage changes only when parsing yields a list, but the page counter
                        // advances either way. A null result still reaches the 1002 case, which
                        // then skips the grid update.
                        MaterialList materialList = GetJsonDataUtil.getMaterialList(result);
                        if (materialList != null) {
                            mTotalPage = materialList.getPages();
                        }
                        mCurrentPage++;
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(1002);
                            msg.obj = materialList;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        isRefresh = false;
                        isLoading = false;
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }
}
