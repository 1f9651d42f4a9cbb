/*
 * Models a comment entry as a read-only bean: fields come from JSON through parser and are exposed
 * through getters only, apart from the public lc, level and mtitle. Unlike OneShoppingCommentBean,
 * it has no nickname, headimage, medal_pic or userid fields and no setters.
 */
package com.melritra.zailuliang.data.oneshopping;

import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;
import com.melritra.zailuliang.utils.GsonUtil;
import java.io.Serializable;
import java.util.List;

public class OneShoppingMyCommentBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String buy_count;
    private String content;
    private String end_time;
    /**
     * These are public fields without accessors; callers read and write them directly.
     */
    public String lc;
    public String level;
    public String mtitle;
    private String open_number;
    private List<String> pictures;
    private String prod_id;
    private String prod_name;
    private String share_url;
    private String term_id;
    private String term_no;
    private List<String> thb_pictures;
    private String time;

    @Override
    public <T> T parser(T data) {
        // Null, "" or "[]" input gives null. A string starting with '[' yields
        // List<OneShoppingMyCommentBean>, and any other string yields a single bean; both results
        // pass through an unchecked cast to T.
        if (data == null || "".equals(data.toString()) || "[]".equals(data.toString())) {
            return null;
        }
        String json = data.toString();
        if (json.startsWith("[")) {
            List<OneShoppingMyCommentBean> list = GsonUtil.toBean(json, new TypeToken<List<OneShoppingMyCommentBean>>() {
            }.getType());
            return (T) list;
        }
        OneShoppingMyCommentBean bean = GsonUtil.toBean(json, OneShoppingMyCommentBean.class);
        return (T) bean;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getOpen_number() {
        return open_number;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getProd_id() {
        return prod_id;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTerm_id() {
        return term_id;
    }

    public String getTerm_no() {
        return term_no;
    }

    public List<String> getThb_pictures() {
        return thb_pictures;
    }

    public String getTime() {
        return time;
    }
}
