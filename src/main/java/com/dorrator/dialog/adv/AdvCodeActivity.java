/*
 * Shows a QR code poster in a dialog and saves the image to the device's pictures folder when the
 * user long-presses it. A long press starts a storage permission check. If every permission is
 * already granted, the save runs at once. Otherwise the system is asked, and
 * onRequestPermissionsResult saves only if nothing was denied. The close control finishes the
 * activity, and a tap outside the dialog does not.
 */
package com.dorrator.dialog.adv;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrator.R;
import com.dorrator.dialog.BaseDialogActivity;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 二维码海报
 */
public class AdvCodeActivity extends BaseDialogActivity {
    @BindView(R.id.iv)
    ImageView mIv;
    private String url = "https://u.wechat.com/PLACEHOLDER";

    private int REQUEST_CODE_CONTACT = 12;
    /**
     * Set again on each permission result; it is true when at least one storage permission in that
     * result was denied.
     */
    boolean hasePermissionDismiss = false;

    @Override
    protected int setRootResID() {
        return R.layout.adv_code_dialog_layout;
    }

    @Override
    protected int setWidth() {
        return 0;
    }

    @Override
    protected int setHeight() {
        return 0;
    }

    @Override
    protected int setX() {
        return 0;
    }

    @Override
    protected int setY() {
        return 0;
    }

    @Override
    protected float setAlph() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mIv.getLayoutParams();

        // Returning false leaves the long-press unconsumed, so other handling of the same touch
        // can still run.
        mIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                checkPermission();
                return false;
            }
        });
    }

    @Override
    protected boolean isFinishOnTouchOutside() {
        return false;
    }


    @OnClick({R.id.ll_close})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_close:
                finish();
                break;
        }
    }


    private void checkPermission() {
        // Below API 23, permissions are granted at install time, so the save runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0才用动态权限
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            List<String> permissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    //未授权，添加到集合中
                    permissionList.add(permissions[i]);
                }
            }
            // If even one permission is missing, both are requested together with request code 12,
            // and the save waits for onRequestPermissionsResult.
            if (permissionList.size() > 0) {
                //有权限未授权
                requestPermissions(permissions, REQUEST_CODE_CONTACT);
            } else {
                //已经全部授权
                downloadImg();
            }
        } else {
            //6.0以下不用动态获取权限
            downloadImg();
        }
    }
    /**
     * Takes the image currently shown in mIv and writes it as a JPEG at quality 90. The name is
     * built from the current time in milliseconds, so saves made in different milliseconds never
     * overwrite each other. A toast reports whether the write succeeded.
     */
    private void downloadImg() {
        Bitmap bitmap = Utils.getBitmap(mIv);
        String fileDirAndName = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_PICTURES + File.separator
                + "pkmb_" + System.currentTimeMillis() + ".jpg";
        boolean isSuccess = Utils.saveBitemToPhone(getApplicationContext(),
                fileDirAndName, bitmap, Bitmap.CompressFormat.JPEG, 90);
        if (isSuccess) {
            DataUtil.getInstance().showToast(getApplicationContext(), "保存成功！");
        } else {
            DataUtil.getInstance().showToast(getApplicationContext(), "保存失败！");
        }
    }

    //权限回掉
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, and so is an empty result array, which
        // Android delivers when the request is interrupted.
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            hasePermissionDismiss = false;
            // Any single denial in the array is enough to skip the save and show the settings hint
            // instead.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasePermissionDismiss = true;
                }
            }
            //拒绝授权做的处理
            if (hasePermissionDismiss) {
                DataUtil.getInstance().showToast(getApplicationContext(),
                        "您的获取存储权限未允许，请打开设置开启权限，然后再回来保存海报");
            } else {
                //这是权限申请成功

                downloadImg();
            }
        }
    }

}
