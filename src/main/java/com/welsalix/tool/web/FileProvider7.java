package com.welsalix.tool.web;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /**
     * A content Uri for the file from the app's FileProvider, whose authority is the package name
     * plus ".fileprovider".
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
