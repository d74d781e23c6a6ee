/*
 * Mixes static helpers with one singleton used for uploads. init stores the application context
 * that getContext hands out. The singleton's upload sends a multipart post through a lazily built
 * OkHttp client, parses the envelope, and always reports through postUploadResult on the main
 * thread. The static helpers read video and picture metadata, check phone, email and ID text,
 * resolve gallery Uris to paths, render and save bitmaps, and start system intents; each takes its
 * Context as an argument rather than using the stored one.
 */
package com.dorrator.utils;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import com.dorrator.callback.UploadFileLinstener;
import com.dorrator.contants.Contants;
import com.dorrator.contants.HttpContants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共工具
 */
public class Utils {

    private static final String TAG = "Utils";
    /**
     * Null until init runs, so getContext returns null if called first.
     */
    private static Context sContext;
    private static Utils sInstance;
    /**
     * Built on the first upload and reused by later ones, so uploads share its connection pool.
     */
    private OkHttpClient mUploadClient;
    /**
     * Bound to the main looper so upload results reach the listener on the UI thread, whatever
     * thread OkHttp calls back on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Lazy, synchronized singleton, so the upload client and handler exist once.
     */
    public static synchronized Utils getInstance() {
        if (sInstance == null) {
            sInstance = new Utils();
        }
        return sInstance;
    }

