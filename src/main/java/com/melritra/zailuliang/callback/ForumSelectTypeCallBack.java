package com.melritra.zailuliang.callback;

import com.melritra.zailuliang.data.home.AppForumCategoryEntity;

/**
 * forum检测
 *选择分类回调
 */
public interface ForumSelectTypeCallBack {

    /**
     * @param forumTypeEntity  当前被选中的类型
     */
    void onSelectTypeListener(AppForumCategoryEntity forumTypeEntity);
}
