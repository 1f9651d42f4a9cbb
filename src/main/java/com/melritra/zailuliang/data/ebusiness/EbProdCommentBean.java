/*
 * Decodes a page of product comments: a count plus EbProdDetailsCommentEntity rows. The parser
 * returns null for null, "[]" or "" and otherwise decodes one object through GsonUtil.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;

import java.util.List;

/**电商 商品评论
 */
public class EbProdCommentBean extends BaseBean{
    public int cnt;//评论数量
    public List<EbProdDetailsCommentEntity> list;//评论列表

    @Override
    public  <T>  T  parser(T data) {
        return data==null||data.equals("[]")||data.equals("") ?
                null : (T) GsonUtil.toBean(data.toString(),EbProdCommentBean.class);

    }
}
