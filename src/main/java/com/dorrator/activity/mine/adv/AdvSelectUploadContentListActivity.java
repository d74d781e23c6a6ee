/*
 * Shows a screen where the user picks what to upload for an ad screen: a gallery photo or video, a
 * goods item, or an existing material. On start it posts to the ad-screen media list endpoint for
 * the screen type given as "attrType". The network callback passes the total and the first item's
 * media URL to MaterialHandler through mHandler, and the handler fills in the count and preview. A
 * photo or video choice is stored in mType before checkPermission, so the later permission result
 * and picker result know which branch to take. A picked file, or a material returned from the
 * material list, is packed into a result Intent and the activity finishes.
 */
package com.dorrator.activity.mine.adv;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.R;
import com.dorrator.activity.BaseActivity;
import com.dorrator.bean.home.detail.GoodsList;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.mine.adv.MaterialBean;
import com.dorrator.bean.mine.adv.MaterialList;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.adv.AdvExplainActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.ShowViewtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvSelectUploadContentListActivity extends BaseActivity {
    private static final String TAG = AdvSelectUploadContentListActivity.class.getSimpleName();
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_top)
    View mTopView;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.ll_adv_material)
    View mAdvMaterialView;
    @BindView(R.id.iv)
    ImageView mIv;
    /**
     * Ad screen type from the "attrType" extra, default 1. It is the path segment of the media
     * list URL and is passed on as "attrType" to the goods search and material screens.
     */
    private int mScreenType;
    /**
     * Picker choice: 1 for photo, 2 for video, 0 before any choice. checkPermission and
     * onRequestPermissionsResult open selectPhoto only for 1 and selectVideo for any other value.
     * The value is also returned as the "type" extra.
     */
    private int mType = 0;
    /**
     * Media URL of the first listed material. The network callback writes it before sending
     * message 1002, and the handler reads it. An empty value makes the handler show the default
     * head image.
     */
    private String imgUrl = "";
    private int mLoadcount = 0;

    @Override
    protected void init() {
        ShowViewtil.goWithBangs(this, mTopView);
        mTvTitle.setText("请选择上传内容");
        mTvTitle1.setText("规格说明");
        initLoadFailedView();
        initLoadTwoView();
        mLoadFailedView.setBackgroundResource(R.color.white);
        mLoadViewTwo.setBackgroundResource(R.color.white);
        // A "type" extra of 1 hides the material entry, so only the photo, video and goods choices
        // remain.
        int intExtra = getIntent().getIntExtra("type", 0);
        if (intExtra == 1) {
            mAdvMaterialView.setVisibility(View.GONE);
        }
        mScreenType = getIntent().getIntExtra("attrType",1);
        queryMaterials();
    }

    /**
     * onDestroy clears this to null. The success callbacks check for null before building a
     * message.
     */
    private Handler mHandler = new MaterialHandler(this);

    /**
     * Applies network results to the views. 1110 and 1006 show the retry view and hide the loading
     * view. 1001 shows the String in obj as a toast. 1002 writes the total from obj into mTvCount
     * and loads the preview. Any other code is ignored.
     */
    static class MaterialHandler extends ActivityBaseHandler {
        public MaterialHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            // The cast holds because the handler is only built with this activity.
            AdvSelectUploadContentListActivity container = (AdvSelectUploadContentListActivity) activity;
            switch (msg.what) {
                case 1110:
                    container.mLoadFailedView.setVisibility(View.VISIBLE);
                    container.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1001:
                    DataUtil.getInstance().showToast(activity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1006:
                    container.mLoadFailedView.setVisibility(View.VISIBLE);
                    container.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1002:
                    String count = (String) msg.obj;
                    container.mTvCount.setText("" + count);
                    // imgUrl is read here, so it must be set before the 1002 message is sent.
                    if (TextUtils.isEmpty(container.imgUrl)){
                        container.mIv.setImageResource(R.drawable.default_head);
                    } else{
                        // arg1 holds the first material's media type. A value of 1 loads the URL
                        // as an image through portrait2, and any other value loads it as a video
                        // frame.
                        if (msg.arg1 == 1){
                            GlideUtils.portrait2(container.getApplicationContext(),container.imgUrl,container.mIv);
                        }else{
                            GlideUtils.showVideoImg1(container.getApplicationContext(),container.mIv,container.imgUrl,false);
                        }
                    }
                    container.mLoadViewTwo.setVisibility(View.GONE);
                    break;

            }

        }
    }

    /**
     * 查询广告素材信息
     */
    private void queryMaterials() {
        // Without a logged-in user, only the retry view is shown and no request is made.
        UserBean userBean = DataUtil.getInstance().judgeUser(getApplicationContext());
        if (userBean == null) {
            mLoadFailedView.setVisibility(View.VISIBLE);
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        // For example, mScreenType 2 gives ".../order/adscreen/media/listPage/2/1/1". The "/1/1"
        // suffix is the same on every query.
        String url = HttpContants.REQUEST_ORDER_BASE_HEADER_URL + "/order/adscreen/media/listPage/" + mScreenType + "/1/1";
        Log.i(TAG, "queryMaterials: " + url);
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(), Contants.APP_VERSION, null, url, AdvSelectUploadContentListActivity.this, new NetCallback() {
            @Override
            public void onFailure(String code, String errorMsg) {
                // An empty code shows the network-unstable string, and any other code shows the
                // server's message. A load-failed message follows on the same handler in either
                // case.
                DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                DataUtil.sendLoadFailed(mHandler);
            }

            @Override
            public void onResponseSuccessful(String response) {
                Log.i(TAG, "queryMaterials   onResponseSuccessful: " + response);
                MaterialList bean = GetJsonDataUtil.getParesBean(response, MaterialList.class);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage(1002);
                    // If parsing fails, obj becomes an empty string, so the count text is cleared
                    // instead of set to null.
                    message.obj = bean != null ? "" + bean.getTotal() : "";
                    List<MaterialBean> list = bean != null ? bean.getList() : null;
                    if (list != null && list.size() > 0) {
                        MaterialBean materialBean = list.get(0);
                        // imgUrl and arg1 come only from the first item. With an empty list, arg1
                        // stays 0 and imgUrl keeps its previous value.
                        imgUrl = materialBean.getMediaUrl();
                        message.arg1 = materialBean.getMediaType();
                    }
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onReLogin() {
                // A re-login message is sent first, then the load-failed message, the same way
                // onFailure does it.
                DataUtil.getInstance().sendReLoginMsg(mHandler);
                DataUtil.sendLoadFailed(mHandler);
            }
        });
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.adv_select_upload_content_list_activity_layout;
    }

    @Override
    protected boolean isSarkColor() {
        return true;
    }

    /**
     * Single click handler for every listed view. The photo and video branches set mType before
     * checkPermission, because the picker may only open after the permission dialog returns.
     */
    @OnClick({R.id.tv_title1,R.id.ll_adv_material,R.id.ll_back, R.id.rl_photo, R.id.rl_video, R.id.ll_load_failed, R.id.rl_select_good})
    void onClick(View view) {
        Intent newIntent = null;
        switch (view.getId()) {
            case R.id.tv_title1:
                newIntent = new Intent(getApplicationContext(), AdvExplainActivity.class);
                // startActivity 调用由 AspectUtil 切面拦截，过滤重复点击
                startActivity(newIntent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_load_failed:
                // Retry hides the failure view, shows the loading view and runs the query again.
                mLoadFailedView.setVisibility(View.GONE);
                mLoadViewTwo.setVisibility(View.VISIBLE);
                queryMaterials();
                break;
            case R.id.rl_photo:
                mType = 1;
                checkPermission();
                break;
            case R.id.rl_video:
                mType = 2;
                checkPermission();
                break;
            case R.id.rl_select_good:
                newIntent = new Intent(getApplicationContext(), AdvSearchHomeGoodActivity.class);
                newIntent.putExtra("attrType",mScreenType);
                startActivity(newIntent);
                break;
            case R.id.ll_adv_material:
                Intent intent = new Intent(getApplicationContext(), AdvSelectUploadContentActivity.class);
                intent.putExtra("attrType",mScreenType);
                // Request code 780 opens the material list. Its answer comes back under result
                // code 780 and is passed on in onActivityResult.
                startActivityForResult(intent, 780);
                break;
        }
    }

    /**
     * Runtime checks run only from Android 6.0 (M); on older versions the picker opens at once. If
     * any of storage write, storage read or camera is not granted, all three are requested with
     * code 12, and the picker waits for onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (mPermissionList.size() > 0) {
                requestPermissions(permissions, 12);
            } else {
                if (mType == 1) {
                    selectPhoto();
                } else {
                    selectVideo();
                }
            }
        } else {
            if (mType == 1) {
                selectPhoto();
            } else {
                selectVideo();
            }
        }
    }

    /**
     * Clears the picker's cache directory, then opens a video-only gallery with single selection,
     * no camera button, no cropping and no compression. The choice comes back as request code 188.
     */
    private void selectVideo() {
        PictureFileUtils.deleteCacheDirFile(this);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.img_picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .videoMaxSecond(61)// 显示多少秒以内的视频or音频也可适用
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)
                .forResult(188);
    }

    /**
     * Uses the same setup as selectVideo but for images and without a duration limit. The choice
     * also comes back under request code 188.
     */
    private void selectPhoto() {
        PictureFileUtils.deleteCacheDirFile(this);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.img_picture_default_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)
                .forResult(188);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denied permission is enough to show the toast and open no picker. Only when
        // every result is granted does the saved mType choose the picker. An empty result array is
        // ignored.
        if (requestCode == 12 && grantResults.length > 0) {
            boolean grant = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    grant = true;
                }
            }
            if (grant) {
                DataUtil.getInstance().showToast(getApplicationContext(), "存储权限或相机权限未允许，请打开设置开启权限，然后再进行扫码");
            } else {
                if (mType == 1) {
                    selectPhoto();
                } else {
                    selectVideo();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // There are two result paths. A RESULT_OK for request 188 with at least one item returns
        // the first item's path, width, height, duration and mType under result code 1000. Result
        // code 780 from the material list copies its extras into a new Intent under 780. Both
        // paths finish the activity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                if (selectMedia != null && selectMedia.size() > 0) {
                    LocalMedia localMedia = selectMedia.get(0);
                    String path = localMedia.getPath();
                    Intent intent = new Intent();
                    intent.putExtra("img_url", path);
                    intent.putExtra("width", localMedia.getWidth());
                    intent.putExtra("high", localMedia.getHeight());
                    intent.putExtra("type", mType);
                    intent.putExtra("duration", localMedia.getDuration());
                    // An empty picker selection sets no result and keeps the activity open.
                    setResult(1000, intent);
                    finish();
                }
            }
        } else if (resultCode == 780) {
            Intent intent = new Intent();
            intent.putExtra("img_url", data.getStringExtra("img_url"));
            intent.putExtra("type", data.getIntExtra("type", 1));
            intent.putExtra("id", data.getStringExtra("id"));
            intent.putExtra("duration", data.getStringExtra("duration"));
            intent.putExtra("durationTime",data.getLongExtra("durationTime",0));
            intent.putExtra("width", data.getIntExtra("width", 0));
            intent.putExtra("high", data.getIntExtra("high", 0));
            setResult(780, intent);
            finish();
        }
        // super runs for every result, including after either pass-on path.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity. It then drops queued messages and nulls
        // mHandler, so success callbacks that arrive later skip posting.
        OkHttpUtils.getInstance().cannelRequestTag(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 查询商品收藏
     */
    private void queryCollection() {
        // mLoadcount is set to 1 first. A missing user sends only the load-failed message.
        // Otherwise it posts a favorites query with empty content, size 1 and page 1, and sends
        // the parsed total under code 141.
        mLoadcount = 1;
        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("content", "");
        param.put("size", "1");
        param.put("page", "1");
        OkHttpUtils.getInstance().postHeaderJson(userBean.getUserId(), userBean.getToken(),
                Contants.APP_VERSION, param, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/goodsFavorite/goodsFavoriteList",
                AdvSelectUploadContentListActivity.this, new NetCallback() {
                    @Override
                    public void onFailure(String code, String errorMsg) {
                        DataUtil.getInstance().sendToastMsg(mHandler, code.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : errorMsg);
                        DataUtil.sendLoadFailed(mHandler);
                    }

                    @Override
                    public void onResponseSuccessful(String response) {
                        GoodsList bean = GetJsonDataUtil.getParesBean(response, GoodsList.class);
                        if (mHandler != null) {
                            Message msg = mHandler.obtainMessage(141);
                            // obj stays null when parsing fails.
                            if (bean != null) {
                                msg.obj = "" + bean.getTotal();
                            }
                            mHandler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.sendLoadFailed(mHandler);
                    }
                });
    }
}
