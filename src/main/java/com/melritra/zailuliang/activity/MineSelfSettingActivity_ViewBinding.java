/*
 * Connects views in the profile page layout to the activity's fields, routes clicks on its rows to
 * the activity's onClick, and undoes all of this in unbind. The constructor looks each view up by
 * id through the Finder. It stores every clickable view in a private field and attaches a
 * debouncing listener, which drops repeat clicks arriving in quick succession. unbind nulls the
 * activity's view fields, detaches every stored listener and then clears target, so a second call
 * fails instead of silently doing nothing. The activity must call unbind only once, and only after
 * the constructor has run.
 */
package com.melritra.zailuliang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

public class MineSelfSettingActivity_ViewBinding<T extends MineSelfSettingActivity> implements Unbinder {
    /**
     * Cleared at the end of unbind; its null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each private View field holds one clickable view so unbind can detach its listener. The
     * share and fans rows are kept only here, with no matching field on the activity.
     */
    private View view2131296283;

    private View view2131299639;

    private View view2131299671;

    private View view2131299649;

    private View view2131299665;

    private View view2131299672;

    private View view2131299624;

    private View view2131299625;

    private View view2131299663;

    private View view2131299629;

    private View view2131299664;

    private View view2131299632;

    public MineSelfSettingActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when a required view is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.about_me_head, "field 'aboutMeHead' and method 'onClick'");
        // castView checks that the found view has the field's declared type before assigning it.
        target.aboutMeHead = finder.castView(view, R.id.about_me_head, "field 'aboutMeHead'", RelativeLayout.class);
        view2131296283 = view;
        // Every clickable row forwards to the same target.onClick, which tells rows apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and type-checked in one call and get no listener.
        target.mForumHeadIv = finder.findRequiredViewAsType(source, R.id.my_head_img, "field 'mForumHeadIv'", CircleImageView.class);
        target.mUserInfo_ly = finder.findRequiredViewAsType(source, R.id.user_ly, "field 'mUserInfo_ly'", UserPerInfoView.class);
        target.myLoginTv = finder.findRequiredViewAsType(source, R.id.my_login_tv, "field 'myLoginTv'", TextView.class);
        target.mySelfInfo = finder.findRequiredViewAsType(source, R.id.my_head_border2, "field 'mySelfInfo'", RelativeLayout.class);
        target.signName = finder.findRequiredViewAsType(source, R.id.signature, "field 'signName'", TextView.class);
        view = finder.findRequiredView(source, R.id.my_homepage_item, "field 'myHomePage' and method 'onClick'");
        target.myHomePage = finder.castView(view, R.id.my_homepage_item, "field 'myHomePage'", RelativeLayout.class);
        view2131299639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_topic_item, "field 'myTopicItem' and method 'onClick'");
        target.myTopicItem = finder.castView(view, R.id.my_topic_item, "field 'myTopicItem'", RelativeLayout.class);
        view2131299671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_post_item, "field 'myPostItem' and method 'onClick'");
        target.myPostItem = finder.castView(view, R.id.my_post_item, "field 'myPostItem'", RelativeLayout.class);
        view2131299649 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_shoucang_item, "field 'myShoucangItem' and method 'onClick'");
        target.myShoucangItem = finder.castView(view, R.id.my_shoucang_item, "field 'myShoucangItem'", RelativeLayout.class);
        view2131299665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_toupiao_item, "field 'myToupiaoItem' and method 'onClick'");
        target.myToupiaoItem = finder.castView(view, R.id.my_toupiao_item, "field 'myToupiaoItem'", RelativeLayout.class);
        view2131299672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_activity_item, "field 'myActivityItem' and method 'onClick'");
        target.myActivityItem = finder.castView(view, R.id.my_activity_item, "field 'myActivityItem'", RelativeLayout.class);
        view2131299624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_apply_banzhu_item, "field 'myBanzhuItem' and method 'onClick'");
        target.myBanzhuItem = finder.castView(view, R.id.my_apply_banzhu_item, "field 'myBanzhuItem'", RelativeLayout.class);
        view2131299625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_setting_item, "field 'mySetting' and method 'onClick'");
        target.mySetting = finder.castView(view, R.id.my_setting_item, "field 'mySetting'", RelativeLayout.class);
        view2131299663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.my_coupon_item, "field 'inviteAwardsLayout' and method 'onClick'");
        target.inviteAwardsLayout = finder.castView(view, R.id.my_coupon_item, "field 'inviteAwardsLayout'", RelativeLayout.class);
        view2131299629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.adminInfoTv = finder.findRequiredViewAsType(source, R.id.forum_slidemenu_admin2, "field 'adminInfoTv'", TextView.class);
        target.adminStateTv = finder.findRequiredViewAsType(source, R.id.forum_admin_state2, "field 'adminStateTv'", TextView.class);
        // Bound only for clicks: the share row has no field on the activity, and its id reaches
        // onClick like every other row.
        view = finder.findRequiredView(source, R.id.my_share_item, "method 'onClick'");
        view2131299664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fans row also has no activity field; onClick handles its id by opening the friends
        // screen.
        view = finder.findRequiredView(source, R.id.my_fans_guanzhu_item, "method 'onClick'");
        view2131299632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, since the stored views below are already null by then.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        // Local copy so the fields can be cleared through it before this.target itself is nulled
        // at the end.
        T target = this.target;

        // Nulling the activity's view fields lets it release the layout once unbound; any use of
        // them afterwards sees null.
        target.aboutMeHead = null;
        target.mForumHeadIv = null;
        target.mUserInfo_ly = null;
        target.myLoginTv = null;
        target.mySelfInfo = null;
        target.signName = null;
        target.myHomePage = null;
        target.myTopicItem = null;
        target.myPostItem = null;
        target.myShoucangItem = null;
        target.myToupiaoItem = null;
        target.myActivityItem = null;
        target.myBanzhuItem = null;
        target.mySetting = null;
        target.inviteAwardsLayout = null;
        target.adminInfoTv = null;
        target.adminStateTv = null;

        // Removing each listener drops the anonymous listeners' reference to target. Each stored
        // view is then nulled so the binding holds no views either.
        view2131296283.setOnClickListener(null);
        view2131296283 = null;
        view2131299639.setOnClickListener(null);
        view2131299639 = null;
        view2131299671.setOnClickListener(null);
        view2131299671 = null;
        view2131299649.setOnClickListener(null);
        view2131299649 = null;
        view2131299665.setOnClickListener(null);
        view2131299665 = null;
        view2131299672.setOnClickListener(null);
        view2131299672 = null;
        view2131299624.setOnClickListener(null);
        view2131299624 = null;
        view2131299625.setOnClickListener(null);
        view2131299625 = null;
        view2131299663.setOnClickListener(null);
        view2131299663 = null;
        view2131299629.setOnClickListener(null);
        view2131299629 = null;
        view2131299664.setOnClickListener(null);
        view2131299664 = null;
        view2131299632.setOnClickListener(null);
        view2131299632 = null;

        // Marks the binding as cleared; the guard at the top of unbind relies on this.
        this.target = null;
    }
}
