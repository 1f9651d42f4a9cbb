package com.melritra.zailuliang.data;

import com.melritra.zailuliang.data.home.AppRecommendProductEntity;
import java.io.Serializable;
import java.util.List;

public class AppHomeTemplatesEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cnt;
    private int dataType;
    private String desp;
    private boolean first;
    private String img;
    private String indexType;
    private boolean last;
    private String magicsList;
    private int status;
    private int template;
    private List<AppRecommendProductEntity> templeteData;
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

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public String getMagicsList() {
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

    public List<AppRecommendProductEntity> getTempleteData() {
        return templeteData;
    }

    public void setTempleteData(List<AppRecommendProductEntity> templeteData) {
        this.templeteData = templeteData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
