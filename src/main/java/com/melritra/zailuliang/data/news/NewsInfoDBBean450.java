/*
 * Holds a flat snapshot of a news item using only int and String fields. These cover ids, title,
 * source, image and video, admin, stick, top and hot flags, collect, praise and press flags with
 * their counts, share texts, and a recTime. Picture data sits in one String, pictureAtlasJson,
 * rather than a list, so any pictures it holds must be parsed outside this class. No setter checks
 * its value, and nothing keeps flags, counts and picNum consistent with each other.
 */
package com.melritra.zailuliang.data.news;

import java.io.Serializable;

public class NewsInfoDBBean450 implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts saved instances after fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * collectCount and collectFlag are separate; setting one does not update the other.
     */
    private int collectCount;
    private int collectFlag;
    private int commentCnt;
    private String date;
    private int hot;
    private int id;
    private String image;
    private int isAdmin;
    private int isStick;
    /**
     * isStick, isTop and isAdmin are ints rather than booleans, reading 0 when unset; their
     * setters accept any int.
     */
    private int isTop;
    private int likeNum;
    private String newsId;
    private String newsType;
    /**
     * picNum is stored on its own and is not computed from pictureAtlasJson, so callers updating
     * one must update the other.
     */
    private int picNum;
    /**
     * Held as one String; nothing here parses or validates it, and a null or malformed value
     * passes through unchanged.
     */
    private String pictureAtlasJson;
    private int praiseFlag;
    private int praiseNum;
    private int pressFlag;
    private int pressNum;
    private int readCount;
    /**
     * recTime and date are both kept as text, with no format check or comparison between them.
     */
    private String recTime;
    /**
     * shareCount reads 0 until set; like the other counters, it is never incremented here.
     */
    private int shareCount;
    private String sharePic;
    private String shareTitle;
    private String shareTxt;
    /**
     * The four share fields are independent strings, and each setter stores its value as given,
     * including null.
     */
    private String shareUrl;
    private String source;
    private String title;
    private int type;
    private String userId;
    private String video;

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsStick() {
        return isStick;
    }

    public void setIsStick(int isStick) {
        this.isStick = isStick;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public int getPicNum() {
        return picNum;
    }

    public void setPicNum(int picNum) {
        this.picNum = picNum;
    }

    public String getPictureAtlasJson() {
        return pictureAtlasJson;
    }

    public void setPictureAtlasJson(String pictureAtlasJson) {
        this.pictureAtlasJson = pictureAtlasJson;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getPressFlag() {
        return pressFlag;
    }

    public void setPressFlag(int pressFlag) {
        this.pressFlag = pressFlag;
    }

    public int getPressNum() {
        return pressNum;
    }

    public void setPressNum(int pressNum) {
        this.pressNum = pressNum;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getRecTime() {
        return recTime;
    }

    public void setRecTime(String recTime) {
        this.recTime = recTime;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTxt() {
        return shareTxt;
    }

    public void setShareTxt(String shareTxt) {
        this.shareTxt = shareTxt;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
