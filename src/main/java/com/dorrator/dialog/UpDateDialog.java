/*
 * Runs an in-app update: onCreate and onStart apply the forced-update flag to cancelling, the
 * update button starts an OkHttp download on a background thread, and each result is posted to a
 * main-thread Handler before touching views. Progress reaches the bar as whole percentages;
 * success stores the file and launches the installer, failure restores the button for a retry.
 * onDestroyView cancels the download, drops pending posts and nulls the views, and the null checks
 * in the callbacks make late results do nothing.
 */
package com.dorrator.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrator.R;
import com.dorrator.contants.Contants;
import com.dorrator.contants.DownFileProvider;
import com.dorrator.utils.DataUtil;
import com.dorrator.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Offers the new version at Contants.APK_URL. "立即升级" downloads it as Contants.APK_NAME into the
 * app's download folder, showing the progress, and hands it to the package installer through
 * DownFileProvider. With Contants.IS_FORCED_UPDATING the dialog can't be cancelled and stays until
 * the installer takes over.
 */
public class UpDateDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = UpDateDialog.class.getSimpleName();

    private TextView mTvUpdate;
    private TextView mTvCancel;
    private TextView mTvProgress;
    private ProgressBar mProgressBar;
    /**
     * Non-null while a download is running; cleared when it finishes or fails and cancelled in
     * onDestroyView.
     */
    private Call mCall;
    /**
     * Set only after a completed download, so a later tap reinstalls instead of downloading again.
     */
    private File mApkFile;
    /**
     * Bound to the main looper so results from OkHttp's worker thread update views on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A forced update blocks the back key; onStart also blocks outside touches, and the cancel
        // button is hidden.
        setCancelable(!Contants.IS_FORCED_UPDATING);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.update_dialog_layout, container, false);
        mTvUpdate = (TextView) view.findViewById(R.id.tv_update);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb);
        mTvUpdate.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvCancel.setVisibility(Contants.IS_FORCED_UPDATING ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCanceledOnTouchOutside(!Contants.IS_FORCED_UPDATING);
            // 80% of the screen width, e.g. 1080 px wide gives 864 px; the height wraps the
            // content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_update:
                if (mApkFile != null && mApkFile.exists()) {
                    // already downloaded (forced update): open the installer again
                    install(mApkFile);
                } else {
                    download();
                }
                break;
        }
    }

    private void download() {
        Context context = getContext();
        // Without a context or a URL there is nothing to download, so the dialog just closes.
        if (context == null || DataUtil.isEmpty(Contants.APK_URL)) {
            dismissAllowingStateLoss();
            return;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable; internal files are
        // the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        final File file = new File(dir, Contants.APK_NAME);
        // Disabling the button keeps a second tap from starting a parallel download into the same
        // file.
        mTvUpdate.setEnabled(false);
        mTvUpdate.setText(R.string.update_downloading);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvProgress.setVisibility(View.VISIBLE);
        showProgress(0);
        Request request;
        try {
            request = new Request.Builder().url(Contants.APK_URL).build();
        } catch (IllegalArgumentException e) {
            onDownloadFailed();
            return;
        }
        mCall = new OkHttpClient().newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "download onFailure: " + e.getMessage());
                postFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Runs on OkHttp's thread; a non-2xx status or a missing body is treated as
                // failure after closing the response.
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    postFailed();
                    return;
                }
                // contentLength is -1 when the server sends no length; the total > 0 check then
                // skips progress and avoids dividing by zero.
                long total = body.contentLength();
                long done = 0;
                // Starting at -1 makes the first chunk post; after that a post happens only when
                // the whole percent changes, so at most 101 posts. E.g. 5,000,000 of 20,000,000
                // bytes gives 25.
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        if (total > 0) {
                            final int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showProgress(percent);
                                    }
                                });
                            }
                        }
                    }
                } catch (IOException e) {
                    // A read or write error, including one caused by a cancel, deletes the partial
                    // file so no incomplete APK stays behind.
                    LogUtil.e(TAG, "download write: " + e.getMessage());
                    file.delete();
                    postFailed();
                    return;
                } finally {
                    // Runs on every path out of the try, including the early return above.
                    response.close();
                }
                // Reached only after the whole body is written and the streams are closed.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloaded(file);
                    }
                });
            }
        });
    }

    private void postFailed() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    private void showProgress(int percent) {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setProgress(percent);
        mTvProgress.setText(percent + "%");
    }

    private void onDownloadFailed() {
        // Posts can land after onDestroyView nulled the views; then nothing is updated.
        if (mTvUpdate == null || getContext() == null) {
            return;
        }
        mCall = null;
        DataUtil.getInstance().showToast(getContext().getApplicationContext(), getString(R.string.update_download_failed));
        // Restores the idle state so the user can tap to retry.
        mTvUpdate.setEnabled(true);
        mTvUpdate.setText(R.string.update_now);
        mProgressBar.setVisibility(View.GONE);
        mTvProgress.setVisibility(View.GONE);
    }

    private void onDownloaded(File file) {
        // Cleared before the view check so a finished call is not kept.
        mCall = null;
        if (mTvUpdate == null || getContext() == null) {
            return;
        }
        mApkFile = file;
        showProgress(100);
        mTvUpdate.setEnabled(true);
        mTvUpdate.setText(R.string.update_install);
        // A forced update keeps the dialog open with the button relabelled, so the installer can
        // be reopened through mApkFile.
        install(file);
        if (!Contants.IS_FORCED_UPDATING) {
            dismissAllowingStateLoss();
        }
    }

    private void install(File file) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, providerAuthority(context), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // With no app to handle the intent the failure is only logged; the dialog state stays as
        // it is.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "install: " + e.getMessage());
        }
    }

    /** the authority that the manifest gives DownFileProvider */
    private static String providerAuthority(Context context) {
        // Reads the authority declared for DownFileProvider in the manifest so it matches what
        // getUriForFile expects; if the provider is not registered, falls back to the package name
        // plus ".fileprovider".
        try {
            return context.getPackageManager().getProviderInfo(new ComponentName(context, DownFileProvider.class), 0).authority;
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName() + ".fileprovider";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes OkHttp report a failure; removing queued runnables and nulling the
        // views lets the guards in the callbacks ignore it.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        mTvUpdate = null;
        mTvCancel = null;
        mTvProgress = null;
        mProgressBar = null;
    }
}
