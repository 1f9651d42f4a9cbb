/*
 * Lazily created single instance that builds the asset paths of the garden animation frames.
 */
package com.melritra.zailuliang.utils;

import android.content.res.AssetManager;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.OLog;

import java.io.IOException;

public class GardenIndexFlashUtils {

    private GardenIndexFlashUtils() {

    }

    /**
     * 单例获取工具类
     *
     * @return
     */
    public static GardenIndexFlashUtils getInstance() {
        if (gardenUtils == null) {
            gardenUtils = new GardenIndexFlashUtils();
        }
        return gardenUtils;
    }

    private static GardenIndexFlashUtils gardenUtils;

    /**
     * 获取动画帧的资源路径，数量与 assets/garden 下的文件数一致
     * */
    public String[] getImagesPath() {
        AssetManager assetManager = BaseApplication.getInstance().getResources().getAssets();
        try {
            // Only the number of entries in assets/garden is used: with 3 entries the result is
            // garden/garden_index_1.png to garden/garden_index_3.png, whatever the files are
            // called. An empty or missing listing returns null, and an IOException is logged and
            // also yields null.
            String[] fileNames = assetManager.list("garden");
            String[] imgs;
            if (fileNames != null && fileNames.length > 0) {
                int len = fileNames.length;
                imgs = new String[len];
                for (int i = 0; i < len; i++) {
                    imgs[i] = "garden/garden_index_" + (i + 1) + ".png";
                }
            } else {
                imgs = null;
            }
            return imgs;
        } catch (IOException e) {
            OLog.e(e.toString());
        }
        return null;
    }
}
