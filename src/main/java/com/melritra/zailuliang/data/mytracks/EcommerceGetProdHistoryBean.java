/*
 * Groups product-history entries under one dates string and reads a JSON array of such groups into
 * a List of these beans. toString prints both fields, and shows the list through its elements' own
 * toString.
 */
package com.melritra.zailuliang.data.mytracks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class EcommerceGetProdHistoryBean extends BaseBean implements Serializable {

    private String dates;
    private List<EcommerceGetProdHistoryDetailBean> list;

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public List<EcommerceGetProdHistoryDetailBean> getList() {
        return list;
    }

    public void setList(List<EcommerceGetProdHistoryDetailBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "EcommerceGetProdHistoryBean{" +
                "dates='" + dates + '\'' +
                ", list=" + list +
                '}';
    }

    @Override
    public <T> T parser(T e) {
        // These checks call equals on e itself, so the "[]" and empty-string matches only apply
        // when e is a String. Null also gives null.
        if (e == null || e.equals("[]") || e.equals("")) {
            return null;
        }
        String data = e.toString();
        // Only text opening with [{ (an array of objects) is parsed, so [{"dates":"d"}] yields a
        // one-element List. A lone object, or text with leading whitespace, returns null.
        if (data.startsWith("[{")) {
            return (T) new Gson().fromJson(e.toString(), new TypeToken<List<EcommerceGetProdHistoryBean>>() {
            }.getType());
        }
        return null;
    }
}
