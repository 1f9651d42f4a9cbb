package com.melritra.zailuliang.data.forum;

import java.io.Serializable;

/**
 * Public fields only and no parser, unlike the BaseBean classes beside it.
 */
public class ForumTopBBsEntity implements Serializable {
        /*
            id	int	讨论话题ID
            title	string	话题标题
            content	string	话题内容
         */
        public String id;
        public String title;
        public String content;
}
