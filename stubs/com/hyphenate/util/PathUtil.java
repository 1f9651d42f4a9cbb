// Stands in for the Hyphenate SDK's storage folders: kept under the app's own files folder.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return folder("image");
    }

    private static File folder(String name) {
        File base;
        try {
            // The SDK is not handed a context by the app; the process's application is the one it would be given.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            base = new File(app.getFilesDir(), "hyphenate");
        } catch (Exception e) {
            base = new File(System.getProperty("java.io.tmpdir"), "hyphenate");
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }
}
