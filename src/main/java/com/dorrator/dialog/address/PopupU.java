/*
 * Shows a bottom-anchored region picker dialog from a single shared instance. The instance keeps
 * the picker of the open dialog in mRegionPopupWindow, so the caller can load more region data
 * into it with refreshData or refreshInitEditData. Those calls do nothing until showRegionView has
 * run, and again after the picker is cleared on a final pick or on dismissal.
 */
package com.dorrator.dialog.address;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrator.R;
import com.dorrator.bean.RegionBean;

import java.util.List;

/**
 * 弹出框
 */
public class PopupU {

    /**
     * Created eagerly, so every caller shares the same field and sees the same picker.
     */
    private static PopupU sPopupU = new PopupU();

    private PopupU() {
    }

    public static PopupU getInstance() {
        return sPopupU;
    }

    /**
     * Refers only to the picker of the most recently shown dialog; an older dialog that is still
     * open no longer gets refreshes.
     */
    private RegionPopupWindow mRegionPopupWindow;

    public Dialog showRegionView(final String title, final boolean showMakeSure, final Context context,
                                 int historyIndex, String staticProvince, String staticCity, String staticArea,
                                 final List<RegionBean> list, final OnRegionListener onRegionListener,
                                 RegionPopupWindow.onMakeSureLinstener onMakeSureLinstener) {
        final Dialog dialog = new Dialog(context, R.style.DialogCommonStyle);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.layout_region);//添加View
        mRegionPopupWindow = (RegionPopupWindow) window.findViewById(R.id.regionPpw);
        mRegionPopupWindow.setHistory(historyIndex, staticProvince, staticCity, staticArea);
        mRegionPopupWindow.initRegion(list);
        mRegionPopupWindow.setTitle(title);
        mRegionPopupWindow.showMakeSureView(showMakeSure);

        // The confirm listener is registered only when the confirm view is shown; otherwise the
        // listener passed in is ignored.
        if (showMakeSure) {
            mRegionPopupWindow.setOnMakeSureLinstener(onMakeSureLinstener, dialog);
        }
        mRegionPopupWindow.setOnForkClickListener(new RegionPopupWindow.OnForkClickListener() {
            @Override
            public void onForkClick() {
                dialog.dismiss();
            }
        });
        mRegionPopupWindow.setOnRpwItemClickListener(new RegionPopupWindow.OnRpwItemClickListener() {
            @Override
            public void onRpwItemClick(String province, String city, String area) {
                // onRegionListener must be non-null. It gets the final province, city and area
                // before the dialog closes.
                onRegionListener.onRegionListener(province, city, area);
                dialog.dismiss();
                // Clearing the field turns later refresh calls into no-ops. Other ways of closing
                // are cleared by the dismiss listener below.
                mRegionPopupWindow = null;
            }

            @Override
            public void onSelectAddressInfo(int i, int which) {
                // Intermediate selections are passed straight through, and the dialog stays open.
                onRegionListener.onSelectAddressInfo(i, which);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The field is cleared only while it still points at this dialog's picker. If a
                // newer dialog has replaced it, closing the old one leaves the newer picker
                // reachable.
                if (mRegionPopupWindow != null && mRegionPopupWindow == dialog.findViewById(R.id.regionPpw))
                    mRegionPopupWindow = null;
            }
        });
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = PhoneU.getScreenPix(context).widthPixels;
        // The dialog takes the full screen width and three fifths of the height; on a 1080x1920
        // screen that gives 1080 by 1152 pixels.
        layoutParams.height = PhoneU.getScreenPix(context).heightPixels * 3 / 5;
        window.setBackgroundDrawableResource(R.color.white);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        return dialog;
    }

    public void refreshData(List<RegionBean> data) {
        // This does nothing when no region dialog is open.
        if (mRegionPopupWindow != null)
            mRegionPopupWindow.refreshData(data);
    }

    public void refreshInitEditData(List<RegionBean> data) {
        if (mRegionPopupWindow != null)
            mRegionPopupWindow.refreshInitEditData(data);
    }

    public interface OnRegionListener {
        /**
         * Receives the final choice, after which the dialog is dismissed.
         */
        void onRegionListener(String province, String city, String area);

        void onSelectAddressInfo(int i, int which);
    }
}
