/*
 * Two static path helpers: one makes sure a directory exists and returns its path, the other turns
 * a file or content Uri into a filesystem path.
 */
package com.example.a11860_000.myschool.chart.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照、裁剪用到的文件工具
 */
public class FileUtil {

    //--目录不存在就创建，返回目录路径
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The path is returned in either case; the result of mkdirs is not checked.
            dir.mkdirs();
        }
        return dirPath;
    }

    //--由 Uri 得到文件的真实路径（file:// 直接取路径，content:// 查媒体库）
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path, for example "/sdcard/a.jpg".
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Any other scheme, such as http, leaves path null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                // An empty result or a missing DATA column leaves the path null.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
