/*
 * Hosts one fragment, chosen by the "type" extra, inside a single container: notification info,
 * job application info or saved jobs. Both launcher forms start it with clear-top and new-task
 * flags. The one-argument form sends no type, so initWidget falls back to JUMP_TYPE_IM.
 */
package com.melritra.zailuliang.activity.recruit;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.im.NotificationInfoFragment;
import com.melritra.zailuliang.base.BaseActivity;

public class RecruitJumpIMActivity extends BaseActivity {

    public static final int JUMP_TYPE_IM = 101;
    public static final int JUMP_TYPE_RECRUIT_APPLYINFO = 102;
    public static final int JUMP_TYPE_RECRUIT_COLLECT = 103;


    public static void launcher(Context context) {
        Intent intent = new Intent(context, RecruitJumpIMActivity.class);
        // setFlags replaces any existing flags before NEW_TASK is added, so the intent carries
        // exactly these two. NEW_TASK allows starting it from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launcher(Context context, int type) {
        Intent intent = new Intent(context, RecruitJumpIMActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_mapping_jump_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // A missing extra defaults to JUMP_TYPE_IM. Any value other than the three constants adds
        // no fragment, which leaves the container empty.
        int type = getIntent().getIntExtra("type", JUMP_TYPE_IM);
        // The transaction is committed only inside a matching case. The default case leaves it
        // unused.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case JUMP_TYPE_IM:
                transaction.add(R.id.forum_mapping_container_layout, NotificationInfoFragment.getInstance(true, 101));
                transaction.commit();
                break;
            case JUMP_TYPE_RECRUIT_APPLYINFO:
                transaction.add(R.id.forum_mapping_container_layout, RecruitForJobApplyFragment.getInstance());
                transaction.commit();
                break;
            case JUMP_TYPE_RECRUIT_COLLECT:
                transaction.add(R.id.forum_mapping_container_layout, RecruitForJobCollectFragment.getInstance());
                transaction.commit();
                break;
            default:
                break;
        }


    }
}
