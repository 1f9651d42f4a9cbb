/*
 * Gathers what one share needs: title, text, share URL, an image as a URL, a file path or an
 * in-memory Bitmap, platform, two int type codes, ids, user id and two wx fields. It only holds
 * state; every field has a getter and setter except shareSecondId, which has only a setter.
 */
package com.melritra.zailuliang.data.Menu;

import android.graphics.Bitmap;
import java.io.Serializable;

public class ShareObj implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * imageData, imagePath and imgUrl are three separate image sources; this class neither chooses
     * between them nor checks that only one is set.
     */
    private String content;
    /**
     * Bitmap does not implement Serializable, so imageData must be null whenever this object goes
     * through Java serialization, or writing it throws NotSerializableException.
     */
    private Bitmap imageData;
    private String imagePath;
    private String imgUrl;
    private String platform;
    /**
     * shareContentType and shareType are separate int codes that read 0 until set.
     */
    private int shareContentType;
    private String shareId;
    /**
     * Can be written through its setter but has no getter in this class.
     */
    private String shareSecondId;
    private int shareType;
    private String shareUrl;
    private String title;
    private String userId;
    /**
     * wxPath and wxUserName are stored as given, with no checks.
     */
    private String wxPath;
    private String wxUserName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(int shareContentType) {
        this.shareContentType = shareContentType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setShareSecondId(String shareSecondId) {
        this.shareSecondId = shareSecondId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public void setWxUserName(String wxUserName) {
        this.wxUserName = wxUserName;
    }
}
