/*
 * One node in a product attribute tree. It holds a node name, its parent's name, a map of child
 * names, stock, a picture and a selected flag. Unlike the decoded entities it carries no
 * @SerializedName keys and no parser.
 */
package com.melritra.zailuliang.data.ebusiness;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 属性节点
 */

public class EbProdAttrNodeEntity implements Serializable {

    private String pic;
    private String nodeName; //属性节点的某一项对应的name
    private String nodeParentName;// 上一级的name
    /**
     * Keyed by child node name with an Integer value. getSubNodeList returns this map itself, so
     * changes made through it change the node.
     */
    private HashMap<String, Integer> subNodeList;// hash下一级节点的所有name
    /**
     * This is a boxed Integer, so it stays null until set, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer onhand; //库存数量
    private boolean ischeck;// 是否被选中

    public Integer getOnhand() {
        return onhand;
    }

    public void setOnhand(Integer onhand) {
        this.onhand = onhand;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public HashMap<String, Integer> getSubNodeList() {
        return subNodeList;
    }

    public void setSubNodeList(HashMap<String, Integer> subNodeList) {
        this.subNodeList = subNodeList;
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

}
