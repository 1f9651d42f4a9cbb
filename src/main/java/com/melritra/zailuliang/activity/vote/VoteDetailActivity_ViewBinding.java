/*
 * Butter Knife binding for VoteDetailActivity. The constructor fills seventeen view fields on the
 * target and puts a debounced click listener on five views. Each listener sends the clicked view
 * to target.onViewClicked, so that one method tells the five apart by the view it receives. unbind
 * reverses both: it nulls the fields, detaches the listeners and drops the target, and after that
 * the binding cannot be used again.
 */
package com.melritra.zailuliang.activity.vote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.ease.VoiceView;
import com.melritra.zailuliang.view.CarouselPageIndicatorView;
import com.melritra.zailuliang.view.autorefresh.AutoRefreshLayout;
import com.melritra.zailuliang.widget.BalanceScrollView;

public class VoteDetailActivity_ViewBinding<T extends VoteDetailActivity> implements Unbinder {
    protected T target;
    /**
     * These keep the five views that got listeners, so unbind can detach them without looking them
     * up again.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    /**
     * target is final so the anonymous listeners can call onViewClicked on it.
     */
    public VoteDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the id is missing or its view is not of the given
        // class; the quoted text names the field in that error.
        target.mAutorefreshLayout = finder.findRequiredViewAsType(source, R.id.autorefresh_layout, "field 'mAutorefreshLayout'", AutoRefreshLayout.class);
        target.mBalanceScrollView = finder.findRequiredViewAsType(source, R.id.balance_scrollview, "field 'mBalanceScrollView'", BalanceScrollView.class);
        target.mIndicatorLayout = finder.findRequiredViewAsType(source, R.id.indicator_layout, "field 'mIndicatorLayout'", CarouselPageIndicatorView.class);
        target.mVoteCountTv = finder.findRequiredViewAsType(source, R.id.vote_detail_vote_count_tv, "field 'mVoteCountTv'", TextView.class);
        target.mSayCountTv = finder.findRequiredViewAsType(source, R.id.vote_detail_say_count_tv, "field 'mSayCountTv'", TextView.class);
        target.mActBgIv = finder.findRequiredViewAsType(source, R.id.vote_detail_actbg_iv, "field 'mActBgIv'", ImageView.class);
        target.mMusicIv = finder.findRequiredViewAsType(source, R.id.vote_detail_music, "field 'mMusicIv'", ImageView.class);
        target.mSearchKeywordEt = finder.findRequiredViewAsType(source, R.id.vote_detail_search_et, "field 'mSearchKeywordEt'", EditText.class);
        target.searchBtn = finder.findRequiredViewAsType(source, R.id.vote_detail_search_btn, "field 'searchBtn'", TextView.class);
        target.mVoteEndTimeDayTv = finder.findRequiredViewAsType(source, R.id.vote_detail_end_day_tv, "field 'mVoteEndTimeDayTv'", TextView.class);
        target.mVoteEndTimeHourTv = finder.findRequiredViewAsType(source, R.id.vote_detail_end_hours_tv, "field 'mVoteEndTimeHourTv'", TextView.class);
        target.mVoteEndTimeMinTv = finder.findRequiredViewAsType(source, R.id.vote_detail_end_min_tv, "field 'mVoteEndTimeMinTv'", TextView.class);
        target.mVoteEndTimeSecondsTv = finder.findRequiredViewAsType(source, R.id.vote_detail_end_seconds_tv, "field 'mVoteEndTimeSecondsTv'", TextView.class);
        // These two are typed as plain View, so no class check is done on them.
        target.timeList = finder.findRequiredView(source, R.id.vote_detail_counting_time_ll, "field 'timeList'");
        target.voteAccectIv = finder.findRequiredView(source, R.id.vote_detail_accect, "field 'voteAccectIv'");
        target.mvoiceview = finder.findRequiredViewAsType(source, R.id.vote_detail_voiceview, "field 'mvoiceview'", VoiceView.class);
        target.timeLabel = finder.findRequiredViewAsType(source, R.id.vote_detail_time_label, "field 'timeLabel'", TextView.class);
        // The same id as voteAccectIv, looked up again under a method description, so an error for
        // a missing view names onViewClicked.
        view = finder.findRequiredView(source, R.id.vote_detail_accect, "method 'onViewClicked'");
        view0 = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search button and the music icon below are also bound to fields above; the field and
        // the listener share the same view.
        view = finder.findRequiredView(source, R.id.vote_detail_search_btn, "method 'onViewClicked'");
        view1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vote_detail_music, "method 'onViewClicked'");
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Share and tip have no field on the target; the listener is their only binding.
        view = finder.findRequiredView(source, R.id.vote_detail_share, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.vote_detail_tip, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind is one-shot: a second call sees the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAutorefreshLayout = null;
        target.mBalanceScrollView = null;
        target.mIndicatorLayout = null;
        target.mVoteCountTv = null;
        target.mSayCountTv = null;
        target.mActBgIv = null;
        target.mMusicIv = null;
        target.mSearchKeywordEt = null;
        target.searchBtn = null;
        target.mVoteEndTimeDayTv = null;
        target.mVoteEndTimeHourTv = null;
        target.mVoteEndTimeMinTv = null;
        target.mVoteEndTimeSecondsTv = null;
        target.timeList = null;
        target.voteAccectIv = null;
        target.mvoiceview = null;
        target.timeLabel = null;

        // The listeners keep a reference to the target, so removing them stops the views from
        // keeping the activity alive.
        view0.setOnClickListener(null);
        view0 = null;
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;

        this.target = null;
    }
}
