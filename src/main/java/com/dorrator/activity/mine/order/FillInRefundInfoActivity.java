/*
 * Lets the user enter the return shipment for one returned item: courier, tracking number, phone,
 * a note and up to six photos. The item arrives as a parcelable extra and is shown at the top, and
 * the courier is picked in a separate screen whose result fills mBean. Submitting checks the
 * fields, uploads any selected photos first and then posts the shipping info as JSON. Both network
 * callbacks report back through mHandler, which shows toasts, hides the loading view, or sets a
 * result and closes the screen on success.
 */
package com.dorrator.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.dorrator.R;
import com.dorrator.activity.BaseTitleActivity;
import com.dorrator.adapter.other.FillRefundAdapter;
import com.dorrator.bean.mine.UserBean;
import com.dorrator.bean.order.ReturnDetailBean;
import com.dorrator.bean.order.ReturnOrderShippingInfo;
import com.dorrator.bean.order.ShippingBean;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;
import com.dorrator.dialog.RefundSelectReasonActivity;
import com.dorrator.handler.ActivityBaseHandler;
import com.dorrator.utils.DataUtil;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 填写退货物流信息界面
 */

public class FillInRefundInfoActivity extends BaseTitleActivity implements FillRefundAdapter.onManagePicClickListener {

    private String TAG = FillInRefundInfoActivity.class.getSimpleName();
    @BindView(R.id.iv_goods_icon)
    ImageView mIvGoodIcon;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_explain)
    EditText mEtExplain;
    @BindView(R.id.rlv)
    RecyclerView mRlv;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    /**
     * Shows the selected photos in a four-column grid and reports add, delete and preview clicks
     * back to this activity.
     */
    private FillRefundAdapter mAdapter;
    // 物流提交成功
    private static final int SEND_FILL_IN_SUCCESSFUL_MSG = 0X460;
    /**
     * Courier chosen in the selection screen; null until a result with code 0x190 arrives, and
     * sumbit stops without a message while it is null.
     */
    private ShippingBean mBean;
    /**
     * Returned item read from the "bean" extra in init with no null check, so the extra is
     * required.
     */
    private ReturnDetailBean mReturnDetailBean;
    //＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝上传图片变量＝＝＝＝＝＝＝＝
    private List<String> mImgUrls = new ArrayList<String>();
    /**
     * Upper limit on photos per selection, passed to the picture selector.
     */
    private int maxSelectNum = 6;
    /**
     * Photos chosen locally, replaced whole by each selector result. mImgUrls holds their uploaded
     * URLs and is cleared whenever this set changes, so an empty mImgUrls with a non-empty mPics
     * means an upload is still needed.
     */
    private List<LocalMedia> mPics = new ArrayList<>();
    private int mThemeId;
    private SoftKeyBoardListener mSoftKeyBoardListener;

    @Override
    protected int getContentResourceId() {
        return R.layout.fill_in_refund_info_activity_layout;
    }

    @Override
    protected void init() {
        initLoadTwoView();
        mThemeId = R.style.img_picture_default_style;
        // Four columns, matching imageSpanCount(4) in the gallery.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getApplicationContext(),
                4, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRlv.setLayoutManager(manager);
        mAdapter = new FillRefundAdapter(getApplicationContext(), 0);
        mRlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Cursors start hidden; tapping a field shows its cursor (see onClick) and the keyboard
        // listener hides all three again when the keyboard closes.
        mEtPhone.setCursorVisible(false);
        mEtCode.setCursorVisible(false);
        mEtExplain.setCursorVisible(false);
        mSoftKeyBoardListener = SoftKeyBoardListener.setListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        mEtPhone.setCursorVisible(false);
                        mEtCode.setCursorVisible(false);
                        mEtExplain.setCursorVisible(false);
                    }
                });
        // Must succeed before the views are filled; without the extra the calls below throw a
        // NullPointerException.
        mReturnDetailBean = getIntent().getParcelableExtra("bean");
        GlideUtils.portrait(getApplicationContext(), mReturnDetailBean.getGoodsPic(), mIvGoodIcon);
        mTvGoodsName.setText(mReturnDetailBean.getGoodsName());
        String spec = GetJsonDataUtil.getAttrinputNames(mReturnDetailBean.getAttrInputName(), false, false);
        mTvSpecification.setText(spec);
    }

    @Override
    protected String getTitleMess() {
        return "填写退货物流";
    }

    @Override
    protected boolean isSarkColor() {
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.et_phone, R.id.et_code, R.id.et_explain, R.id.ll_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                sumbit();
                break;
            case R.id.et_phone:
                mEtPhone.setCursorVisible(true);
                break;
            case R.id.et_code:
                mEtCode.setCursorVisible(true);
                break;
            case R.id.et_explain:
                mEtExplain.setCursorVisible(true);
                break;
            // 选择物流公司
            case R.id.ll_select:
                startSelectLogistics();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, with a toast for the empty tracking
     * number, unchosen courier and empty phone. The phone format check and a missing courier or
     * item return without any message from this method. When photos are selected but not yet
     * uploaded it calls uploadPic and returns; the upload callback then calls submitLogistics
     * itself, so the loading view stays up through both requests.
     */
    private void sumbit() {
        if (TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请填写物流单号");
            return;
        }
        // The label still showing its placeholder text means no courier has been picked yet.
        if (mTvSelect.getText().toString().trim().equals("请选择物流公司")) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请选择物流公司");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DataUtil.getInstance().showToast(getApplicationContext(), "请输入您的联系电话");
            return;
        }
        if (!Utils.isPhoneNum(phone, getApplicationContext())) {
            return;
        }
        if (mBean == null || mReturnDetailBean == null) {
            return;
        }
        if (mPics != null && mPics.size() > 0) {
            if (mImgUrls == null || mImgUrls.size() == 0) {
                uploadPic();
                return;
            }
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        submitLogistics();
    }

    /**
     * Reuses the reason-picker screen with type 3; onActivityResult expects its answer under
     * result code 0x190 rather than RESULT_OK and does not check request code 0x64.
     */
    private void startSelectLogistics() {
        Intent intent = new Intent(getApplicationContext(), RefundSelectReasonActivity.class);
        intent.putExtra("type", 3);
        startActivityForResult(intent, 0x64);
    }

    // 上传图片
    private void uploadPic() {
        // Unlike submitLogistics, a missing user returns here before the loading view is shown, so
        // nothing has to be hidden.
        DataUtil instance = DataUtil.getInstance();
        final UserBean bean = instance.judgeUser(getApplicationContext());
        if (bean == null) {
            return;
        }
        mLoadViewTwo.setVisibility(View.VISIBLE);
        ArrayList<String> files = new ArrayList<>();
        for (LocalMedia media : mPics) {
            files.add(media.getPath());
        }
        // Sends every local file path in one upload request; on success the returned URLs replace
        // mImgUrls and the shipping info is submitted straight away.
        OkHttpUtils.getInstance().uploadImgs(bean.getUserId()
                , bean.getToken(), Contants.APP_VERSION,
                HttpContants.REQUEST_MALL_BASE_HEADER_URL + "/mall/common/images", files, this, new NetCallback() {

                    @Override
                    public void onResponseSuccessful(String result) {
                        LogUtil.i(TAG, "uploadPic onResponseSuccessful: " + result);
                        // If the response does not parse into a list, mImgUrls keeps its value,
                        // which is empty on this path, and the submission goes ahead without photo
                        // URLs.
                        ArrayList<String> urls = GetJsonDataUtil.getParseList(result, String.class);
                        if (urls != null) {
                            mImgUrls = urls;
                        }
                        submitLogistics();
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        LogUtil.i(TAG, "uploadPic onFailure: " + code);
                        // An empty error text is replaced by the generic unstable-network message;
                        // otherwise the code string becomes the toast text.
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ?
                                getString(R.string.the_network_is_unstable_please_try_again_later) : code);
                    }
                });
    }

    /**
     * Builds the body from the item's return id, the trimmed phone, note and tracking number, the
     * courier's shipping id and the uploaded image URLs, serialises it with the shared Gson and
     * posts it. Callers must already have checked mBean and mReturnDetailBean, since both are
     * dereferenced here.
     */
    private void submitLogistics() {
        DataUtil instance = DataUtil.getInstance();
        UserBean bean = instance.judgeUser(getApplicationContext());
        if (bean == null) {
            // Reports the failure through mHandler instead of returning silently, because the
            // caller has already shown the loading view.
            DataUtil.sendLoadFailed(mHandler);
            return;
        }
        ReturnOrderShippingInfo info = new ReturnOrderShippingInfo(mReturnDetailBean.getOrderReturnId(),
                mEtPhone.getText().toString().trim(),
                mEtExplain.getText().toString().trim(),
                mBean.getShippingId()
                , mEtCode.getText().toString().trim(),
                mImgUrls);
        Gson gson = GetJsonDataUtil.getGson();
        String json = gson.toJson(info);
        OkHttpUtils.getInstance().postHeaderJsonString(bean.getUserId(), bean.getToken(),
                Contants.APP_VERSION, json, HttpContants.REQUEST_ORDER_BASE_HEADER_URL
                        + "/order/returnOrder/returnOrderShippingInfo", this, new NetCallback() {
                    @Override
                    public void onResponseSuccessful(String result) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(SEND_FILL_IN_SUCCESSFUL_MSG);
                        }
                    }

                    @Override
                    public void onReLogin() {
                        DataUtil.getInstance().sendReLoginMsg(mHandler);
                    }

                    @Override
                    public void onFailure(String error, String code) {
                        DataUtil.getInstance().sendToastMsg(mHandler, error.equals("") ?
                                getString(R.string.the_network_is_unstable_please_try_again_later) : code);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results arrive with RESULT_OK; the courier pick is recognised only by its custom
        // result code 0x190, whatever the request code was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mPics = PictureSelector.obtainMultipleResult(data);
                    LogUtil.i(TAG, "onActivityResult: " + mPics.size());
                    mAdapter.setList(mPics);
                    break;
            }
        } else {
            if (resultCode == 0x190) {
                if (data == null) {
                    return;
                }
                mBean = data.getParcelableExtra("bean");
                // The chosen courier both fills the label, which clears the placeholder check in
                // sumbit, and later supplies the shipping id.
                mTvSelect.setText(mBean.getShippingName());
            }
        }
    }

    @Override
    public void onAddPicClick() {
        if (mImgUrls != null) {
            mImgUrls.clear();
        }
        requestPermissions(this, getString(R.string.picture_jurisdiction)
                , "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    /**
     * 选择照片
     */
    private void addUserIcon() {
        // Passes the current mPics as the preselected set, so the gallery reopens with earlier
        // picks checked and its result replaces the whole list.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(mThemeId)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(false)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .selectionMedia(mPics)// 是否传入已选图片
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Requests the given permissions and opens the gallery only when the emitted result is true,
     * otherwise shows cotent as a toast. The picture library's cache directory is cleared before
     * each gallery opening, and errors from the request are ignored.
     */
    public void requestPermissions(final FragmentActivity activity, final String cotent, String... perms) {
        new RxPermissions(activity)
                .request(perms)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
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
        // Opens a full-screen preview of all selected photos, starting at the tapped one.
        if (mPics.size() > 0) {
            LocalMedia media = mPics.get(position);
            PictureSelector.create(this).themeStyle(mThemeId).openExternalPreview(position, mPics);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoftKeyBoardListener != null) {
            mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            mSoftKeyBoardListener = null;
        }
    }

    /**
     * Runs messages posted from the network callbacks against the activity handed in by the base
     * handler. Success toasts, sets result 0x3ea and finishes; 1001 hides the loading view and
     * shows msg.obj as a toast string, 1006 only hides the loading view, and 1110 opens the
     * relogin screen and hides it.
     */
    static class FinllInHandler extends ActivityBaseHandler {
        public FinllInHandler(Activity activity) {
            super(activity);
        }

        @Override
        protected void hadleMsg(Message msg, Activity activity) {
            FillInRefundInfoActivity fillIn = (FillInRefundInfoActivity) activity;
            switch (msg.what) {
                case SEND_FILL_IN_SUCCESSFUL_MSG:
                    DataUtil.getInstance().
                            showToast(activity.getApplicationContext(), "填写退货物流信息成功");
                    fillIn.setResult(0x3ea);
                    fillIn.finish();
                    break;
                case 1001:
                    fillIn.mLoadViewTwo.setVisibility(View.GONE);
                    DataUtil.getInstance().showToast(activity.getApplicationContext()
                            , (String) msg.obj);
                    break;
                case 1006:
                    fillIn.mLoadViewTwo.setVisibility(View.GONE);
                    break;
                case 1110:
                    DataUtil.getInstance().startReloginActivity(activity);
                    fillIn.mLoadViewTwo.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Set by the field initialisers before any lifecycle method runs, so sumbit and the callbacks
     * can use it from init onward.
     */
    private Handler mHandler = new FinllInHandler(this);
}
