/*
 * One child entry under a question, with ids, a user id, content and a timestamp. It appears both
 * in EbQuestionAnswerBean.child and in EbProDetailBean's interlocutionList.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

/**
 * 商品点赞和提问子节点
 */

public class EbQuestionAnswerEntity implements Serializable {
    private static final long serialVersionUID = 7594404959947567367L;

    public String id;//sku id 
    public String num;//父id 
    public int userid;// 用户id 
    public String content;//内容 
    public long creatime;//时间戳

}
