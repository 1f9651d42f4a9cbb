/*
 * Describes one selectable node in a product's attribute tree: its own id and name, its parent's
 * id and name, a check flag, price, stock, level, a discount pair and jifId. Gson fills only
 * nodeId, nodeName, discount and discountPrice through the "id", "name", "dc" and "sc" keys; the
 * other fields have no annotation and bind under their Java names or through the setters. Parents
 * are linked by id and name strings, not object references, and because the class is Serializable
 * without a serialVersionUID, its JVM-derived stream id changes whenever its fields change.
 */
package com.melritra.zailuliang.data.find;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用于商品详情-商品属性节点（型号、规格、尺寸）
 */
public class FindProdAttrNodeEntity implements Serializable {
    @SerializedName("id")
    private String nodeId;//属性节点ID
    @SerializedName("name")
    private String nodeName;//属性节点名称
    private String nodeParentId;// 存放父节点ID
    private String nodeParentName;// 存放父节点名称
    /**
     * A new or unparsed node starts unchecked, since the primitive defaults to false.
     */
    private boolean ischeck;//是否被选中
    private double price;//商品售价
    /**
     * onhand and level are primitives, so a node built without them reports 0 stock and level 0.
     */
    private int onhand;//商品库存
    private int level;// 属性层级
    @SerializedName("dc")
    private double discount;// 活动折扣率
    /**
     * Here "sc" is the only key for discountPrice; FindProdAttrEntity also accepts "d" for its
     * discount price, so a payload that uses "d" leaves this field at 0.0.
     */
    @SerializedName("sc")
    private double discountPrice;//折扣价
    private String jifId;// 积分商品Id
    private float buy_price; //会员折扣原价

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getJifId() {
        return jifId;
    }

    public void setJifId(String jifId) {
        this.jifId = jifId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeParentId() {
        return nodeParentId;
    }

    public void setNodeParentId(String nodeParentId) {
        this.nodeParentId = nodeParentId;
    }

    public String getNodeParentName() {
        return nodeParentName;
    }

    public void setNodeParentName(String nodeParentName) {
        this.nodeParentName = nodeParentName;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getOnhand() {
        return onhand;
    }

    public void setOnhand(int onhand) {
        this.onhand = onhand;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(float buy_price) {
        this.buy_price = buy_price;
    }

    @Override
    public String toString() {
        // Unset Strings print as 'null' and unset numbers as 0 or 0.0, so a node with no parent
        // shows nodeParentId='null'.
        return "FindProdAttrNodeEntity{" +
                "nodeId='" + nodeId + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", nodeParentId='" + nodeParentId + '\'' +
                ", nodeParentName='" + nodeParentName + '\'' +
                ", ischeck=" + ischeck +
                ", price=" + price +
                ", onhand=" + onhand +
                ", level=" + level +
                ", discount=" + discount +
                ", discountPrice=" + discountPrice +
                ", jifId='" + jifId + '\'' +
                ", buy_price=" + buy_price +
                '}';
    }
}
