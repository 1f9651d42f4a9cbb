package com.melritra.zailuliang.callback;

import com.melritra.zailuliang.data.LoginBean;

/**
 * 用户登录后，的回调接口
 */

public interface LoginCallBack {
    /**
     * 成功后会回调onLogin(LoginBean)方法。
     * @param loginBean 登录之后的BEAN
     */
    void onLogin(LoginBean loginBean);
}
