/*
 * A user header that shows the nickname, a medal image, a sex icon and an embedded UserLevelView.
 * The nickname's color, size and width limit come from the UserInfoView XML attributes. The level
 * methods only pass their arguments on to the embedded level view.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;

public class UserPerInfoView extends LinearLayout {
    public TextView mNickNameTv;
    private LayoutInflater layoutInflater;
    private Context mContext;
    private UserLevelView mUserLevelLy;
    private ImageView mMedicImg;
    private ImageView sexImg;
    private int mTextColor;
    private int max;
    private int textSize;

    public UserPerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.userperinfo_view, UserPerInfoView.this);
        mNickNameTv = (TextView) layout.findViewById(R.id.nick_name_tv);
        mUserLevelLy = (UserLevelView) layout.findViewById(R.id.user_level_ly);
        mMedicImg = (ImageView) layout.findViewById(R.id.medic_img);
        sexImg = (ImageView) layout.findViewById(R.id.usersex_img);
        // The sex icon starts hidden and appears only after setSex receives 1 or 2.
        sexImg.setVisibility(GONE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserInfoView);
        // When an attribute is missing, the defaults apply: black text, size 15 and a maximum
        // width of 8 ems.
        mTextColor = a.getColor(R.styleable.UserInfoView_textcolor, Color.BLACK);
        textSize = a.getInteger(R.styleable.UserInfoView_textsize, 15);
        max = a.getInteger(R.styleable.UserInfoView_max, 8);

            mNickNameTv.setTextColor(mTextColor);
            // The size attribute is converted with dip2px and then px2sp before setTextSize, which
            // reads its argument in sp.
            mNickNameTv.setTextSize(DensityUtils.px2sp(mContext, DensityUtils.dip2px(mContext, textSize)));
            mNickNameTv.setMaxEms(max);
        // The TypedArray is recycled only after all three attributes have been read, since it must
        // not be used after recycling.
        a.recycle();


    }

    /**
     * Heights of zero or below are dropped here, before they reach the level view.
     */
    public void setLayoutHeight(int height) {
        if (height > 0) {
            mUserLevelLy.setLayoutHeight(height);
        }
    }

    public void setColor(int color) {
        mUserLevelLy.setColor(color);
    }



    public void setLevelValue(String levelValue) {
        mUserLevelLy.setLevelValue(levelValue);
    }

    public void setLevelMt(String levelValue) {
        mUserLevelLy.setLevelMt(levelValue);
    }



    public void setNickNameTv(String nickName){
        mNickNameTv.setText(nickName);
    }

    public void setTextBold() {
       mNickNameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public void setNickNameTv(SpannableString spannableString){
        mNickNameTv.setText(spannableString);
    }

    /**
     * When StringUtils.isNullWithTrim accepts the path, the medal image is hidden. Otherwise
     * BitmapManager loads it into the view.
     */
    public void setMedalPicture(String medalPicture) {
        if (StringUtils.isNullWithTrim(medalPicture)) {
            mMedicImg.setVisibility(GONE);
        } else {
            mMedicImg.setVisibility(VISIBLE);
            BitmapManager.get().display(mMedicImg, medalPicture);
        }
    }

    /**
     * Value 1 shows the cs_forum_detail_man icon and 2 shows the cs_forum_detail_woman icon. Any
     * other value hides the icon.
     */
    public void setSex(int sex) {
        if (sex == 1) {
            sexImg.setVisibility(VISIBLE);
            sexImg.setImageResource(R.drawable.cs_forum_detail_man);
        } else if (sex == 2) {
            sexImg.setVisibility(VISIBLE);
            sexImg.setImageResource(R.drawable.cs_forum_detail_woman);
        } else {
            sexImg.setVisibility(GONE);
        }
    }
}
