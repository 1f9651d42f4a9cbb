/*
 * Holds a product's comment summary object from key "cnt" and its comment list from key "list",
 * and builds itself from raw text through parser and GsonUtil.toBean. It is Serializable without a
 * serialVersionUID, so its stream id changes whenever its fields change.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 查询商品的新评论
 */
public class ProdCommentNewListBean extends BaseBean implements Serializable {
    /**
     * The payload must use the short keys "cnt" and "list"; the Java names can change without
     * affecting parsing, and a missing key leaves its field null.
     */
    @SerializedName("cnt")
    private ProdDetailsCommentCountEntity commentCountObj; // 商品总评论
    @SerializedName("list")
    private List<ProdDetailsCommentEntity> commentList; // 具体评论

    public ProdDetailsCommentCountEntity getCommentCountObj() {
        return commentCountObj;
    }

    public void setCommentCountObj(ProdDetailsCommentCountEntity commentCountObj) {
        this.commentCountObj = commentCountObj;
    }

    public List<ProdDetailsCommentEntity> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ProdDetailsCommentEntity> commentList) {
        this.commentList = commentList;
    }

    @Override
    public <T> T parser(T o) {
        // Example: o = "" returns null, not a bean with an empty list, so check the result for
        // null before calling getCommentList().
        if (o == null || o.equals("[]") || o.equals("")) {
            return null;
        }
        String data = o.toString();
        return (T) GsonUtil.toBean(data, ProdCommentNewListBean.class);
    }

}
