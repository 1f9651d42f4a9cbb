/*
 * One product question with its answers. The parser turns a JSON array that starts with "[{" into
 * a List of these beans and returns null for anything else. Each bean's child list holds
 * EbQuestionAnswerEntity entries.
 */
package com.melritra.zailuliang.data.ebusiness;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.data.BaseBean;

import java.util.List;

/**
 * 商品点赞和提问
 */

public class EbQuestionAnswerBean extends BaseBean{
    
    public String id;//sku id 
    public String content;//内容 
    public long creatime;//时间戳 
    public List<EbQuestionAnswerEntity> child;// 提问,1-提问 2-回答

    @Override
    public  <T>  T  parser(T data) {
        if (data==null||data.equals("[]")||data.equals("")) {
            return null;
        }
        String json = data.toString();
        // Uses the same "[{" prefix check as EbProRecommendListBean, so an object or a
        // whitespace-led array returns null.
        if(json.startsWith("[{")){
            return (T) new Gson().fromJson(json,new TypeToken<List<EbQuestionAnswerBean>>(){}.getType());
        }
        return null;
    }
}
