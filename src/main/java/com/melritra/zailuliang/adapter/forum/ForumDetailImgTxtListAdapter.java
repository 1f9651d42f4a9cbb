/*
 * Renders a topic's body as rows, each of which may hold one picture and one block of text.
 * Pictures are stretched to a fixed width of screen width minus 20dp, with the height kept in the
 * image's aspect ratio. Taps on a picture are handed to an external CallBack along with the row's
 * picture item. Text goes through ForumUtils.getTopicSpanStr with LinkMovementMethod, so clickable
 * spans in it respond to taps. The class also holds its own parser for #topic# markers, which
 * builds clickable, colored spans that open the topic detail screen.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumTopicDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.forum.ForumDetailImgTxtItem;
import com.melritra.zailuliang.data.forum.ForumDetailimgSubItem;
import com.melritra.zailuliang.utils.FileType;
import com.melritra.zailuliang.utils.ForumUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.LoadingImgView;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailImgTxtListAdapter extends BaseAdapter{

    private final BitmapManager mImageLoder = BitmapManager.get();
    private Context mContext;
    private List<ForumDetailImgTxtItem>  items;
    /**
     * Display width for pictures in pixels, fixed at construction as screen width minus 20dp.
     */
    private int swith = 0;
    private OnImgClickListen listen;
    /**
     * Default text color, restored on each bind.
     */
    private int dtxtcolor;
    private CallBack callBack;

    public ForumDetailImgTxtListAdapter(Context context, List<ForumDetailImgTxtItem>  items){
        this.mContext = context;
        this.items = items;
        swith = DensityUtils.getScreenW(context) - DensityUtils.dip2px(context,20);
        listen = new OnImgClickListen();
        dtxtcolor = Color.parseColor("#616161");

    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public List<ForumDetailImgTxtItem> getItems() {
        return items;
    }

    public void setItems(List<ForumDetailImgTxtItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public ForumDetailImgTxtItem getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_detail_imgtxt_item,null);
        }
        final ForumDetailImgTxtItem item = getItem(position);
        LoadingImgView item_img = ViewHolder.getView(convertView,R.id.forum_detail_item_img);
        ForumDetailimgSubItem imgItem = item.getImgItem();

        // A row with no picture item or a blank picture URL hides the image and drops its
        // listener, so a recycled view cannot fire for an earlier row's picture.
        if(imgItem == null || StringUtils.isNullWithTrim(imgItem.getP())){
            item_img.setVisibility(View.GONE);
            item_img.setOnClickListener(null);
        }else{
            item_img.setOnClickListener(listen);
            item_img.setTag(R.id.selected_view,imgItem);
            item_img.setVisibility(View.VISIBLE);
            // The height falls back to the width, giving a square, when either stored dimension is
            // missing or zero.
            int mheight = swith;
            if(imgItem.getH() > 0 && imgItem.getW() > 0){
                // Float math keeps the ratio before truncation; with swith 1020 and an image 600
                // wide and 400 high, the height is 400 * 1020 / 600 = 680.
                mheight = (int) ((float)imgItem.getH() * swith / imgItem.getW() );
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swith, mheight);

            item_img.setLayoutParams(lp);
            mImageLoder.display(item_img,imgItem.getP());
            item_img.setIsgif(FileType.isGif(imgItem.getP()));
        }

        TextView item_txt = ViewHolder.getView(convertView,R.id.forum_detail_item_content);
        // Reset on every bind because a recycled row may still carry a previous item's custom
        // color.
        item_txt.setTextColor(dtxtcolor);

        if(!StringUtils.isNullWithTrim(item.getContent())){
            if(!StringUtils.isNullWithTrim(item.getColor())){
                // The item's color is stored without the leading '#', so it is prepended before
                // parsing.
                item_txt.setTextColor(Color.parseColor("#"+item.getColor()));
            }
            item_txt.setVisibility(View.VISIBLE);
            item_txt.setText(ForumUtils.getTopicSpanStr(item.getContent()));
            // Needed for clickable spans in the text to receive taps.
            item_txt.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            item_txt.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Scans content for pairs of '#' and marks each "#topic#" whose inner text is non-blank and at
     * most 32 characters long as a clickable, colored span covering both '#' signs. Returns null
     * for null content, and an unstyled SpannableString when nothing matches.
     */
    private SpannableString getTopicSpanStr(String content)
    {
        SpannableString returnTxt = null;

        if(content == null){
            return  returnTxt;
        }
        returnTxt =  new SpannableString(content);
        int start = content.indexOf("#");
        java.util.List<SpanItem> rs = new java.util.ArrayList<SpanItem>();	// 存储解析到的话题名称内容

        if(content != null && content.trim().length() > 0)
        {
            while (start >= 0)
            {
                int start2 = start+1;
                int end2 = content.indexOf("#", start2);
                if (end2 < 0) {
                    break;
                }
                int length = end2 - start;
                // length counts from the opening '#' to the closing one, so 1 < length <= 33 means
                // 1 to 32 inner characters; for "a#cat#b", start is 1, end2 is 5, length is 4 and
                // the topic is "cat".
                if (length > 1 && length <= 33) {
                    String topic = content.substring(start2, end2);	// 获取话题之间的内容
                    // 如果话题内容不为空
                    if(topic != null && topic.trim().length() > 0)
                    {
                        SpanItem si = new SpanItem();
                        si.startIndex = start;	// #号的开始索引
                        si.endIndex = end2;		// #号的结束索引
                        si.content = topic;
                        rs.add(si);		// 添加到话题列表中
                    }
                }
                // The search resumes after the closing '#', so a '#' that closed a rejected pair
                // is never reused as an opener.
                start = end2 + 1;	// 跳过当前结束
                start = content.indexOf("#", start);	// 查找下一个开始
            }
            if (!rs.isEmpty()) {
                for(SpanItem si : rs)
                {
                    MyClickableSpan myCSpan = new MyClickableSpan();
                    myCSpan.setTopicName(si.content);
                    ForegroundColorSpan fgcsp = new ForegroundColorSpan(mContext.getResources().getColor(R.color.topic_zan_color));
                    // The span ends at endIndex + 1 because setSpan's end is exclusive; for
                    // "a#cat#b" the span runs from 1 to 6, covering the whole "#cat#".
                    returnTxt.setSpan(myCSpan, si.startIndex, si.endIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    returnTxt.setSpan(fgcsp, si.startIndex, si.endIndex + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

        }


        return returnTxt;
    }
    private class SpanItem	// 保留解析到的信息名称和索引值
    {
        public int startIndex;	// #符号的起始索引
        public int endIndex;	// #号结束索引
        public String content;
    }

    private class MyClickableSpan extends ClickableSpan {

        private String topicName;

        public void setTopicName(String name){
            this.topicName = name;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // 去掉下划线
        }

        @Override
        public void onClick(View widget) {
            // Opens the topic details screen by topic name alone, passing null for the other
            // argument.
            ForumTopicDetailsActivity.launcher(mContext,null,topicName);

        }
    }

    /**
     * Implemented by the host to handle picture taps; the adapter only calls it and never shows
     * the picture itself.
     */
    public interface CallBack{
        void onItemImgClick(ForumDetailimgSubItem item);
    }
    public class  OnImgClickListen implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Reads the picture item that getView stored under R.id.selected_view; taps are
            // ignored while no CallBack is set.
            ForumDetailimgSubItem item = (ForumDetailimgSubItem) v.getTag(R.id.selected_view);
            if(callBack != null){
                callBack.onItemImgClick(item);
            }
        }
    }
}
