/*
 * Reads the secret-garden prompt texts from string resources instead of returning literals, so
 * their wording is kept in the resource files. Every method resolves through
 * BaseApplication.getInstance().getBaseContext(). The application instance must therefore be
 * created before any of them is called.
 */
package com.melritra.zailuliang.utils.tip;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;

/**
 * 秘密花园提示字符串实体管理类
 * 
 */
public class SecretGardenTipStringUtils {
    
    /*发布花园内容发布成功提示语*/
    public static String releaseSucced() {
	    // Result depends on the resources active for the base context at call time.
	    return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_succed_toast);
    }

    /*发布花园内容发布失败提示语*/
    public static String releaseFailure() {
	    return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_failed_toast);
    }
    
    
    /*评论内容为空提示语*/
    public static String inputYourReleaseDiscuss() {
    	 return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_discuss_nocontent_tipes);
    }
    
    
    /*评论发布花园内容中提示语*/
    public static String putDiscussTipsLoading() {
   	 return BaseApplication.getInstance().getBaseContext().getString(R.string.garden_put_discuss_tips);
   }
}
