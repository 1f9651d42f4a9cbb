/*
 * Binds the views of ForumSendTopicActivity by id into its fields and routes clicks on
 * add_topic_tv and serve_info_tv to its widgetClick method through debouncing listeners. unbind
 * reverses this once, clearing the fields and both listeners.
 */
package com.melritra.zailuliang.activity.forum;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.view.IGridView;

public class ForumSendTopicActivity_ViewBinding<T extends ForumSendTopicActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are held separately so that unbind can remove their listeners after the
     * target fields are nulled.
     */
    private View addTopicTvView;
    private View serveInfoTvView;

    public ForumSendTopicActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.inputTopicEt = finder.findRequiredViewAsType(source, R.id.input_topic_et, "field 'inputTopicEt'", EditText.class);
        // Looked up as a plain View so that the same instance gets both the field cast and the
        // listener.
        View view = finder.findRequiredView(source, R.id.add_topic_tv, "field 'addTopicTv' and method 'widgetClick'");
        target.addTopicTv = finder.castView(view, R.id.add_topic_tv, "field 'addTopicTv'", TextView.class);
        addTopicTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });


        target.topicImgsGv = finder.findRequiredViewAsType(source, R.id.topic_imgs_gv, "field 'topicImgsGv'", IGridView.class);
        // The check box field comes from the check_iv id and gets no click listener here.
        target.mServiceCheckBox = finder.findRequiredViewAsType(source, R.id.check_iv, "field 'mServiceCheckBox'", CheckBox.class);

        View view2 = finder.findRequiredView(source, R.id.serve_info_tv, "field 'mServeInfoTv' and method 'widgetClick'");
        target.mServeInfoTv = finder.castView(view2, R.id.serve_info_tv, "field 'mServeInfoTv'", TextView.class);
        serveInfoTvView = view2;
        // Clicks on this view also go to widgetClick, which receives the clicked view and so can
        // tell the two apart by id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });


    }


    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inputTopicEt = null;
        target.addTopicTv = null;
        target.topicImgsGv = null;
        target.mServiceCheckBox = null;
        target.mServeInfoTv = null;
        addTopicTvView.setOnClickListener(null);
        addTopicTvView = null;
        serveInfoTvView.setOnClickListener(null);
        serveInfoTvView = null;
        this.target = null;
    }
}
