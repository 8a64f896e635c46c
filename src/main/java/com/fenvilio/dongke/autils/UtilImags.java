package com.fenvilio.dongke.autils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Where the photos taken or cropped for an avatar are kept.
 */
public class UtilImags {
    /**
     * The app's picture folder (created if missing), without a trailing slash. It lies under the
     * paths the FileProvider shares, so the camera and the crop screen can write to it.
     */
    public static String SHOWFILEURL(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return dir.getAbsolutePath();
    }
}
