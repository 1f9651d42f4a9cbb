/*
 * One name-and-description label. EbProDetailBean's stag list holds these, and both fields are
 * null when their keys are absent.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;

/**电商 商品详情 标签
 */
public class EbProdShopDetailsNotifyEntity implements Serializable{
    private static final long serialVersionUID = 5642908356772867754L;
    /**
     * 标签内容
     */
    public String description;
    /**
     * 标签名称 举个例子：投诉率,好评率
     */
    public String name;

}
