/*
 * Shows a read-only preview of a forum post before it is published. launcher packs a
 * ForumPostPreviewEntity into the intent under "obj". initData reads it back and keeps its
 * image-and-text items. initListView builds a header with the title, colored content and an
 * optional video thumbnail, then lists the items through ForumPostPreviewListAdapter. The view
 * binding set up in setRootView is released in onDestroy.
 */
package com.melritra.zailuliang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumPostPreviewListAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPostPreviewEntity;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.data.forum.ForumPublishVideoParamEntity;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.ForumUtils;

import java.util.List;

/**
 * @description 发帖预览
 */
public class ForumPublishPreviewActivity extends BaseTitleBarActivity {
    /**
     * Assigned by ButterKnife.bind in setRootView; it must be set before initListView uses it.
     */
    ListView mListView;

    private ForumPostPreviewEntity mForumPostPreviewEntity;
    private List<ForumPublishContentImgsItem> mForumPublishContentImgsItemList;
    private ForumPostPreviewListAdapter mForumPostPreviewAdapterr;

    private Unbinder unbinder;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_post_preview);

        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The "obj" extra is put there by launcher, and the cast assumes that is where the
        // activity was started from.
        mForumPostPreviewEntity = (ForumPostPreviewEntity) getIntent().getSerializableExtra("obj");
        mForumPublishContentImgsItemList = mForumPostPreviewEntity.getItems();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        this.initTitleBar();

        this.initListView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        this.setTitle(getString(R.string.forum_publish_post_preview_label));
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Inflated without a parent because addHeaderView below attaches it to the list.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.forum_publish_post_preview_head, null);

        TextView  titleTv = (TextView) headView.findViewById(R.id.forum_post_preview_title);
        if (!StringUtils.isNullWithTrim(mForumPostPreviewEntity.getTitle())) {
            titleTv.setText(mForumPostPreviewEntity.getTitle());
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        TextView  contentTv = (TextView) headView.findViewById(R.id.forum_post_preview_content);
        if (!StringUtils.isNullWithTrim(mForumPostPreviewEntity.getContent())) {
            contentTv.setVisibility(View.VISIBLE);

            contentTv.setText(ForumUtils.getTopicSpanStr(mForumPostPreviewEntity.getContent()));

            // The stored color has no leading '#', so "FF0000" becomes "#FF0000". Color.parseColor
            // throws IllegalArgumentException on text it cannot parse.
            if (!StringUtils.isNullWithTrim(mForumPostPreviewEntity.getContentColor())) {
                contentTv.setTextColor(Color.parseColor("#"+mForumPostPreviewEntity.getContentColor()));
            }
        } else {
            contentTv.setVisibility(View.GONE);
        }

        // 视频图
        RelativeLayout forumVideoParentLayout = (RelativeLayout)headView.findViewById(R.id.forum_video_parent_layout);
        ImageView forumVideoIv = (ImageView)headView.findViewById(R.id.forum_video_iv);
        ImageView forumVideoPayIv = (ImageView)headView.findViewById(R.id.forum_video_pay_iv);
        TextView forumVideoDurationTv = (TextView)headView.findViewById(R.id.forum_video_duration_tv);

        // Hidden first, so the video block shows only when the entity has video parameters.
        forumVideoParentLayout.setVisibility(View.GONE);

        final ForumPublishVideoParamEntity videoParameterEntity = mForumPostPreviewEntity.getVideoParameterEntity();
        if(videoParameterEntity!=null){
            forumVideoParentLayout.setVisibility(View.VISIBLE);
            forumVideoParentLayout.setBackgroundResource(R.color.black);
            // The block's height is 56% of the screen width less 20 dp of padding. For example, a
            // 1080 px screen at density 3 gives (1080 - 60) * 560 / 1000 = 571 px, with integer
            // division dropping the .2.
            final int height = ((DensityUtils.getScreenW(mContext)-DensityUtils.dip2px(mContext,20.0F))*560)/1000;
            forumVideoParentLayout.getLayoutParams().height = height;

            // The video time is divided by 1000 before formatting, and any remainder is dropped.
            forumVideoDurationTv.setText(DateUtils.getVideoPayTime(videoParameterEntity.getVideoTime()/1000));

            if(videoParameterEntity.getFimgpath()!=null){
                forumVideoIv.setVisibility(View.VISIBLE);
                // The thumbnail width keeps the video's aspect ratio at the block height. For a
                // 1280x720 video at height 571, that is 1280 * 571 / 720 = 1015 px.
                forumVideoIv.getLayoutParams().width =videoParameterEntity.getVideoWidth()*height/videoParameterEntity.getVideoHeight();
                BitmapManager.get().display(forumVideoIv,videoParameterEntity.getFimgpath());
            }
            // Tapping the block opens ForumVideoPayActivity with the path, cover image and time.
            // The time is narrowed to int.
            forumVideoParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumVideoPayActivity.launcher(mContext,videoParameterEntity.getVideoPath(),
                            videoParameterEntity.getFimgpath(),(int)videoParameterEntity.getVideoTime());
                }
            });
        } else {
            forumVideoParentLayout.setVisibility(View.GONE);
        }


        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        mListView.addHeaderView(headView);

        mForumPostPreviewAdapterr = new ForumPostPreviewListAdapter(mContext, mForumPublishContentImgsItemList);
        mListView.setAdapter(mForumPostPreviewAdapterr);

    }

    /**
     * The entity travels as a Serializable extra under "obj", which is the key initData reads.
     */
    public static void launcher(Context context, ForumPostPreviewEntity forumPostPreviewEntity) {
        Intent intent = new Intent(context, ForumPublishPreviewActivity.class);
        intent.putExtra("obj", forumPostPreviewEntity);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the bound views; unbinding twice would throw from the Unbinder.
        unbinder.unbind();
    }

}
