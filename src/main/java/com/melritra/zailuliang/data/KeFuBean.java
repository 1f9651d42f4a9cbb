/*
 * Holds a customer-service contact. parser accepts only JSON array text starting with "[{" and
 * returns a List<KeFuBean> built by Gson, otherwise null.
 */
package com.melritra.zailuliang.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class KeFuBean extends BaseBean{

    public String userid;//	string	平台客服ID
    public String nickname;//	string	平台客服昵称
    public String headimg;//	string	平台客服头像
    public String tel;//tel	string	联系电话
    public int sex;//	int	平台客服性别：1男0女
    public String hxuname;

    @Override
    public <T> T parser(T data) {
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String s = data.toString();
            // A lone object "{...}" is not parsed and yields null.
            if (s.startsWith("[{")) {
                return new Gson().fromJson(s, new TypeToken<List<KeFuBean>>() {}.getType());
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

}
