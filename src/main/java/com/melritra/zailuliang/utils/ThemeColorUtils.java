/*
 * Applies the app's skin colors and fixed colors to Android views by building shape and state-list
 * backgrounds and text color lists. Most methods read colors from SkinUtils at call time, so a
 * view keeps the old look after a skin change until the method is called on it again. Shapes come
 * from GradientDrawableUtils, and two-state looks are built by passing a default-colored and a
 * select-colored drawable or color to StateDrawableUtils. Sizes are in dp and are converted with
 * DensityUtils.dip2px against the BaseApplication instance. The class holds no state, so methods
 * may be called in any order.
 */
package com.melritra.zailuliang.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.utils.DensityUtils;

/**
 * 主题颜色控制类
 */
public class ThemeColorUtils {

    //圆形勾选框及其说明文字
    public static void setCheckBoxBg(CheckBox mEnable, TextView mReadTxt) {
        // The checkbox and its label share the content-tab color pair, the same pair
        // setContentTabLayoutColor uses, so they match the content tabs.
        int defaultColor = SkinUtils.getInstance().getContentTabDColor();
        int selectColor = SkinUtils.getInstance().getContentTabColor();
        if (mEnable != null) {
            mEnable.setGravity(Gravity.CENTER);
            // Writes straight into the existing layout params, so mEnable must already have them
            // (for example, be inflated inside a parent); otherwise getLayoutParams returns null
            // and this line throws.
            mEnable.getLayoutParams().width = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
            mEnable.getLayoutParams().height = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
            // Both ovals use the same color for fill and stroke with a stroke width of 1, so each
            // state is a solid disc; the first argument is the default-colored oval and the second
            // the select-colored one.
            StateListDrawable stateListDrawable = StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getOvalShapDrawable(defaultColor, 1, defaultColor, 0, 0), GradientDrawableUtils.getOvalShapDrawable(selectColor, 1, selectColor, 0, 0));
            // The check glyph is fixed white text centered by the gravity set above, so only the
            // background changes with the checked state.
            mEnable.setText("√");//√
            mEnable.setTextColor(Color.parseColor("#FFFFFF"));
            mEnable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            mEnable.setBackgroundDrawable(stateListDrawable);
        }
        if (mReadTxt != null) {
            // The label always takes the selected color, whatever the checkbox state.
            mReadTxt.setTextColor(selectColor);
            mReadTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            mReadTxt.getPaint().setFlags(0);
            // Smooths the label's glyph edges.
            mReadTxt.getPaint().setAntiAlias(true);    //抗锯齿
        }

    }

    //标题栏背景及其分隔线
    public static void setTopNavBgColor(View mComTopContainer, View mComDi) {
        // Either view may be null and is then skipped, so callers without a divider can pass null.
        if (mComTopContainer != null) {
            mComTopContainer.setBackground(SkinUtils.getInstance().getTopNavBgDrawable());
        }
        if (mComDi != null) {
            mComDi.setBackground(SkinUtils.getInstance().getTopNavLineBgDrawable());
        }
    }

    //首页模式下的标题栏背景
    public static void setTopNavModeBgColor(View mComTopContainer, View mFragListContainer) {
        if (mComTopContainer != null) {
            // Both the title bar and the list container take the home-mode background, so the two
            // areas read as one surface.
            mComTopContainer.setBackground(SkinUtils.getInstance().getTopNavHomeModeBgDrawable());
        }
        if (mFragListContainer != null) {
            mFragListContainer.setBackground(SkinUtils.getInstance().getTopNavHomeModeBgDrawable());
        }
    }

    //标题title背景界面之上的文字
    public static void setTopNavTxtColor(TextView text) {
        if (text != null) {
            // Null is ignored, so this is safe to call before an optional title view exists.
            text.setTextColor(SkinUtils.getInstance().getTopNavTxtColor());
        }
    }

    //界面上方tab 切换
    public static void setTopTabLayoutColor(TabLayout mTopTabs) {
        if (mTopTabs != null) {
            mTopTabs.setSelectedTabIndicatorColor(SkinUtils.getInstance().getTopNavTabLayoutSelColor());
            // Unselected tabs use the normal text color and the selected tab uses the selected
            // text color.
            mTopTabs.setTabTextColors(SkinUtils.getInstance().getTopNavTabLayoutTxtColor(), SkinUtils.getInstance().getTopNavTabLayoutTxtSelColor());
            mTopTabs.setSelectedTabIndicatorColor(SkinUtils.getInstance().getTopNavTabLayoutTxtSelColor());
        }
    }

    //内容区tab 切换
    public static void setContentTabLayoutColor(TabLayout mTabs) {
        if (mTabs != null) {
            // The indicator and the selected text share the content tab color. Unselected text
            // uses the D color, which is the same pair the checkbox uses.
            mTabs.setSelectedTabIndicatorColor(SkinUtils.getInstance().getContentTabColor());
            mTabs.setTabTextColors(SkinUtils.getInstance().getContentTabDColor(), SkinUtils.getInstance().getContentTabColor());
        }
    }

    //设置 普通按钮的渐变背景  圆角4dp
    public static void setBtnBgColor(View text) {
        // The gradient runs from the GC color to the button background color, with 4dp corners on
        // all four sides.
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int angle = 0;
        // Any gradient type other than the string "2" keeps 0 degrees. For example, "2" gives 315,
        // while "1" or null gives 0, because "2".equals(null) is false.
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        // Every overload passes the arguments in the same order: start color, end color, angle,
        // four zeros, then four corner radii. Only the colors and radii differ between them.
        // Unlike the setters above, text is not null-checked.
        text.setBackgroundDrawable(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
    }

    //设置  普通按钮的渐变背景  指定颜色  圆角4dp
    public static void setBtnBgColor(View text, int colorStart, int colorEnd) {
        // The caller's colors replace the skin colors, but the gradient angle still follows the
        // skin's gradient type.
        int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        text.setBackgroundDrawable(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
    }

    //设置  普通按钮的渐变背景  指定颜色及四个圆角
    public static void setBtnBgColor(View text, int colorStart, int colorEnd, int offset1, int offset2, int offset3, int offset4) {
        // The radii go through with no dip2px conversion, while the 4dp overloads convert before
        // calling. Callers must therefore pass pixel values.
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        text.setBackgroundDrawable(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset1, offset2, offset3, offset4));
    }

    //设置  按钮的渐变背景  圆角4dp 带Padding
    public static void setBtnBgColor(View text, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Same background as setBtnBgColor(View), plus padding.
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        text.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
        // Padding is applied after the background, so padding carried by the new background cannot
        // replace the caller's values.
        text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }

    //设置  普通按钮的渐变背景  直角
    public static void setBtnBgColorNoRadio(View text) {
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        // Zero radii on all four corners give square corners.
        int offset = 0;
        text.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
    }

    //圆角按钮 radio
    public static void setBtnBgColorRadio(View text, int radio) {
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        // The one radius goes to all four corners unconverted, so it must already be in pixels.
        text.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, radio, radio, radio, radio));
    }

    /**
     * Gives the same result as setBtnBgColor(View, int, int, int, int): 4dp corners, skin
     * gradient, then the given padding.
     */
    public static void setBtnBgWithPaddingColor(View text, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 4);
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        text.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
        text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }

    public static void setBtnBgWithPaddingColor(View text, int radio, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        int colorStart = SkinUtils.getInstance().getGCcolor();
        int colorEnd = SkinUtils.getInstance().getBtnBgColor();
        // The caller's radius is used for all four corners in pixels, and the padding is applied
        // after the background.
        int offset = radio;
        int angle = 0;
        if ("2".equals(SkinUtils.getInstance().getGDType())) {//渐变类型为2时使用315度渐变
            angle = 315;
        }
        text.setBackground(GradientDrawableUtils.getJBRectangleShapDrawable(colorStart, colorEnd, angle, 0, 0, 0, 0, offset, offset, offset, offset));
        text.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }

    //标题栏中的RadioButton切换组
    public static void setTopNavRBTabColor(RadioGroup mTabGroup, RadioButton mBtOne, RadioButton mBtTwo, RadioButton mBtThree, View mBtOneLine, View mBtTwoLine) {
        // This 1dp width is reused for the group's outline stroke and for the width of both
        // divider views.
        int borderWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
        if (mTabGroup != null) {
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            int colorTr = Color.parseColor("#00000000");
            int colorStrokeDefault = SkinUtils.getInstance().getTopNavRBTabBgColor();
            // The group gets a transparent fill outlined in the tab background color with 5dp
            // corners. Its 0.5dp padding keeps the buttons inside that outline.
            mTabGroup.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorTr, borderWidth, colorStrokeDefault, 0, 0, radio, radio, radio, radio));
            mTabGroup.setPadding(offset, offset, offset, offset);

        }
        // All three buttons share 20dp horizontal and 5dp vertical padding, so their widths depend
        // only on their text.
        int paddTop = DensityUtils.dip2px(BaseApplication.getInstance(), 5), paddBottom = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
        int paddLeft = DensityUtils.dip2px(BaseApplication.getInstance(), 20), paddRight = DensityUtils.dip2px(BaseApplication.getInstance(), 20);
        int colorTr = Color.parseColor("#00000000");
        int colorTrStroke = Color.parseColor("#00000000");
        int bgColor = SkinUtils.getInstance().getTopNavRBTabBgColor();
        int bgTxtColor = Color.parseColor("#00000000");
        // The button shapes get a 0dp stroke in a transparent color, so only their fill shows.
        int borderWidthStroke = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
        // One color list is shared by the second and third buttons; the first builds an equal list
        // of its own.
        ColorStateList colorStateList = StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getTopNavRBTabTxtColor(), SkinUtils.getInstance().getTopNavRBTabTxtSelColor());

        if (mBtOne != null) {
            int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int offset2 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset3 = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int offset4 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            // The first drawable is fully transparent and the second is filled with the tab
            // background color. Its corner arguments go in as 5, 0, 5, 0 dp.
            mBtOne.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorTr, borderWidthStroke, colorTrStroke, 0, 0, offset3, offset4, offset, offset2), GradientDrawableUtils.getRectangleShapDrawable(bgColor, borderWidthStroke, bgTxtColor, 0, 0, offset3, offset4, offset, offset2)));
            mBtOne.setPadding(paddLeft, paddTop, paddRight, paddBottom);
            mBtOne.setTextColor(StateDrawableUtils.getStateListTextColor(SkinUtils.getInstance().getTopNavRBTabTxtColor(), SkinUtils.getInstance().getTopNavRBTabTxtSelColor()));
        }
        if (mBtTwo != null) {
            int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset2 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset3 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset4 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            // All four radii are zero for the middle button, so its shapes have no rounding.
            mBtTwo.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorTr, borderWidthStroke, colorTrStroke, 0, 0, offset3, offset4, offset, offset2), GradientDrawableUtils.getRectangleShapDrawable(bgColor, borderWidthStroke, bgTxtColor, 0, 0, offset3, offset4, offset, offset2)));
            mBtTwo.setPadding(paddLeft, paddTop, paddRight, paddBottom);
            mBtTwo.setTextColor(colorStateList);
        }
        if (mBtThree != null) {
            int offset = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset2 = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int offset3 = DensityUtils.dip2px(BaseApplication.getInstance(), 0);
            int offset4 = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            // The corner pattern is 0, 5, 0, 5 dp, the mirror of the first button's 5, 0, 5, 0.
            // The two end buttons are shaped as opposites.
            mBtThree.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorTr, borderWidthStroke, colorTrStroke, 0, 0, offset3, offset4, offset, offset2), GradientDrawableUtils.getRectangleShapDrawable(bgColor, borderWidthStroke, bgTxtColor, 0, 0, offset3, offset4, offset, offset2)));
            mBtThree.setPadding(paddLeft, paddTop, paddRight, paddBottom);
            mBtThree.setTextColor(colorStateList);
        }
        if (mBtOneLine != null) {
            // Dividers take the line color and the shared 1dp width, and need existing layout
            // params just like the checkbox above.
            mBtOneLine.setBackgroundColor(SkinUtils.getInstance().getTopNavRBTabLineColor());
            mBtOneLine.getLayoutParams().width = borderWidth;
        }
        if (mBtTwoLine != null) {
            mBtTwoLine.setBackgroundColor(SkinUtils.getInstance().getTopNavRBTabLineColor());
            mBtTwoLine.getLayoutParams().width = borderWidth;
        }

    }

    //带边框的提示文字，选中时使用主题色
    public static void setTakeawayDetailColor(TextView mNoticeTxt) {
        if (mNoticeTxt != null) {
            // Both states are outlines on a transparent fill with 5dp corners. Only the stroke
            // color changes, from the fixed color to the theme color.
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorTr = Color.parseColor("#24252a");
            int colorSelect = SkinUtils.getInstance().getThemeColor();
            int colorDefault = Color.parseColor("#00000000");
            mNoticeTxt.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefault, 1, colorTr, 0, 0, radio, radio, radio, radio), GradientDrawableUtils.getRectangleShapDrawable(Color.parseColor("#00000000"), 1, colorSelect, 0, 0, radio, radio, radio, radio)));
            // The text color follows the same pair as the stroke, so text and border always match
            // in each state.
            mNoticeTxt.setTextColor(StateDrawableUtils.getStateListTextColor(colorTr, colorSelect));
        }
    }

    //下拉选择类型窗口中的选项
    public static void setOrderTypeChoiseColor(TextView mTxt) {
        if (mTxt != null) {
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            // Each state uses one color for both fill and stroke, so the 1dp border blends into
            // the fill. The selected fill is the theme color rather than a drop-down skin color.
            int colorDefault = SkinUtils.getInstance().dropDownChoiseTypeWindowDefaultTxtColor();
            int colorSelect = SkinUtils.getInstance().dropDownChoiseTypeWindowSelectTxtColor();
            int colorDefaultBg = SkinUtils.getInstance().dropDownChoiseTypeWindowDefaultBgColor();
            int colorSelectBg = SkinUtils.getInstance().getThemeColor();
            mTxt.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefaultBg, borderRadio, colorDefaultBg, 0, 0, radio, radio, radio, radio), GradientDrawableUtils.getRectangleShapDrawable(colorSelectBg, borderRadio, colorSelectBg, 0, 0, radio, radio, radio, radio)));
            mTxt.setTextColor(StateDrawableUtils.getStateListTextColor(colorDefault, colorSelect));
        }
    }

    //绑定第三方账号按钮
    public static void setThirdBindBtnColor(Button mBtBind) {
        if (mBtBind != null) {
            // The colors here are fixed literals, not skin values, so this button looks the same
            // under every skin.
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FF5000");
            int colorDefaultBg = Color.parseColor("#FFFFFF");
            mBtBind.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefaultBg, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio));
            mBtBind.setTextColor(colorDefault);
        }
    }

    //绑定第三方账号按钮
    public static void setThirdBindBtnColor(TextView mBtBind) {
        // Same result as the Button overload. A Button argument resolves to the more specific
        // Button overload at compile time, and other TextViews come here.
        if (mBtBind != null) {
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FF5000");
            int colorDefaultBg = Color.parseColor("#FFFFFF");
            mBtBind.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefaultBg, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio));
            mBtBind.setTextColor(colorDefault);
        }
    }

    //白底橙色细边框按钮背景
    public static void setSharecarBtnBg(View mBtIdent) {
        if (mBtIdent != null) {
            // Same shape as the bind button, but it leaves the text color untouched.
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 0.5f);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FF5000");
            int colorDefaultBg = Color.parseColor("#FFFFFF");
            mBtIdent.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefaultBg, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio));
        }
    }

    //白底橙色边框按钮背景
    public static void setSharecarOperaBtnColor(View mIdent) {
        if (mIdent != null) {
            // Matches setSharecarBtnBg except the stroke is 1dp instead of 0.5dp.
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FF5000");
            int colorDefaultBg = Color.parseColor("#FFFFFF");
            mIdent.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorDefaultBg, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio));
        }
    }

    //灰底白边框白字按钮
    public static void setEnableBtnColor(Button mBtnEnable) {
        if (mBtnEnable != null) {
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FFFFFF");
            int colorRitghtDefault = Color.parseColor("#FFFFFF");
            int colorSelect = Color.parseColor("#8D8D8D");
            int colorRitghtSelect = Color.parseColor("#8D8D8D");
            // Both drawables use the same fill and stroke colors, and the text color list gets the
            // same color twice. The button therefore looks the same in either state.
            mBtnEnable.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorSelect, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio), GradientDrawableUtils.getRectangleShapDrawable(colorRitghtSelect, borderRadio, colorRitghtDefault, 0, 0, radio, radio, radio, radio)));
            mBtnEnable.setTextColor(StateDrawableUtils.getStateListTextColor(colorDefault, colorRitghtDefault));
        }
    }

    //灰底白边框白字按钮
    public static void setEnableBtnColor(TextView mBtnEnable) {
        if (mBtnEnable != null) {
            int borderRadio = DensityUtils.dip2px(BaseApplication.getInstance(), 1);
            int radio = DensityUtils.dip2px(BaseApplication.getInstance(), 5);
            int colorDefault = Color.parseColor("#FFFFFF");
            int colorRitghtDefault = Color.parseColor("#FFFFFF");
            int colorSelect = Color.parseColor("#8D8D8D");
            int colorRitghtSelect = Color.parseColor("#8D8D8D");
            // A copy of the Button overload for plain TextViews: a gray fill with a white 1dp
            // stroke and 5dp corners, plus white text.
            mBtnEnable.setBackgroundDrawable(StateDrawableUtils.getStateListDrawable(GradientDrawableUtils.getRectangleShapDrawable(colorSelect, borderRadio, colorDefault, 0, 0, radio, radio, radio, radio), GradientDrawableUtils.getRectangleShapDrawable(colorRitghtSelect, borderRadio, colorRitghtDefault, 0, 0, radio, radio, radio, radio)));
            mBtnEnable.setTextColor(StateDrawableUtils.getStateListTextColor(colorDefault, colorRitghtDefault));
        }
    }

}
