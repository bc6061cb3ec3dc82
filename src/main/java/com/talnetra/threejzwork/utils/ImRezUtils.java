package com.talnetra.threejzwork.utils;

import android.graphics.Bitmap;

import com.talnetra.threejzwork.base.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImRezUtils {
    /** Writes the bitmap as a JPEG into the app's folder, under the file name of path. */
    public static File saveBitmapFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(Constant.DIR_INFO.APP_DIR, new File(path).getName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
