/*
 * Grid of vote choices in a post editor. Each cell has an EditText for the choice text, a delete
 * button and, when choiceType is 1, an image slot. Choice text is written back into the item
 * tagged on the field when it loses focus. The delete button and an empty image slot both forward
 * clicks to the one listener from setClickListener, each tagged with the choice item under
 * R.id.selected_view, so the listener tells them apart by view. setChoiceType switches between
 * image and text-only cells and rebinds the grid.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPublishVoteChoicesItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.List;

public class ForumPublishVoteChoiceGridAdapter extends BaseAdapter {
    private BitmapManager bitmapManager = BitmapManager.get();
    private LayoutInflater mInflater;
    private Context mContext = null;
    private List<ForumPublishVoteChoicesItem> mDataList;
    private View.OnClickListener clickListener;
    /**
     * 1 shows the image slot; any other value hides it.
     */
    private int choiceType = 1;
    private BitmapParam param;

    /**
     * Thumbnail decode size, copied from param in the constructors and left at 0 when no param is
     * given.
     */
    private int imgWidth = 0;
    private int imgHeight = 0;

    public ForumPublishVoteChoiceGridAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
    }

    public ForumPublishVoteChoiceGridAdapter(Context ctx, BitmapParam param) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        this.param = param;

        if (param != null) {
            imgWidth = param.getDesWidth();
            imgHeight = param.getDesHeight();
        }
    }

    public ForumPublishVoteChoiceGridAdapter(Context ctx, List<ForumPublishVoteChoicesItem> list, BitmapParam param) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        this.param = param;
        this.mDataList = list;
        if (param != null) {
            imgWidth = param.getDesWidth();
            imgHeight = param.getDesHeight();
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<ForumPublishVoteChoicesItem> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<ForumPublishVoteChoicesItem> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * Calls notifyDataSetChanged so the visible cells show or hide their images at once.
     */
    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mDataList != null) {
            count = mDataList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mDataList == null) {
            return null;
        } else {
            return mDataList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Requires a non-null list, which holds whenever getCount is above 0.
        final ForumPublishVoteChoicesItem item = mDataList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forum_publish_vote_choices_item, null);
        }

        LoadingImgView choiceImg = ViewHolder.getView(convertView, R.id.forum_publish_vote_choics_item_img);
        EditText choiceDesc = ViewHolder.getView(convertView, R.id.forum_publish_choics_vote_item_desc);
        ImageView deleteBtn = ViewHolder.getView(convertView, R.id.forum_publish_choics_vote_item_delete);

        // Sizes the image view to param on every bind; without param, the layout's own size stays.
        if (param != null) {
            choiceImg.getLayoutParams().width = param.getDesWidth();
            choiceImg.getLayoutParams().height = param.getDesHeight();
        }

        choiceDesc.setTag(item);
        // The item comes from the tag when focus leaves, so the text goes to the item bound last.
        choiceDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText txt = (EditText) v;
                    String data = txt.getText().toString();
                    ForumPublishVoteChoicesItem i = (ForumPublishVoteChoicesItem) v.getTag();
                    i.setDesc(data);
                }
            }
        });

        // The field is filled after its tag and listener are set, so it shows the item's stored
        // text.
        choiceDesc.setText(item.getDesc());
        // A keyed tag carries the item, so the shared listener finds the choice from either the
        // delete button or the image.
        deleteBtn.setTag(R.id.selected_view, item);
        deleteBtn.setOnClickListener(clickListener);

        // The image is reset to the default before either the add-picture placeholder or the
        // thumbnail replaces it, so a recycled cell never shows another choice's picture.
        choiceImg.setImageResource(R.drawable.cs_pub_default_pic);
        if (choiceType == 1) {
            choiceImg.setVisibility(View.VISIBLE);
            choiceImg.setTag(R.id.selected_view, item);
            choiceImg.setImageResource(R.drawable.cs_forum_publish_post_addpic);
            // An empty thumbnail path makes the slot clickable to add a picture. Once a thumbnail
            // exists, the click listener is removed and the image is loaded at imgWidth by
            // imgHeight.
            if (StringUtils.isNullWithTrim(item.getLocalthbPic())) {
                choiceImg.setOnClickListener(clickListener);
            } else {
                bitmapManager.display(choiceImg, item.getLocalthbPic(), imgWidth, imgHeight);
                choiceImg.setOnClickListener(null);
            }
        } else {
            choiceImg.setVisibility(View.GONE);
        }
        // The GIF flag comes from the full local path and is set even when the image is hidden.
        choiceImg.setIsgif(FileType.isGif(item.getLocalPic()));
        return convertView;
    }

}
