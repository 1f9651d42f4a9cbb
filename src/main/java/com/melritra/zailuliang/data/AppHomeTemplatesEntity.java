/*
 * Holds the fields of one home template entry: template, data and index type numbers, a count, a
 * status, title, description, image, first and last flags, an item list and an untyped payload.
 * There is no logic; each field has a getter, and each has a setter except magicsList.
 */
package com.melritra.zailuliang.data;

import java.util.List;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import java.io.Serializable;

public class AppHomeTemplatesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * cnt, dataType, indexType, status and template are ints that read 0 until set.
     */
    private int cnt;
    private int dataType;
    private String desp;
    /**
     * first and last are independent flags; nothing here stops both from being true at once.
     */
    private boolean first;
    private String img;
    private int indexType;
    private boolean last;
    /**
     * Has no setter or initializer, so it stays null until parsing or deserialization fills it.
     */
    private List<EbussinessFloorModuleDataItemEntity> magicsList;
    private int status;
    private int template;
    /**
     * Declared as Object, so its runtime type depends on whoever sets it; callers must check or
     * cast it. It is serialized with the rest, so it must hold a Serializable value or be null, or
     * writing this object throws NotSerializableException.
     */
    private Object templeteData;
    private String title;

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIndexType() {
        return indexType;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public List<EbussinessFloorModuleDataItemEntity> getMagicsList() {
        return magicsList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public Object getTempleteData() {
        return templeteData;
    }

    public void setTempleteData(Object templeteData) {
        this.templeteData = templeteData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
