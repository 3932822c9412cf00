/*
 * Two static helpers: one checks whether a package is installed, and one saves a bitmap to a file
 * and returns its path.
 */
package com.welsalix.tool.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ToolUtils {

    public static boolean isInstall(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package detail. Only a NameNotFoundException turns into
            // false; other exceptions propagate.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as a PNG file in the app's external Pictures folder and returns its path.
     */
    public static String saveFile(Context context, Bitmap bitmap) throws IOException {
        // The name uses the current time, for example share_1234.png at 1234 ms, so saves made at
        // different milliseconds never overwrite each other.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. The try-with-resources closes
            // the stream even when writing throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
