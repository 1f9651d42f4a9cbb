/*
 * Fills the news detail fragment's view fields from a source and wires five click targets to its
 * handlers. finishBtnIv and closeBtnIv share one listener. Listeners are attached through the
 * fields that were just assigned, so all field binding must finish first. unbind clears only the
 * fields; the share and discussion-input views have no field and are not kept.
 */
package com.melritra.zailuliang.activity.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.LoadDataView;
import com.melritra.zailuliang.view.NewsBottomCommentView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;

public class NewsOrdinaryDetailsFragment_ViewBinding<T extends NewsOrdinaryDetailsFragment> implements Unbinder {
    protected T target;

    public NewsOrdinaryDetailsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.titleBarLayout = finder.findRequiredViewAsType(source, R.id.titleBar_layout, "field 'titleBarLayout'", RelativeLayout.class);
        target.mTitleBarLineView = finder.findRequiredView(source, R.id.title_bar_line, "field 'mTitleBarLineView'");
        target.mBarBarBg = finder.findRequiredView(source, R.id.iv_title_bg, "field 'mBarBarBg'");
        target.finishBtnIv = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'finishBtnIv'", ImageView.class);
        target.titleTV = finder.findRequiredViewAsType(source, R.id.tv_title_name, "field 'titleTV'", TextView.class);
        target.closeBtnIv = finder.findRequiredViewAsType(source, R.id.iv_left_close, "field 'closeBtnIv'", ImageView.class);
        target.newsAutoRefreshLayout = finder.findRequiredViewAsType(source, R.id.news_autoRefreshLayout, "field 'newsAutoRefreshLayout'", AutoRefreshLayout.class);
        target.mNewsBottomCommentView = finder.findRequiredViewAsType(source, R.id.title_news_ly, "field 'mNewsBottomCommentView'", NewsBottomCommentView.class);
        target.mLoadDataView = finder.findRequiredViewAsType(source, R.id.load_html5_data_view, "field 'mLoadDataView'", LoadDataView.class);
        target.mVideoContainer = finder.findRequiredViewAsType(source, R.id.view_video_container, "field 'mVideoContainer'", FrameLayout.class);
        target.newsCollectBtnIv = finder.findRequiredViewAsType(source, R.id.news_collect_btn_iv, "field 'newsCollectBtnIv'", ImageView.class);
        target.newsMsgNumLy = finder.findRequiredView(source, R.id.news_msg_num_ly, "field 'newsMsgNumLy'");
        // One listener serves both title-bar buttons. onTitleBarClick receives p0 to tell back
        // from close.
        DebouncingOnClickListener titleBarClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleBarClick(p0);
            }
        };
        // Depends on the assignments above; moving these lines earlier would call
        // setOnClickListener on null fields.
        target.finishBtnIv.setOnClickListener(titleBarClick);
        target.closeBtnIv.setOnClickListener(titleBarClick);
        target.newsCollectBtnIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectClick();
            }
        });
        // Looked up only to attach the listener, so no field holds this view.
        finder.findRequiredView(source, R.id.news_share_btn_iv, "method 'onShareClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        finder.findRequiredView(source, R.id.news_episode_input_discuss_tv, "method 'onInputDiscussClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInputDiscussClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBarLayout = null;
        target.mTitleBarLineView = null;
        target.mBarBarBg = null;
        target.finishBtnIv = null;
        target.titleTV = null;
        target.closeBtnIv = null;
        target.newsAutoRefreshLayout = null;
        target.mNewsBottomCommentView = null;
        target.mLoadDataView = null;
        target.mVideoContainer = null;
        target.newsCollectBtnIv = null;
        target.newsMsgNumLy = null;

        this.target = null;
    }
}