    /**
     * Uploads a file with the token and key that /mall/common/getUpToken handed out: a form post
     * (token, key, file) to the backend's file path, answered in the app's envelope whose data is
     * the file's net address. The listener hears on the main thread.
     */
    public void upload(String token, String filePath, String key, final UploadFileLinstener linstener) {
        File file = filePath == null ? null : new File(filePath);
        // A null path, a missing file or a directory all fail before any network work. The failure
        // still goes through postUploadResult, so the listener hears it on the main thread later,
        // as with a network failure.
        if (file == null || !file.isFile()) {
            LogUtil.e(TAG, "upload: no file " + filePath);
            postUploadResult(linstener, null);
            return;
        }
        if (mUploadClient == null) {
            // 30 s to connect, 120 s to write so large files can finish sending, 60 s to read the
            // reply.
            mUploadClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        // A null token or key is sent as an empty field rather than left out; the file goes as
        // octet-stream under its own name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(HttpContants.REQUEST_MALL_BASE_HEADER_URL + HttpContants.GET_IMAGE_URL)
                .post(body)
                .build();
        // enqueue returns at once and runs the call on OkHttp's threads; exactly one of onFailure
        // and onResponse runs.
        mUploadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "upload onFailure: " + e);
                postUploadResult(linstener, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String netPath = null;
                try {
                    // The body is read in full before the status is checked, so the finally can
                    // close the response on every path.
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        JSONObject object = new JSONObject(text);
                        // Only an envelope whose code equals RESPONE_OK yields a path, taken from
                        // "data" (null when that key is absent). A non-2xx status, another code,
                        // or text that is not JSON leaves null, which the listener hears as
                        // failure.
                        if (HttpContants.RESPONE_OK.equals(object.optString("code"))) {
                            netPath = object.optString("data", null);
                        }
                    }
                } catch (JSONException | IOException e) {
                    LogUtil.e(TAG, "upload onResponse: " + e);
                } finally {
                    // Closing releases the connection even when reading or parsing threw.
                    response.close();
                }
                postUploadResult(linstener, netPath);
            }
        });
    }

    private void postUploadResult(final UploadFileLinstener linstener, final String netPath) {
        // Without a listener there is nothing to report, so nothing is posted.
        if (linstener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null or empty path is failure; anything else is passed on as the uploaded
                // file's address.
                if (netPath == null || netPath.isEmpty()) {
                    linstener.onUploadFailured();
                } else {
                    linstener.onUploadFileSuccess(netPath);
                }
            }
        });
    }

    /**
     * Draws the view into a bitmap; a view not laid out yet is measured at its wanted size.
     */
    public static Bitmap getBitmap(View view) {
        // A view not laid out yet has width or height 0; measuring with UNSPECIFIED lets it take
        // its wanted size, then it is laid out at the origin. A view already laid out keeps its
        // current size.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap rejects a zero size, so each side is at least 1 px: a view that still
        // measures 0×0 gives a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Whether the location service (GPS or network) is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        // From Android 9 one system switch answers this; before it, location counts as on when
        // either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Video length in ms, 0 when it can't be read.
     */
    public static long getVideoDuration(String url) {
        // Index 0 of getVideoInfo, so it shares its rules: 0 for a null, empty or unreadable
        // source.
        return getVideoInfo(url)[0];
    }

    /**
     * {length in ms, width, height} of a video (URL or local path), zeros when unreadable.
     */
    public static long[] getVideoInfo(String url) {
        // Starts as {0, 0, 0} and is returned as is for a null or empty url, or partly filled when
        // reading fails.
        long[] info = new long[3];
        if (url == null || url.isEmpty()) {
            return info;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An http or https address goes through the overload with a (here empty) header map,
            // which takes a network URI; any other string is opened as a local path.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // Each field is parsed on its own, so a missing key gives 0 without losing the others:
            // duration "12345", width absent, height "720" gives {12345, 0, 720}.
            info[0] = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info[1] = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info[2] = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getVideoInfo: " + e);
        } finally {
            // release can throw on its own; catching here keeps that from replacing the result
            // already gathered.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }

    private static long parseLong(String value) {
        try {
            // Whitespace is trimmed first: " 42 " gives 42, while null or "12.5" gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * {width, height} of a picture (URL or local path), read from its header only; {0, 0} when
     * unknown. Blocks on the network, so callers run it off the main thread.
     */
    public static int[] getImgWH(String url) {
        int[] size = new int[2];
        if (url == null || url.isEmpty()) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is parsed, no pixels are allocated, and the
        // sizes land in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                // 5 s each for connect and read, so a stalled server cannot block the calling
                // thread for long.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                InputStream in = conn.getInputStream();
                // decodeStream reads only as far as the header needs before the stream is closed.
                BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (IOException e) {
                LogUtil.e(TAG, "getImgWH: " + e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } else {
            BitmapFactory.decodeFile(url, options);
        }
        // outWidth and outHeight are -1 after a failed decode and stay 0 when no decode ran (an
        // IOException before it); max turns both into 0.
        size[0] = Math.max(options.outWidth, 0);
        size[1] = Math.max(options.outHeight, 0);
        return size;
    }

    /**
     * A mainland mobile number; a wrong one is told to the user.
     */
    public static boolean isPhoneNum(String phone, Context context) {
        // A null or non-matching number shows the toast through DataUtil and returns false, so
        // callers need no message of their own.
        if (phone != null && Pattern.matches(Contants.PHONE_REGEX, phone)) {
            return true;
        }
        DataUtil.getInstance().showToast(context, "请输入正确的手机号码");
        return false;
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches(Contants.REGEX_EMAIL, email);
    }

    /**
     * A 15 digit or an 18 character resident ID; the 18 character one must pass its check digit.
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        // Fifteen digits with no leading zero are accepted with no check digit.
        if (id.matches("^[1-9]\\d{14}$")) {
            return true;
        }
        // Otherwise the text must be seventeen digits, the first not zero, then a digit or X/x;
        // anything else fails here.
        if (!id.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        // Each of the first 17 digits is multiplied by the weight at its position and summed; sum
        // % 11 picks the expected last character from checks. If the sum were 100, 100 % 11 = 1
        // and the last character must equal checks[1].
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // Upper-casing lets a lowercase x match 'X'.
        return Character.toUpperCase(id.charAt(17)) == checks[sum % 11];
    }

    /**
     * Whether the text holds an emoji or another pictograph.
     */
    public static boolean hasEmoji(String text) {
        if (text == null) {
            return false;
        }
        // Steps by code point, so a surrogate pair is tested as one character; i advances by 1 or
        // 2 as charCount says.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Any code point outside the Basic Multilingual Plane counts, as do the two BMP ranges
            // and three single code points listed; the first match ends the scan.
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0x200D || cp == 0xFE0F || cp == 0x20E3) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /**
     * Whitespace counts as content: " " gives true.
     */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the app's own package cannot be looked up.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Empty text when the lookup fails.
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks up this app's own package with flags 0; the name-not-found case gives null to
            // both callers.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Compares the first date with the second: Contants.TIME_SMALL when earlier, TIME_EQUAL
     * when the same day, TIME_LARGE when later.
     */
    public static int compareTime(int year, int month, int day, int year2, int month2, int day2) {
        // Packs each date into one int with two decimal digits each for month and day, so
        // comparing the ints compares the dates. In the same year, month 3 day 5 adds 305 and
        // month 2 day 28 adds 228, so the first is later. This holds while month and day stay
        // below 100.
        int first = year * 10000 + month * 100 + day;
        int second = year2 * 10000 + month2 * 100 + day2;
        if (first < second) {
            return Contants.TIME_SMALL;
        }
        return first == second ? Contants.TIME_EQUAL : Contants.TIME_LARGE;
    }

    /**
     * The file path behind a content (or document) Uri from the gallery; null when there is
     * none.
     */
    public static String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris from the system picker are resolved by their provider authority; others
        // fall through to the content and file cases below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = documentId.split(":");
                // Example: "primary:DCIM/a.jpg" gives the external storage directory plus
                // "/DCIM/a.jpg"; an id naming another volume falls to the null at the end of this
                // branch.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download ids are parsed as numbers for the public downloads table; a
                    // non-numeric id throws and gives null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = documentId.split(":");
                Uri contentUri;
                // Example: "image:42" queries the images table for _ID 42; any type other than
                // image or video is looked up in the audio table.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An id with no part after the colon sends an empty argument, which matches no row
                // and so gives null.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                        new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        // A plain content Uri is queried directly for its data column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already carries the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the first row's DATA column, or null when the query fails, finds no row, or lacks
     * the column (getColumnIndexOrThrow then throws, caught as a RuntimeException). The cursor is
     * closed on every path.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "getDataColumn: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * A goods description (HTML fragment) as a page whose pictures fit the screen width.
     */
    public static String getNewContent(String html) {
        // Every img tag, in any letter case, gets an inline width limit: "<IMG src=x>" becomes
        // "<img style=\"max-width:100%;height:auto\" src=x>". A null html gives an empty body.
        String body = html == null ? "" : html.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto\"");
        // The viewport meta sets the page width to the device width, so 100% in the styles means
        // the screen width; body margins are zeroed so pictures reach the edges.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;padding:0;}img{max-width:100%;height:auto;}</style></head><body>"
                + body + "</body></html>";
    }

    /**
     * PNG bytes of the bitmap (WeChat thumbnails); recycles it when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The bitmap is recycled only after its bytes are written; when needRecycle is true the
        // caller must not use it again.
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A unique transaction for a WeChat request.
     */
    public static String buildTransaction(String type) {
        // "img" gives "img" followed by the current milliseconds; a null type gives the
        // milliseconds alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(String phoneNum, Context context) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // Needed to start an activity from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        // Copies in 4096-byte chunks until read returns -1; the stream is not closed here, so the
        // caller still owns it.
        while ((len = inputStream.read(buffer)) != -1) {
            output.write(buffer, 0, len);
        }
        return output.toByteArray();
    }

    /**
     * Saves the bitmap to path (folders made as needed) and lets the gallery see it.
     */
    public static boolean saveBitemToPhone(Context context, String path, Bitmap bitmap,
                                           Bitmap.CompressFormat format, int quality) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders are created first; if mkdirs fails nothing is written and false is
        // returned.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A false from compress returns false; the stream is still closed in the finally.
            if (!bitmap.compress(format, quality, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.e(TAG, "saveBitemToPhone: " + e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The scan is asked for only after a successful write and close.
        updatePhotoMedia(file, context);
        return true;
    }

    /**
     * Tells the media scanner about a new picture so the gallery shows it.
     */
    public static void updatePhotoMedia(File file, Context context) {
        // The broadcast asks the media scanner to index this file so the gallery lists it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }
}
