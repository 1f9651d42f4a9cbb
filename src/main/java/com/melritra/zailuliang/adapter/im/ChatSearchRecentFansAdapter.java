/*
 * Binds fan search results to RecyclerView rows through RecyclerBaseAdapter. Each row shows an
 * avatar, a signature, and level and medal data, with the matched part of the nickname colored.
 * setKeyword only stores the keyword, which convert reads on each bind. The stored adapter
 * position comes back through onClick to the ListItemClick from setItemClick. The follow button
 * taken from the layout is hidden on every bind.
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

public class ChatSearchRecentFansAdapter extends RecyclerBaseAdapter<ForumRecentFansBean> implements View.OnClickListener {
    private BitmapManager mManager;
    private View.OnClickListener focusListener;
    private String keyword;
    public ChatSearchRecentFansAdapter(Context context, List<ForumRecentFansBean> list) {
        super(context, list, R.layout.forum_item_fans_tourist_layout);
        this.mManager = BitmapManager.get();
    }

    public void setOnFocusListener(View.OnClickListener listener) {
        this.focusListener = listener;
    }

    /**
     * Rows already on screen keep their old coloring until they are bound again.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    @Override
    protected void convert(RecyclerBaseHolder holder, ForumRecentFansBean data) {
        RelativeLayout mRootLayout;
        UserPerInfoView mUserInfor;
        CircleImageView headPicture;
        TextView focus;
        TextView signa;

        mRootLayout = (RelativeLayout) holder.getView(R.id.focus_root_layout);

        headPicture = (CircleImageView) holder.getView(R.id.head_icon_iv);
        signa = (TextView) holder.getView(R.id.sign_tv);
        focus = (TextView) holder.getView(R.id.cancel_tv);
        mUserInfor = (UserPerInfoView) holder.getView(R.id.user_ly);
        mUserInfor.setNickNameTv(keywordSpanStr(data.nickName, keyword));
        mUserInfor.setLevelMt(data.medalTitle);
        mUserInfor.setLevelValue("" + data.levelId);
        // The color string is built by prefixing '#', so levelColor such as "3399FF" yields
        // "#3399FF". A null, empty or non-hex value makes Color.parseColor throw
        // IllegalArgumentException.
        mUserInfor.setColor(Color.parseColor("#" + data.levelColor));
        mUserInfor.setMedalPicture(data.medalPicture);
        focus.setVisibility(View.GONE);

        // A missing signature is replaced by a placeholder text, so a reused row never shows the
        // previous fan's signature.
        if (StringUtils.isNull(data.signa)) {
            signa.setText(mContext.getString(R.string.ta_self_sign_null));
        } else {
            signa.setText(data.signa);
        }
        mManager.display(headPicture, data.pic);

        // Position is recorded when the row is bound, and onClick only passes it on when the tag
        // is an Integer and a listener exists.
        mRootLayout.setTag(holder.getAdapterPosition());
        mRootLayout.setOnClickListener(this);
    }

    ListItemClick itemClick;

    public void setItemClick(ListItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onClick(View view) {
        // The instanceof check guards the unboxing cast against a tag of any other type.
        if (view.getTag() != null && view.getTag() instanceof Integer) {
            int position = (int) view.getTag();
            if (itemClick != null) {
                itemClick.onItemClick(position);
            }
        }
    }

    /**
     * Finds the first occurrence of keyword with a case-sensitive indexOf and colors just that
     * range. For example, "Xiaoming" with "ming" gives start 4 and end 8. A blank source returns
     * null; a blank or unmatched keyword returns the text with no span.
     */
    private SpannableString keywordSpanStr(String source, String keyword) {
        SpannableString colorSpannableString = null;
        if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(source)) {//不为空串
            colorSpannableString = new SpannableString(source);
            if (!com.melritra.zailuliang.core.utils.StringUtils.isNullWithTrim(keyword)) {//关键字不为空串
                int startIndex = source.indexOf(keyword);
                if (startIndex >= 0) {//能找到关键字
                    int endIndex = startIndex + keyword.length();
                    // The exclusive span flags stop text typed at either boundary from inheriting
                    // the highlight.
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
