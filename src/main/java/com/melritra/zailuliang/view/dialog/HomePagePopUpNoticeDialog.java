/*
 * Shows a centred white card with a heading, the notice text and a button, plus a close icon at
 * the top end, all built in code from the service entity passed in. The heading uses the entity
 * title and falls back to a fixed label when the title is blank; the body uses the description and
 * falls back to the title. buildView gives the text, button and icon the resource ids that
 * onClickedView compares against. onClickedView opens the entity's target through MappingUtils
 * only when the clicked view is the button, and it closes the dialog for any view.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppServiceEntity;

import butterknife.ButterKnife;

/**
 * Notice shown once over the home page. "去查看" opens what the notice points to, the same way a
 * home service entry does; the close icon just closes it.
 */
public class HomePagePopUpNoticeDialog extends Dialog {

    TextView tvContent;
    ImageView closeIv;
    private final Context mContext;
    /**
     * Read in onCreate, buildView and onClickedView without a null check, so it must not be null.
     */
    private final AppServiceEntity mServiceEntity;

    public HomePagePopUpNoticeDialog(Context context, AppServiceEntity serviceEntity) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        mServiceEntity = serviceEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        // Runs after setContentView so the views built in code already exist when bound.
        ButterKnife.bind(this);
        String content = mServiceEntity.getDescription();
        // A blank or whitespace-only description falls back to the title, so a notice without a
        // description repeats its title in the body.
        tvContent.setText(StringUtils.isNullWithTrim(content) ? mServiceEntity.getTitle() : content);
        // Together with the height cap set in buildView, this lets text taller than half the
        // screen scroll inside the card.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private View buildView() {
        int pad = DensityUtils.dip2px(mContext, 20);
        FrameLayout root = new FrameLayout(mContext);
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dip2px(mContext, 8));
        card.setBackground(bg);

        TextView title = new TextView(mContext);
        title.setText(StringUtils.isNullWithTrim(mServiceEntity.getTitle()) ? "公告" : mServiceEntity.getTitle());
        title.setTextSize(17);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        card.addView(title);

        TextView content = new TextView(mContext);
        // The ids set here are the ones onClickedView checks; the button's id alone decides
        // whether a click navigates.
        content.setId(R.id.tv_content);
        content.setTextSize(14);
        content.setTextColor(0xFF666666);
        // Caps the body at half the screen height; longer text scrolls.
        content.setMaxHeight(DensityUtils.getScreenH(mContext) / 2);
        content.setPadding(0, pad / 2, 0, pad / 2);
        card.addView(content);

        TextView goCheck = new TextView(mContext);
        goCheck.setId(R.id.tv_goto_check);
        goCheck.setText("去查看");
        goCheck.setTextSize(16);
        goCheck.setTextColor(Color.WHITE);
        goCheck.setGravity(Gravity.CENTER);
        GradientDrawable okBg = new GradientDrawable();
        okBg.setColor(0xFFFF4A4A);
        okBg.setCornerRadius(DensityUtils.dip2px(mContext, 20));
        goCheck.setBackground(okBg);
        card.addView(goCheck, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(mContext, 40)));

        // The card is four fifths of the screen width, centred across: a 1080 px wide screen gives
        // 864 px with 108 px free on each side. The 16dp top margin starts the card lower than the
        // close icon, which is 32dp tall and sits at the root's top end.
        FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(DensityUtils.getScreenW(mContext) * 4 / 5,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        cardLp.topMargin = DensityUtils.dip2px(mContext, 16);
        root.addView(card, cardLp);

        ImageView close = new ImageView(mContext);
        close.setId(R.id.close_iv);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtils.dip2px(mContext, 32);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        return root;
    }

    /**
     * Called with the clicked view. Only the button navigates, and every call ends in dismiss, so
     * the close icon or any other view just closes the dialog.
     */
    public void onClickedView(View view) {
        if (view.getId() == R.id.tv_goto_check) {
            // Same routing as a home service entry: a mapping of type 1000 or no URL goes through
            // the mapping, any other URL opens as a web page.
            if (!StringUtils.isNullWithTrim(mServiceEntity.getUrl())) {
                // For example, a URL with a mapping whose id is "12" and type is "1000" goes
                // through mappingJumpByOS; the same URL with type "2", a blank id or no mapping at
                // all opens the URL as a web page.
                if (mServiceEntity.getMapping() != null && !StringUtils.isNullWithTrim(mServiceEntity.getMapping().getId())
                        && "1000".equals(mServiceEntity.getMapping().getType())) {
                    MappingUtils.mappingJumpByOS(mContext, mServiceEntity.getTitle(), mServiceEntity.getMapping());
                } else {
                    MappingUtils.mappingJumpTOWeb(mContext, mServiceEntity.getUrl(), mServiceEntity.getTitle());
                }
            } else {
                // With a blank URL the mapping is passed on as it is, with no null check.
                MappingUtils.mappingJumpByOS(mContext, mServiceEntity.getTitle(), mServiceEntity.getMapping());
            }
        }
        dismiss();
    }
}
