/*
 * Builds content Uris for the app's files through androidx FileProvider, with an authority taken
 * from the package name; for com.jalrerex.sumisumi the authority is
 * com.jalrerex.sumisumi.fileprovider.
 */
package com.welsalix.tool.web;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    /**
     * The app's FileProvider authority: the package name plus ".fileprovider".
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * A content Uri for the file from the app's FileProvider.
     */
    public static Uri getUriForFile(Context context, File file) {
        // The file must lie under a root configured for that provider, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, getAuthority(context), file);
    }
}
