/*
 * Lets the user publish a post made of a title, body text, one chosen product and up to nine
 * picked images or videos. Tapping the upload area or product icon opens SearchActivity for a
 * product, and the add-picture callback opens PictureSelector after a storage permission check;
 * both results come back through onActivityResult into mGoodsID and mPics. On submit, submitData
 * checks the inputs, and uploadPic may first send the files and fill mImgUrls with the returned
 * URLs. submitInfo then posts the JSON body to the save endpoint. Network callbacks report through
 * HairRingHandler, which hides the loading view, shows toasts, starts re-login, or on success
 * notifies a listener and finishes. Any change to the selection clears mImgUrls so the next submit
 * uploads again.
 */
package com.dorrator.activity.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.activity.home.SearchActivity;
import com.dorrator.adapter.other.FillRefundAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.plaza.SaveSquareMediaBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.FileSizeUtil;
import com.dorrator.utils.GetJsonDataUtil;
import com.dorrator.utils.GlideUtils;
import com.dorrator.utils.LogUtil;
import com.dorrator.utils.SoftKeyBoardListener;
import com.dorrator.utils.Utils;
import com.dorrator.widget.FullyGridLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.NetCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发素材界面
 */

public class SendHairRingActivity extends BaseTitleActivity implements FillRefundAdapter.onManagePicClickListener {
    private static final String TAG = SendHairRingActivity.class.getSimpleName();
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.ll_upload)
    View mUpload1View;
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodsIcon;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_rmb)//价格
    TextView mTvRmb;
    private FillRefundAdapter mAdapter;
    /**
     * Request code for the product search; the result is matched by the result code below, not by
     * this value.
     */
    private static final int REQUEST_SELECT_GOOD_CODE = 99;
    /**
     * Result code that SearchActivity must set for onActivityResult to read the product extras; it
     * is checked without looking at the request code.
     */
    private static final int RESULT_SELECT_GOOD_CODE = 100;
    private int mTotalCount = 6;
    /**
     * Set in uploadPic from the first selected item only (1 when isPictureType returns 2, else 0),
     * and stamped on every media entry in submitInfo.
     */
    private int mMediaType;//发布的文件类型
    /**
     * Server URLs of files already uploaded; an empty list tells submitData that mPics still has
     * to be uploaded.
     */
    private List<String> mImgUrls = new ArrayList<>();
    /**
     * Current picker selection; onActivityResult replaces it with a new list and onDeletePicClick
     * removes from it.
     */
    private List<LocalMedia> mPics = new ArrayList<>();
    private int mThemeId;
    private static final int SEND_SAVE_SUCCESSFUL_MSG = 0x00000091;
    /**
     * Set to null in onDestroy, so callbacks that fire later must check it before posting.
     */
    private Handler mHandler = new HairRingHandler(this);
    /**
     * Product id from SearchActivity; submitData refuses to publish while it is empty.
     */
    private String mGoodsID;
    private SoftKeyBoardListener mSoftKeyBoardListener;

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    /**
     * Both text fields start with a hidden cursor (see init) and only show it once tapped; the
     * keyboard-hide listener hides it again.
     */
    @OnClick({R.id.et_content, R.id.et_title, R.id.ll_upload, R.id.tv_submit, R.id.ll_back,R.id.iv_goods_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_title:
                mEtTitle.setCursorVisible(true);
                break;
            case R.id.et_content:
                mEtContent.setCursorVisible(true);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submitData();
                break;
            case R.id.ll_upload:
            // The upload area and the product icon open the same product search, so a chosen
            // product can be changed by tapping its icon.
            case R.id.iv_goods_icon:
                Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                //选择商品,返回商品id
                intent.putExtra("mess", "");
                intent.putExtra("type", 121);
                startActivityForResult(intent, REQUEST_SELECT_GOOD_CODE);
                break;
            default:
                break;

        }
    }


    //提交数据
    private void submitData() {

        // Inputs are checked in the order title, content, product; only the first failing one is
        // reported and nothing is sent.
        String title = mEtTitle.getText().toString().trim();
        if (DataUtil.isEmpty(title)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写发布标题");
            return;
        }

        String content = mEtContent.getText().toString().trim();
        if (DataUtil.isEmpty(content)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写您的心得");
            return;
        }

        //发布的商品id
        if (DataUtil.isEmpty(mGoodsID)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择您想推荐的产品");
            return;
        }

        // Upload runs only when files are picked and no URLs are held yet; for example, after a
        // failed save the URLs stay, so the next submit posts straight away without uploading
        // again. With no pictures the post is sent with an empty media list.
        if (mPics != null && mPics.size() > 0 && (mImgUrls == null || mImgUrls.size() == 0)) {
            //如果需要上传图片,则先上传图片;
            uploadPic();
        } else {
            //直接提交数据,不用上传图片了
            mLoadViewTwo.setVisibility(View.VISIBLE);
            submitInfo();
        }

    }

    /**
     * Size comes from available() on a newly opened stream; a missing file is created empty and 0
     * is returned.
     */
    private long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
        } else {
            file.createNewFile();
            Log.e(TAG, "获取文件大小不存在!");
        }
        return size;
    }

    /**
     * Returns silently when there is no user, before the loading view is shown; on success the
     * upload callback chains into submitInfo.
     */
    private void uploadPic() {

        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);

        List<String> filePaths = new ArrayList<>();
        // The media type is taken from the first item only, so a mixed selection is sent with that
        // one type.
        if (PictureMimeType.isPictureType(mPics.get(0).getPictureType()) == 2) {
            mMediaType = 1;
        } else {
            mMediaType = 0;
        }
        // One file goes to the single-image endpoint and its raw response body is used as the URL;
        // several files go to the batch endpoint, which returns a JSON list.
        if (mPics.size() == 1) {
            //上传单个文件
            String path = mPics.get(0).getPath();
            // An empty path aborts quietly, only hiding the loading view.
            if (TextUtils.isEmpty(path)) {
                mLoadViewTwo.setVisibility(View.GONE);
                return;
            }
            // Only this single-file branch has a size limit; the batch branch sends files of any
            // size.
            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, 3);
            //大于10MB的文件不上传,提醒用户
            if (fileOrFilesSize > 10) {
                DataUtil.getInstance().showToast(getApplicationContext(), "您的视频过大");
                mLoadViewTwo.setVisibility(View.GONE);
                return;
            }

            //如果是content开头的 content://media/external/images/media/28
            //要转成绝对路径
            String path2 = path;
            // Picker paths that are content URIs are turned into file paths before upload; other
            // paths are sent as they are.
            if (path.startsWith("content://")) {
                path2 = Utils.getRealPathFromUriAboveApi19(SendHairRingActivity.this, Uri.parse(path));
            }
            //调用上传图片的接口
            OkHttpUtils.getInstance().uploadImg(userBean.getUserId(), userBean.getToken(),
                    Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/image", path2, this, new NetCallback() {
                        @Override
                        public void onFailure(String errorMessage, String fiMessage) {
                            //上传图片失败
                            LogUtil.i(TAG, "uploadPic onFailure: " + fiMessage);
                            // An empty errorMessage is replaced by the generic network text,
                            // otherwise fiMessage is shown; the loading view is not touched here.
                            DataUtil.getInstance().sendToastMsg(mHandler, errorMessage.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : fiMessage);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            //上传单个文件成功
                            LogUtil.i(TAG, "uploadPic onResponseSuccessful: " + result);
                            // The response body is stored as is, so the saved post uses exactly
                            // the string the server returned.
                            mImgUrls.add(result);
                            submitInfo();
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        } else {
            //上传多张图片
            for (LocalMedia localMedia : mPics) {
                String path = localMedia.getPath();
                //如果是content开头的 content://media/external/images/media/28
                //要转成绝对路径
                String path2 = path;
                if (path.startsWith("content://")) {
                    path2 = Utils.getRealPathFromUriAboveApi19(SendHairRingActivity.this, Uri.parse(path));
                }


                filePaths.add(path2);
            }

            //调用上传图片的接口
            OkHttpUtils.getInstance().uploadImgs(userBean.getUserId(), userBean.getToken(),
                    Contants.APP_VERSION, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/images", filePaths, this, new NetCallback() {
                        @Override
                        public void onFailure(String errorMessage, String fiMessage) {
                            //上传图片失败
                            LogUtil.i(TAG, "uploadPic onFailure: " + fiMessage);
                            DataUtil.getInstance().sendToastMsg(mHandler, errorMessage.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : fiMessage);
                        }

                        @Override
                        public void onResponseSuccessful(String result) {
                            //上传图片成功
                            LogUtil.i(TAG, "uploadPic onResponseSuccessful: " + result);

                            // If the list cannot be parsed, mImgUrls stays as it was (normally
                            // empty, since every selection change clears it), and the post is
                            // saved with no media.
                            List<String> urlList = GetJsonDataUtil.getParseList(result, String.class);
                            if (urlList != null) {
                                mImgUrls = urlList;
                            }
                            submitInfo();
                        }

                        @Override
                        public void onReLogin() {
                            DataUtil.getInstance().sendReLoginMsg(mHandler);
                        }
                    });
        }

    }

    /**
     * Builds one media entry per uploaded URL and posts title, content, product id and media as
     * JSON; a missing user is reported as a load failure.
     */
    private void submitInfo() {

        UserBean userBean = DataUtil.judgeUser(getApplicationContext());
        if (userBean == null) {
            DataUtil.sendLoadFailed(mHandler);
            return;
        }


        ArrayList<SaveSquareMediaBean.SquareMediaListBean> mediaList = new ArrayList<SaveSquareMediaBean.SquareMediaListBean>();

        // Each entry carries only the URL and the shared mMediaType; the three empty strings are
        // passed for every item.
        for (String url : mImgUrls) {
            SaveSquareMediaBean.SquareMediaListBean mediaListBean = new SaveSquareMediaBean.SquareMediaListBean("", "",
                    "", mMediaType + "", url);
            mediaList.add(mediaListBean);
        }

        // Title and content are read again at send time, so edits made during an upload are what
        // get saved.
        SaveSquareMediaBean saveSquareMediaBean = new SaveSquareMediaBean(mEtContent.getText().toString().trim(),
                mGoodsID, mEtTitle.getText().toString().trim(), mediaList);
        String jsonString = GetJsonDataUtil.getGson().toJson(saveSquareMediaBean);
        OkHttpUtils.getInstance().postHeaderJsonString(userBean.getUserId(),
                userBean.getToken(), Contants.APP_VERSION,
                jsonString, HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/square/saveSquare",
                this, new NetCallback() {
                    @Override
                    public void onFailure(String errorMessage, String fiMessage) {
                        //发布失败
                        DataUtil.getInstance().sendToastMsg(mHandler, errorMessage.equals("") ? getString(R.string.the_network_is_unstable_please_try_again_later) : fiMessage);
                    }

                    @Override
                    public void onResponseSuccessful(String result) {
                        //发布成功
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_SAVE_SUCCESSFUL_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }
                });

    }


    @Override
    protected int getContentResourceId() {
        return R.layout.send_hair_ring_activity_layout;
    }

    @Override
    protected void init() {
        initLoadTwoView();
        mThemeId = R.style.img_picture_default_style;

        // Three-column grid with its own scrolling off, so the page scrolls as a whole; the
        // adapter limit of 9 matches maxSelectNum in addUserIcon.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getApplicationContext(), 3, 1, false);
        manager.setCanScrollVertically(false);
        mRlv.setLayoutManager(manager);
        mAdapter = new FillRefundAdapter(getApplicationContext(), 1);
        mAdapter.setSelectMax(9);
        mRlv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        // Cursors stay hidden until a field is tapped, and the keyboard listener hides them again
        // whenever the keyboard closes.
        mEtContent.setCursorVisible(false);
        mEtTitle.setCursorVisible(false);
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                mEtContent.setCursorVisible(false);
                mEtTitle.setCursorVisible(false);
            }
        });


    }


    /**
     * Static so it holds no implicit reference to the activity; ActivityBaseHandler passes the
     * activity into hadleMsg.
     */
    static class HairRingHandler extends ActivityBaseHandler {
        public HairRingHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity mActivity) {
            // The cast needs this handler to be built only with a SendHairRingActivity, as the
            // field initialiser does.
            SendHairRingActivity sendHairRingActivity = (SendHairRingActivity) mActivity;
            switch (msg.what) {
                case 1001:
                    //发送提示消息
                    sendHairRingActivity.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), (String) msg.obj);
                    break;
                case 1006:
                    //加载失败
                    sendHairRingActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110:
                    //重新登录
                    DataUtil.getInstance().startReloginActivity(mActivity);
                    sendHairRingActivity.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case SEND_SAVE_SUCCESSFUL_MSG:
                    //发布成功
                    DataUtil.getInstance().showToast(mActivity.getApplicationContext(), "发布成功");
                    // The success listener is optional and is called before the screen closes.
                    if (DataUtil.getInstance().getSendHairSuccessfulLinstener() != null) {
                        DataUtil.getInstance().getSendHairSuccessfulLinstener().onSendHairSuccessful();
                    }
                    mActivity.finish();
                    break;
            }
        }
    }

    /**
     * Requests were tagged with this activity, so they are cancelled here; clearing and nulling
     * the handler drops queued messages and makes later callbacks skip the success message.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cannelRequestTag(SendHairRingActivity.this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //销毁adapter
        if (mAdapter != null) {
            mAdapter.onDestory();
            mAdapter = null;
        }

        //销毁软件盘变化监听
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    //点击图片添加
    @Override
    public void onAddPicClick() {
        if (mImgUrls != null) {
            mImgUrls.clear();
        }
        //判断存储权限
        requestPermissions(SendHairRingActivity.this, getString(R.string.picture_jurisdiction), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Asks for the given permissions and opens the picker only when the result is granted; a
     * refusal shows the given text as a toast, and errors are ignored.
     */
    public void requestPermissions(final FragmentActivity activity, final String cotent, final String... mPermissions) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(mPermissions)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The picker's cache folder is emptied before each new pick.
                            PictureFileUtils.deleteCacheDirFile(activity);
                            addUserIcon();
                        } else {
                            DataUtil.getInstance().showToast(getApplicationContext(), cotent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点击选择图片
     */
    private void addUserIcon() {
        // Passing mPics pre-selects what is already chosen; the result comes back to
        // onActivityResult with request code 188.
        PictureSelector.create(SendHairRingActivity.this)
                .openGallery(PictureMimeType.ofAll())//全部(PictureMimeType.ofAll())、图片(ofImage())、视频(ofVideo())、音频(ofAudio())
                .theme(mThemeId)//主题样式设置 具体参考 values/styles
                .setSingleVideo(true)
                .maxSelectNum(9)
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(mPics)// 是否传入已选图片 List<LocalMedia> list
                .hideBottomControls(false)// true or false
                .isGif(false)// true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(0)// 视频录制质量 0 or 1   int
                .videoMaxSecond(16)// 显示多少S以内的视频or音频也可适用 int
                .recordVideoSecond(15)// 视频秒数录制   int
                .forResult(188);

    }

    /**
     * 删除图片的回调
     *
     * @param position 下标
     */
    @Override
    public void onDeletePicClick(int position) {
        if (mImgUrls != null) {
            mImgUrls.clear();
        }
        if (mPics != null) {
            mPics.remove(position);
            mAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onItemClick(int position) {
        // Empty selection does nothing; otherwise the item type picks image preview (with the
        // whole list), video player or audio player.
        if (mPics.size() > 0) {
            LocalMedia media = mPics.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片
                    PictureSelector.create(SendHairRingActivity.this).themeStyle(mThemeId).openExternalPreview(position, mPics);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(SendHairRingActivity.this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(SendHairRingActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }


    //选择相册或商品之后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG, "onActivityResult: " + requestCode + "    " + resultCode);
        // The result code is checked first: a picker result needs RESULT_OK and request 188, while
        // a product result is known only by result code 100.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 188) {
                    //图片选择
                    mPics = PictureSelector.obtainMultipleResult(data);
                    LogUtil.i(TAG, "onActivityResult: " + mPics.size());
                    mAdapter.setList(mPics);
                }
                break;
            case RESULT_SELECT_GOOD_CODE:
                if (data != null) {
                    // The upload prompt is hidden once a product exists; the price text gets a ¥
                    // prefix, so a missing extra shows as ¥null.
                    mUpload1View.setVisibility(View.GONE);
                    mGoodsID = data.getStringExtra("goodsId");
                    String iconUrl = data.getStringExtra("img_url");
                    GlideUtils.portrait(getApplicationContext(), iconUrl, mIvGoodsIcon);
                    mTvGoodsName.setText(data.getStringExtra("name"));
                    mTvRmb.setText("¥" + data.getStringExtra("price"));
                }
                //此处返回的是发布商品id;显示商品图片,商品名称商品
                break;
            default:
                break;
        }
    }


    @Override
    protected String getTitleMess() {
        return "发素材";
    }
}
