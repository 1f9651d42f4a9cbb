/*
 * A search result entry with buying-mode flags and tag products; parser turns a JSON array of
 * entries into a list.
 */
package com.melritra.zailuliang.data.optimization;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchResultBean extends BaseBean implements Serializable {

    public int type_id;
    @SerializedName("recommend")
    public int recommended;
    public int time_buy;
    public int new_buy;
    public int panic_buy;
    public int group_buy;
    public List<OptimizationProdListBean> tags;


    public SearchResultBean() {
    }

    /**
     * Never returns null. Null, "[]", "" or any text not starting with "[{" gives a new empty
     * ArrayList, while "[{...},{...}]" gives a two-element list of SearchResultBean.
     */
    @Override
    public <T> T parser(T obj) {
        if (obj == null || obj.equals("[]") || obj.equals("")) {
            return (T) new ArrayList<>();
        }
        String json = obj.toString();
        if (json.startsWith("[{")) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<SearchResultBean>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return (T) new ArrayList<>();
    }
}
