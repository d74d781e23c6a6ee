// Stand-in for the PictureSelector library (com.luck.picture.lib), written from the app's callers.
// The library's gallery, crop and preview screens are not rebuilt: picking goes to the system's
// picker (see PictureSelectionModel.forResult), obtainMultipleResult reads the files the picker (or
// the host) put in the result intent (its data Uri or ClipData), and previews go to the system's
// viewer (ACTION_VIEW).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** The application, kept to resolve picked Uris in obtainMultipleResult. */
    private static Context sAppContext;
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        // obtainMultipleResult is static and resolves content Uris through this context, so if it
        // runs before any create in the process, content Uris come back as their plain string, not
        // a file path; the library reads its result from the intent's extras without a context.
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll/ofImage/ofVideo/ofAudio. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /** The preview's look; the system viewer has its own. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        // Unlike the library's preview, which pages through all the medias from position, only the
        // one media at position opens, and a null list or an out-of-range position opens nothing.
        if (medias == null || position < 0 || position >= medias.size()) return;
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType() != null ? media.getPictureType() : "image/*");
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null) return;
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            // No viewer, or (on a device) a file Uri refused outside the app.
            Log.w(TAG, "no viewer for " + path, e);
        }
    }

    /** The files in a picker's result intent; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            String path = pathOf(uri);
            if (path == null) continue;
            String type = typeOf(uri, path, data.getType());
            int width = 0;
            int height = 0;
            long duration = 0;
            if (PictureMimeType.isPictureType(type) == PictureMimeType.ofImage()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                width = Math.max(options.outWidth, 0);
                height = Math.max(options.outHeight, 0);
            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    duration = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                } catch (RuntimeException e) {
                    Log.w(TAG, "no media data in " + path);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            result.add(new LocalMedia(path, path, type, width, height, duration));
        }
        return result;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A file path for the Uri: its own, the media store's, or a copy in the picker's cache. */
    private static String pathOf(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) return uri.toString();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) return uri.getPath();
        if (sAppContext == null || !ContentResolver.SCHEME_CONTENT.equals(scheme)) return uri.toString();
        ContentResolver resolver = sAppContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) return path;
            }
        } catch (RuntimeException e) {
            // No media store column: copy the content below.
        }
        // Each call copies such content again under a new time-stamped name, so the path returned
        // is a cache copy rather than the file the user picked.
        String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
        File copy = new File(PictureFileUtils.getCacheDir(sAppContext), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    private static String typeOf(Uri uri, String path, String intentType) {
        String type = null;
        if (sAppContext != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            type = sAppContext.getContentResolver().getType(uri);
        }
        if (type == null && intentType != null && !intentType.contains("*")) type = intentType;
        if (type == null) type = URLConnection.guessContentTypeFromName(path);
        if (type == null) {
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov")) type = "video/mp4";
            else if (lower.endsWith(".mp3") || lower.endsWith(".amr") || lower.endsWith(".m4a")) type = "audio/mpeg";
            else type = "image/jpeg";
        }
        return type;
    }
}
