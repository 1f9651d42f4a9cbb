/*
 * Carries a share image, title, description and link in public fields, and its parser returns null
 * for any argument.
 */
package com.melritra.zailuliang.data.luck;

import com.melritra.zailuliang.data.BaseBean;

import java.io.Serializable;

/**
 * 分享到好友
 *
 */
public class LMCShareInfoBean extends BaseBean implements Serializable{


    public String share_img;
    public String share_title;
    public String share_desc;
    public String share_url;

    @Override
    public <T> T parser(T t) {
        return null;
    }
}
