package com.talnetra.threejzwork.base;

import android.os.Environment;

import java.io.File;

public class Constant {
    /** The app's server: the stand-in server on this machine, at its default port. */
    public static final String BASE_URL = "http://127.0.0.1:8090/";

    public static class DIR_INFO {
        /** The app's folder on external storage, created when missing. */
        public static final String APP_DIR = appDir();

        private static String appDir() {
            File dir = new File(Environment.getExternalStorageDirectory(), "threejzwork");
            dir.mkdirs();
            return dir.getPath();
        }
    }
}
