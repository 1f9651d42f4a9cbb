/*
 * A compact level badge made of a card holding an icon and a level label, followed by a white box
 * for a second text. Every size is scaled from a single height, 14 dp by default, and initLayout
 * recomputes them whenever the height or the second text changes. setColor tints the card and the
 * second text with the same color.
 */
package com.melritra.zailuliang.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;

public class UserLevelView extends LinearLayout {
    private LayoutInflater layoutInflater;
    private View levelLabelLy;
    private TextView levelLabelTv;
    private ImageView levelLabelIv;
    private Context mContext;
    private CardView cardView;
    private int height;
    private int levelColor;
    private TextView mtTv;
    private View mtLy;

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        init();
    }

    private void init() {
        height =  DensityUtils.dip2px(mContext, 14);
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.user_level_view, UserLevelView.this);
        cardView = (CardView) layout.findViewById(R.id.topic_zan_cardview);
        levelLabelLy = layout.findViewById(R.id.userlevel_levellabel_ly);
        levelLabelIv = (ImageView) layout.findViewById(R.id.userlevel_levellabel_icon);
        levelLabelTv = (TextView) layout.findViewById(R.id.userlevel_levellabel_tv);
        mtLy =  layout.findViewById(R.id.level_mt_ly);
        mtTv = (TextView) layout.findViewById(R.id.level_mt_tv);
        // The 2 dp radius applies only to the corners chosen by the position of the radius
        // arguments; the other corners stay square.
        int roudSize = DensityUtils.dip2px(mContext,2);
        int color = Color.parseColor("#FFFFFF");
        GradientDrawable drawable = GradientDrawableUtils.getRectangleShapDrawable(color,0,0,0,0,0f,roudSize,0f,roudSize);
        mtLy.setBackgroundDrawable(drawable);
        initLayout(height);
    }

    /**
     * All sizes are fixed fractions of the height. For example, a height of 42 px gives label text
     * of about 15.8 px, a label width of 45, an icon of 26 × 26, and second-text size (int)(32 ×
     * 42 / 53) = 25.
     */
    private void initLayout(int height) {
        ViewGroup.LayoutParams layoutParams  = cardView.getLayoutParams();
        layoutParams.height = height;
        levelLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 0.3773585f);
        levelLabelLy.getLayoutParams().width = (int) (height * 1.0943396f);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode reads only the image size into options and
        // builds no bitmap.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(mContext.getResources(), R.drawable.user_level_icon, options);

        int iconWidth = (int) (height * 0.6415094f);
        levelLabelIv.getLayoutParams().height = iconWidth;
        levelLabelIv.getLayoutParams().width = iconWidth;
        float tvSize = (int) (32 * height / 53f);
        mtTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tvSize);
        // The box width is the text size × character count plus twice the gap (height − text
        // size). For example, 2 characters at height 42 give 25 × 2 + 2 × 17 = 84.
        mtLy.getLayoutParams().width = (int) (tvSize * mtTv.getText().toString().length() + 2 * (height - tvSize));
    }

    /**
     * Heights of zero or below are ignored, and the last valid height stays in use.
     */
    public void setLayoutHeight(int height) {
        if (height > 0) {
            this.height = height;
            initLayout(height);
        }
    }

    public void setColor(int color) {
        levelColor = color;
        cardView.setCardBackgroundColor(color);
        mtTv.setTextColor(color);
    }



    public void setLevelValue(String levelValue) {
        levelLabelTv.setText(levelValue);
    }

    /**
     * Setting the text also resizes the box, because its width depends on the length of the text.
     */
    public void setLevelMt(String s) {
          mtTv.setText(s);
        initLayout(height);
    }

}
