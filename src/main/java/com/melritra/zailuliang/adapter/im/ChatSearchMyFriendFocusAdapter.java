/*
 * Shows followed-user search results in a RecyclerView through RecyclerBaseAdapter. Each row gets
 * an avatar, a signature and a user-info block whose nickname has the search keyword colored. The
 * keyword set by setKeyword is applied whenever a row is bound. A row tap goes through this
 * adapter's onClick to the ListItemClick set by setItemClick, carrying the adapter position stored
 * in the row tag. The cancel button in the layout is set to GONE on every bind.
 */
package com.melritra.zailuliang.adapter.im;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.widget.RecyclerBaseAdapter;
import com.melritra.zailuliang.core.widget.RecyclerBaseHolder;
import com.melritra.zailuliang.data.forum.ForumRecentFansBean;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class ChatSearchMyFriendFocusAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> implements View.OnClickListener {
    private BitmapManager mImageLoader;
    private View.OnClickListener cancelListener;
    private String keyword;
    public ChatSearchMyFriendFocusAdapter(Context context, List<ForumRecentFansBean> list) {
        super(context, list, R.layout.forum_item_myfriend_focus);
        this.mImageLoader = BitmapManager.get();
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Does not redraw anything itself; rows pick up the new keyword only when they are bound
     * again.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean data) {
        RelativeLayout mRootLayout;

        CircleImageView headPicture;
        TextView signa;
        TextView cancle;
        UserPerInfoView mUserInfor;

        mRootLayout = (RelativeLayout) holder.getView(R.id.focus_root_layout);

        headPicture = (CircleImageView) holder.getView(R.id.head_icon_iv);
        signa = (TextView) holder.getView(R.id.sign_tv);
        cancle = (TextView) holder.getView(R.id.cancel_tv);
        mUserInfor = (UserPerInfoView) holder.getView(R.id.user_ly);
        mUserInfor.setNickNameTv(keywordSpanStr(data.nickName, keyword));
        mUserInfor.setLevelMt(data.medalTitle);
        mUserInfor.setLevelValue("" + data.levelId);
        // levelColor must be bare hex digits, for example "FF8800" becomes "#FF8800".
        // Color.parseColor throws IllegalArgumentException for an empty or malformed value.
        mUserInfor.setColor(Color.parseColor("#" + data.levelColor));
        mUserInfor.setMedalPicture(data.medalPicture);

        mImageLoader.display(headPicture, data.pic);

        // When StringUtils.isNull reports no signature, a placeholder string is shown instead, so
        // a recycled row never keeps another user's text.
        if (StringUtils.isNull(data.signa)) {
            signa.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signa.setText(data.signa);
        }

        cancle.setVisibility(View.GONE);
        // The adapter position is captured at bind time. onClick checks that the tag is an Integer
        // before unboxing it.
        mRootLayout.setTag(holder.getAdapterPosition());
        mRootLayout.setOnClickListener(this);
    }

    ListItemClick itemClick;

    public void setItemClick(ListItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped when the tag is not an Integer or no ListItemClick has been set.
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            int position = (int) view.getTag();
            if (itemClick != null) {
                itemClick.onItemClick(position);
            }
        }
    }

    /**
     * Colors only the first, case-sensitive match of keyword in source. For example, source
     * "zhangsan" with keyword "san" gives startIndex 5 and endIndex 8, coloring characters 5 to 7.
     * Returns null for a blank source, and uncolored text for a blank or absent keyword.
     */
    private SpannableString keywordSpanStr(String source, String keyword) {
        SpannableString colorSpannableString = null;
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(source)) {//不为空串
            colorSpannableString = new SpannableString(source);
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(keyword)) {//关键字不为空串
                int startIndex = source.indexOf(keyword);
                if (startIndex >= 0) {//能找到关键字
                    int endIndex = startIndex + keyword.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge of the
                    // match from taking the color.
                    colorSpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.shop_send_flag_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return colorSpannableString;
    }

    public interface ListItemClick {
        void onItemClick(int pos);
    }
}
