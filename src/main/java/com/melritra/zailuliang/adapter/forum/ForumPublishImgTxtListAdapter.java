/*
 * Backs a post editor in which each row pairs a text block with an image slot and a delete button.
 * getView binds a ForumPublishContentImgsItem to each row, records focus and cursor state in it,
 * and writes the text back when the field loses focus. The field that last gained focus is kept in
 * selEditTxt. Rebinding that view requests focus again, and the delete and add-image clicks first
 * save its text into its item before calling the Callback. Clicks do nothing until a Callback is
 * set through setCallback. MyTextWatcher recolours #topic# segments inside an Editable.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.bitmap.BitmapParam;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumPublishContentImgsItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

public class ForumPublishImgTxtListAdapter extends BaseAdapter {
    /**
     * Loads local thumbnails into the row image views.
     */
    private BitmapManager bitmapManager = BitmapManager.get();
    private LayoutInflater mInflater;
    private Context mContext = null;
    private List<ForumPublishContentImgsItem> mDataList;
    private DeleteClickListen mDeleteClickListen;
    private AddImgClickListen mAddImgClickListen;
    /**
     * Decode size for thumbnails, 80dp on each side converted to pixels; both constructors set it.
     */
    private BitmapParam param;

    /**
     * Set whenever a content field gains focus and never cleared when focus leaves, so it can
     * refer to a field that has lost focus or to a recycled view now bound to another item.
     */
    private EditText selEditTxt;
    private Callback callback;

    public ForumPublishImgTxtListAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        mDeleteClickListen = new DeleteClickListen();
        mAddImgClickListen = new AddImgClickListen();
        param = new BitmapParam(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext, 80));
    }

    public ForumPublishImgTxtListAdapter(Context ctx, List<ForumPublishContentImgsItem> list) {
        mContext = ctx;
        mInflater = LayoutInflater.from(mContext);
        // The list is stored as given, so caller and adapter share it.
        mDataList = list;
        mDeleteClickListen = new DeleteClickListen();
        mAddImgClickListen = new AddImgClickListen();
        param = new BitmapParam(DensityUtils.dip2px(mContext, 80), DensityUtils.dip2px(mContext, 80));

    }

    public List<ForumPublishContentImgsItem> getmDataList() {
        return mDataList;
    }

    public void setmDataList(List<ForumPublishContentImgsItem> mDataList) {
        // Does not call notifyDataSetChanged; callers must refresh the list themselves.
        this.mDataList = mDataList;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Null until some content field has gained focus.
     */
    public EditText getSelEditTxt() {
        return selEditTxt;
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
    public ForumPublishContentImgsItem getItem(int position) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Requires a non-null list, which holds whenever getCount is above 0.
        final ForumPublishContentImgsItem item = mDataList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.forum_publish_imgtxt_item, null);
        }
        EditText contentTxt = ViewHolder.getView(convertView, R.id.forum_publish_post_content);

        // The first block is limited to the total post length and every later block to the
        // per-block length, both from ForumUtils. Filters are reset on each bind because a
        // recycled row may come from another position.
        if (position == 0) {
            contentTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ForumUtils.getPostContentTotalMaxLen())});
        } else {
            contentTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ForumUtils.getPostContentMaxLen())});
        }

        // A colour of 0 means the item has none, so gray_61 is used. Both branches set the colour,
        // so a recycled row never keeps another item's colour.
        if (item.getDescTxtColor() != 0) {
            contentTxt.setTextColor(item.getDescTxtColor());
        } else {
            contentTxt.setTextColor(mContext.getResources().getColor(R.color.gray_61));
        }
        LoadingImgView contentImg = ViewHolder.getView(convertView, R.id.forum_publish_post_img);
        ImageView deleteImg = ViewHolder.getView(convertView, R.id.forum_publish_post_delete_iv);

        contentTxt.setTag(item);
        // Focus state and cursor position are stored on every focus change, but the text is stored
        // only on focus loss. The item comes from the tag, so it is the one bound last.
        contentTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText etxt = (EditText) v;
                ForumPublishContentImgsItem importItem = (ForumPublishContentImgsItem) v.getTag();
                importItem.setIsfocus(hasFocus);
                importItem.setSelindex(etxt.getSelectionStart());

                if (!hasFocus) {
                    importItem.setDesc(etxt.getText().toString());
                }
                // position is the value captured at bind time and is used only in the log. The
                // field itself becomes the target for refocus and for the save in the click
                // handlers.
                if (hasFocus) {
                    Log.e("selEditTxt", "1-" + position);
                    selEditTxt = etxt;
                }
            }
        });

        // The stored text goes through ForumUtils.getTopicSpanStr before it is shown.
        contentTxt.setText(ForumUtils.getTopicSpanStr(item.getDesc()));
        // After notifyDataSetChanged, the row holding the last-focused view takes focus back and
        // puts the cursor at the end of its new text.
        if (selEditTxt == contentTxt) {
            Log.e("selEditTxt", "--" + position);
            selEditTxt.requestFocus();
            selEditTxt.setSelection(contentTxt.getText().length());
        }

        // The last row never offers delete. INVISIBLE keeps its space, so rows line up.
        if (position == getCount() - 1) {
            deleteImg.setVisibility(View.INVISIBLE);
        } else {
            deleteImg.setVisibility(View.VISIBLE);
        }
        // The position is stored under a keyed tag because the plain tag of contentTxt holds the
        // item; the click handlers read this key back.
        deleteImg.setTag(R.id.selected_view, position);
        deleteImg.setOnClickListener(mDeleteClickListen);

        contentImg.setTag(R.id.selected_view, position);
        contentImg.setOnClickListener(mAddImgClickListen);
        // Reset to the default picture first, then replaced by either the add-picture placeholder
        // or the loaded thumbnail, so a recycled row never shows the previous item's image.
        contentImg.setImageResource(R.drawable.cs_pub_default_pic);
        // When StringUtils.isNullWithTrim reports the thumbnail path empty, the slot shows the
        // add-picture icon instead of loading anything.
        if (StringUtils.isNullWithTrim(item.getLocalthbPic())) {
            contentImg.setImageResource(R.drawable.cs_forum_publish_post_addpic);
        } else {
            bitmapManager.display(mContext, contentImg, item.getLocalthbPic(), param == null ? 0 : param.getDesWidth(), param == null ? 0 : param.getDesHeight());
        }

        // The GIF flag comes from the full local path, not from the thumbnail path.
        contentImg.setIsgif(FileType.isGif(item.getLocalPic()));

        return convertView;
    }

    // Highlights #topic# segments of up to 32 characters
    class MyTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Old spans are removed first, so every edit recolours from scratch and a deleted '#'
            // takes its highlight with it.
            s.clearSpans();
            // Blank text keeps no colouring and leaves after the spans are cleared.
            if (text == null || text.trim().length() <= 0) {
                return;
            }


            int length = 0;

            // A pair of '#' marks counts only if they are 2 to 33 characters apart, which allows 1
            // to 32 characters of topic between them.
            int topicLength = 32;
            // Walks the '#' marks in pairs. In "#a#b#", the pair 0 and 2 gives topic "a"; the
            // search then restarts after index 2, finds the '#' at 4 with no mate and stops, so
            // "b" is not taken.
            int startIndex_1 = text.indexOf("#");
            List<SpanItem> itemList = new ArrayList<SpanItem>();
            do {
                // With no '#' left, startIndex_2 stays -1 and the loop ends at the break below.
                int startIndex_2 = -1;
                if (startIndex_1 > -1) {
                    startIndex_2 = text.indexOf("#", startIndex_1 + 1);
                }

                if (startIndex_2 > -1) {
                    length = startIndex_2 - startIndex_1;
                } else {
                    break;
                }

                // Adjacent "##" (length 1), overlong pairs and blank topics are all skipped. Every
                // branch moves past the second '#', so a closing mark never opens the next pair.
                if (length > 1 && length <= topicLength + 1) {
                    String topic = text.substring(startIndex_1 + 1, startIndex_2);
                    if (topic != null && topic.trim().length() > 0) {
                        SpanItem item = new SpanItem();
                        item.startIndex = startIndex_1;
                        item.endIndex = startIndex_2;
                        item.content = topic;
                        itemList.add(item);
                        startIndex_1 = startIndex_2;
                    } else {
                        startIndex_1 = startIndex_2;
                    }

                } else {
                    startIndex_1 = startIndex_2;
                }

                startIndex_1 = text.indexOf("#", startIndex_1 + 1);
            } while (true);

            if (!itemList.isEmpty()) {
                for (SpanItem item : itemList) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#59B9F4"));
                    // The end is endIndex + 1, so the colour covers both '#' marks as well as the
                    // topic text.
                    s.setSpan(span, item.startIndex, item.endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Saves the last-focused field's text into its item first, so text not yet stored by a focus
     * loss is present before the callback changes the list.
     */
    class DeleteClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback == null) {
                return;
            }

            if (selEditTxt != null) {
                ForumPublishContentImgsItem importItem = (ForumPublishContentImgsItem) selEditTxt.getTag();
                importItem.setDesc(selEditTxt.getText().toString());
            }

            // The position tagged at the last bind is resolved to whatever item sits there now.
            int position = (Integer) v.getTag(R.id.selected_view);
            callback.onRemoveItemCallBack(getItem(position), position);
        }

    }

    /**
     * Saves pending text the same way, then reports the tapped image slot, whether or not it
     * already holds a picture.
     */
    class AddImgClickListen implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (callback == null) {
                return;
            }

            if (selEditTxt != null) {
                String txt = selEditTxt.getText().toString();
                ForumPublishContentImgsItem importItem = (ForumPublishContentImgsItem) selEditTxt.getTag();
                importItem.setDesc(txt);
            }

            int position = (Integer) v.getTag(R.id.selected_view);
            callback.onAddImgCallBack(getItem(position), position);
        }

    }

    /**
     * Implemented by the host: removal receives the row whose delete was tapped, and add-image
     * receives the row whose image was tapped.
     */
    public interface Callback {
        void onRemoveItemCallBack(ForumPublishContentImgsItem item, int position);

        void onAddImgCallBack(ForumPublishContentImgsItem item, int position);
    }

    /**
     * Holds the indexes of the opening and closing '#' of one topic found by MyTextWatcher.
     */
    private static class SpanItem {
        public int startIndex;
        public int endIndex;
        public String content;
    }
}
