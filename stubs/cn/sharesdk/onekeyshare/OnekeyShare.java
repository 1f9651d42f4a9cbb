// Stands in for ShareSDK's one-step share: the target app is not here, so each share ends cancelled, reported to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platformName;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void disableSSOWhenAuthorize() {
    }

    /**
     * The image, title, text, link and comment setters keep nothing in this stub, whereas
     * ShareSDK's OnekeyShare puts those values into the content it shares.
     */
    public void setImageData(Bitmap image) {
    }

    public void setImagePath(String path) {
    }

    public void setImageUrl(String url) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String url) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setPlatform(String name) {
        this.platformName = name;
    }

    public void setSilent(boolean silent) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        final Platform platform = platformName == null ? null : ShareSDK.getPlatform(platformName);
        if (platform != null && customizeCallback != null) {
            customizeCallback.onShare(platform, new Platform.ShareParams());
        }
        final PlatformActionListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(platform, Platform.ACTION_SHARE);
            }
        });
    }
}
