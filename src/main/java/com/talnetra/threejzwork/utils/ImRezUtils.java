package com.talnetra.threejzwork.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImRezUtils {
    /** Writes the bitmap as a JPEG at path. */
    public static File saveBitmapFile(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
