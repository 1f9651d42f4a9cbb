/*
 * Runs a five-step, tap-through overlay guide shown over the post-publishing layout. onCreate
 * inflates the layout and binds views through ForumPublishPostGuideActivity_ViewBinding. The first
 * time the window gains focus, measured widths are used to size the divider lines and place one
 * hint image. Each tap on the root layout, or a back press, moves one step forward. After the last
 * step it stores a preference flag and closes.
 */
package com.melritra.zailuliang.activity.forum;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseActivity;
import com.melritra.zailuliang.core.utils.PreferenceUtils;

/**
 * @description 发贴引导页
 */
public class ForumPublishPostGuideActivity extends BaseActivity{

    /**
     * These views are assigned by the view binding during ButterKnife.bind in onCreate and are
     * null before that.
     */
    TextView guide1Tv;
    View bottomView1;
    View bottomView2;
    View bottomView3;
    View bottomView4;
    View bottomView5;
    ImageView guide1Iv;
    View bottomViewLine1;
    View bottomViewLine2;
    View bottomViewLine3;
    View bottomViewLine4;
    ImageView guide2Iv;
    ImageView guide3Iv;
    ImageView guide4Iv;
    ImageView guide5Iv;
    ImageView guide6Iv;
    RelativeLayout postGuideLayout;

    /**
     * Makes the width-based layout in onWindowFocusChanged happen only once, even though focus can
     * be gained many times.
     */
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.forum_activity_publish_post_guide_layout);

        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {

    }

    /**
     * Views have no measured width until after layout, and focus first arrives after the window is
     * laid out. That is why bottomView1.getWidth() gives a real value here.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            if (isFrist) {
                if (isFrist) {
                    int width = bottomView1.getWidth();
                    bottomViewLine1.getLayoutParams().width = width;
                    bottomViewLine2.getLayoutParams().width = width;
                    bottomViewLine3.getLayoutParams().width = width;
                    bottomViewLine4.getLayoutParams().width = width;

                    // guide4Iv is pinned to the right edge, just above the third divider line. A
                    // bottom tab width of 216 px gives a right margin of 54 px.
                    RelativeLayout.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_view_line_3);
                    layoutParams.rightMargin = width / 4;
                    guide4Iv.setLayoutParams(layoutParams);
                }
                isFrist = false;
            }
        }
    }

    /**
     * Counts taps since the screen opened and starts at 0. Each value from 1 to 5 shows one guide
     * step.
     */
    private  int nextPosition;
    public void onClick() {
        nextPosition ++;

        // At each step the previous hint image is hidden and the next one shown. The matching
        // bottom tab is made INVISIBLE so the overlay reveals it, and the tab hidden at the
        // previous step becomes VISIBLE again.
        if (nextPosition == 1) {
            guide1Tv.setText("");
            guide1Tv.setBackgroundColor(getResources().getColor(R.color.transparent_85));
            guide1Iv.setVisibility(View.GONE);
            bottomView1.setVisibility(View.INVISIBLE);
            guide2Iv.setVisibility(View.VISIBLE);
        }
        else if (nextPosition == 2) {
            bottomView1.setVisibility(View.VISIBLE);
            bottomView2.setVisibility(View.INVISIBLE);
            guide2Iv.setVisibility(View.GONE);
            guide3Iv.setVisibility(View.VISIBLE);
        }
        else if (nextPosition == 3) {
            bottomView2.setVisibility(View.VISIBLE);
            guide3Iv.setVisibility(View.GONE);
            bottomView3.setVisibility(View.INVISIBLE);
            guide4Iv.setVisibility(View.VISIBLE);
        }
        else if (nextPosition == 4) {
            bottomView3.setVisibility(View.VISIBLE);
            bottomView4.setVisibility(View.INVISIBLE);
            guide4Iv.setVisibility(View.GONE);
            guide5Iv.setVisibility(View.VISIBLE);
        }
        else if (nextPosition == 5) {
            bottomView4.setVisibility(View.VISIBLE);
            bottomView5.setVisibility(View.INVISIBLE);
            guide5Iv.setVisibility(View.GONE);
            guide6Iv.setVisibility(View.VISIBLE);
        }
        else {
            PreferenceUtils preferenceUtils = new PreferenceUtils(this, "APP_FORUM_POST_GUIDE_INFO");
            preferenceUtils.write("key", false);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onClick();
    }
}
