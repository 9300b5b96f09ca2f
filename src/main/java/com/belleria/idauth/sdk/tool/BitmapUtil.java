/*
 * Writes a Bitmap to disk and reports the outcome as a boolean instead of throwing. saveMyBitmap
 * resolves a path under external storage and hands it to saveMyBitmapByPath. That method creates
 * the parent directories, picks the compression format from the extension, and compresses into a
 * file stream.
 */
package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belleria.idauth.LLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 把 Bitmap 存成文件，格式按扩展名（.jpg/.jpeg 为 JPEG，.webp 为 WEBP，其余为 PNG）。
 * Saves a bitmap to a file, the format taken from the file name's extension.
 */
public class BitmapUtil {
    private static final String TAG = BitmapUtil.class.getSimpleName();

    /** 存到外部存储下的相对路径 */
    public static boolean saveMyBitmap(Context context, String relativePath, Bitmap bitmap) {
        // The relative path is resolved against the external storage root, so "idauth/face.jpg"
        // ends up in an idauth folder there.
        return saveMyBitmapByPath(context, new File(Environment.getExternalStorageDirectory(), relativePath).getPath(), bitmap);
    }

    public static boolean saveMyBitmapByPath(Context context, String absPath, Bitmap bitmap) {
        // A null or recycled bitmap can't be compressed, so this returns false before touching the
        // file system.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(absPath);
        File dir = file.getParentFile();
        // This fails only when the directory is missing and mkdirs can't create it. An existing
        // directory, or a bare file name with no parent, goes on.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            LLog.w(TAG, "can't create " + dir);
            return false;
        }
        // Lower-casing makes the extension check case-insensitive, so "A.JPG" is saved as JPEG. An
        // unknown or missing extension falls back to PNG.
        String name = absPath.toLowerCase();
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else if (name.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 affects JPEG and WEBP, while lossless PNG ignores it. try-with-resources
            // closes the stream whether or not compress succeeds.
            return bitmap.compress(format, 90, out);
        } catch (IOException e) {
            // An IOException from opening, writing or closing the file is logged and turned into
            // false.
            LLog.w(TAG, "can't save " + absPath + ": " + e);
            return false;
        }
    }
}
