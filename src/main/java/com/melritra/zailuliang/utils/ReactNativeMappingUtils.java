/*
 * Static entry points that open the vote home, vote detail and report screens from a given
 * Context.
 */
package com.melritra.zailuliang.utils;

import android.content.Context;

import com.melritra.zailuliang.activity.ReportActivity;
import com.melritra.zailuliang.activity.vote.VoteDetailActivity;
import com.melritra.zailuliang.activity.vote.VoteMainActivity;

public class ReactNativeMappingUtils {

    /**
     * 投票主页
     *
     * @param context
     */
    public static void voteMainPage(Context context) {
        VoteMainActivity.launcher(context);
    }

    /**
     * 投票详情页
     *
     * @param context
     */
    public static void voteDetailPage(Context context, String voteid) {
        VoteDetailActivity.launcher(context, voteid, null);
    }

    public static void reportPage(Context context, String targetid, String targetname, String opencode, String targetinfo) {

        // opencode "1" selects 15 and any other value, null included, selects 16; calling equals
        // on the literal avoids a null dereference.
        ReportActivity.launcher(context, targetid, "1".equals(opencode) ? 15 : 16);
    }
}
