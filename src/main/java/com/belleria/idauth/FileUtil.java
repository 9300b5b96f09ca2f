/*
 * Gives native components files they can open by path. getRawFilePath copies raw resources into
 * the app-private ll_model directory under fixed names. The other methods delete a file and then
 * broadcast a media scan, or create a directory tree. FaceAr, FaceUtil and OCR all call
 * getRawFilePath but ignore its return value; they build the paths themselves from modelDir.
 */
package com.belleria.idauth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    /**
     * Directory name given to Context.getDir; every copied resource lands here.
     */
    public final static String modelDir = "ll_model";

    /**
     * 复制File
     *
     * @param ctx
     * @param resId 资源id
     * @return 文件绝对路径。
     */
    public static String[] getRawFilePath(Context ctx, int... resId) {
        // Null or empty input returns null rather than an empty array.
        if (resId == null || resId.length == 0) {
            return null;
        }
        String[] filePaths = new String[resId.length];
        for (int i = 0; i < resId.length; i++) {
            try {

                // 输入流读取文件
                InputStream inputStream = ctx.getResources().openRawResource(resId[i]);
                File dir = ctx.getDir(modelDir, Context.MODE_PRIVATE);
                File file;
                // Each id is compared against the ids of the known resource names, and a match
                // gets that fixed file name and extension, which the loaders rely on when they
                // build paths. An id that matches none is stored under its decimal value with no
                // extension.
                if (resId[i] == ctx.getResources().getIdentifier("angle_super_v1", "raw", ctx.getPackageName())) {
                    file = new File(dir, "angle_super_v1.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("eye_close", "raw", ctx.getPackageName())) {
                    file = new File(dir, "eye_close.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("eye_open", "raw", ctx.getPackageName())) {
                    file = new File(dir, "eye_open.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("eye_svm", "raw", ctx.getPackageName())) {
                    file = new File(dir, "eye_svm.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("lab", "raw", ctx.getPackageName())) {
                    file = new File(dir, "lab.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("ll_md", "raw", ctx.getPackageName())) {
                    file = new File(dir, "ll_md.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("ll_ss", "raw", ctx.getPackageName())) {
                    file = new File(dir, "ll_ss.bin");
                } else if (resId[i] == ctx.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", ctx.getPackageName())) {
                    file = new File(dir, "haarcascade_frontalface_alt2.xml");
                } else if (resId[i] == ctx.getResources().getIdentifier("lbpcascade_frontalface", "raw", ctx.getPackageName())) {
                    file = new File(dir, "lbpcascade_frontalface.xml");
                } else if (resId[i] == ctx.getResources().getIdentifier("haarcascade_eye", "raw", ctx.getPackageName())) {
                    file = new File(dir, "haarcascade_eye.xml");
                } else {
                    file = new File(dir, resId[i] + "");
                }
                // FileOutputStream truncates, so every call rewrites the file even when an
                // identical copy already exists.
                FileOutputStream outputStream = new FileOutputStream(file);

                byte[] buffer = new byte[4096];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                // A failure on one resource leaves its slot null, and the loop moves on to the
                // next id.
                filePaths[i] = file.getAbsolutePath();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return filePaths;
    }

    /**
     * Returns false when the file is absent or cannot be deleted; only a successful delete
     * triggers the scan broadcast.
     */
    public static boolean deleteFile(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.delete()) {
                scanFileAsync(context, filePath);
                return true;
            }
        }
        return false;
    }

    private static void scanFileAsync(Context ctx, String filePath) {
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to recheck the path, so media
        // listings drop the deleted file.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(filePath)));
        ctx.sendBroadcast(scanIntent);
    }

    /**
     * True if the directory was created or already exists; false if creation fails or a
     * non-directory file occupies the path.
     */
    public static boolean makeDir(String pathName) {
        File folder = new File(pathName);
        if (!folder.exists()) {
            return folder.mkdirs();
        } else {
            return folder.isDirectory();
        }
    }
}
