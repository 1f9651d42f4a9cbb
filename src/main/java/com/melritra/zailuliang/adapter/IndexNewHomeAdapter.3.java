package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.OsServiceItemMoreActivity;
import com.melritra.zailuliang.activity.RecommendShopListActivity;
import com.melritra.zailuliang.activity.forum.ForumMappingJumpIndexActivity;
import com.melritra.zailuliang.activity.groupbuying.GroupBuyingActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificMainActivity;
import com.melritra.zailuliang.activity.information.house.InformationHouseMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMainActivity;
import com.melritra.zailuliang.activity.limittime.LimittimeGoodsActivity;
import com.melritra.zailuliang.activity.recruit.RecruitListActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.AppHomeTemplatesEntity;
import com.melritra.zailuliang.data.HomeResultBean;
import com.melritra.zailuliang.enums.TemplateType;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.view.HomeModularTitlerView;

/**
 * Binds home-page template items onto views that RecyclerView reuses, so every visual state a bind
 * sets has to be set again on the next bind.
 */
public class IndexNewHomeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private HomeResultBean homeResultBean;
    private BitmapManager mImageLoader = BitmapManager.get();


    //论坛模块
    public void setBBS(AppHomeTemplatesEntity item , View convertView , final TemplateType templateType) {

        // Only the last item of a forum block gets rounded bottom corners and loses its bottom
        // divider. Because views are recycled, the non-last branch must put back the plain white
        // background and the visible divider.
        View bbsView = null;
        View lastBottomeLine = null;
        //是否决定圆角
        boolean radius = item.isLast() ? true : false;
        // Both branches pick the same views for each template type. Types not listed leave both
        // views null, and nothing is changed.
        if (radius) {

            switch (templateType) {

                case BBS_POST://发帖
                    bbsView = convertView.findViewById(R.id.llayout_theme);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_HD://活动
                    bbsView = convertView.findViewById(R.id.llayout_post_vote);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_VOTE_TYPE:
                case BBS_SPROT_TYPE:
                case BBS_THEME_PICTURE:
                case BBS_THEME_VIDEO:
                case BBS_THEME_TXT:
                    bbsView = convertView.findViewById(R.id.root_ll);
                    lastBottomeLine = convertView.findViewById(R.id.view_1);
                    break;
            }
            if (bbsView != null) {

                int normalColor = mContext.getResources().getColor(R.color.white);
                float cornerRadius = mContext.getResources().getDimension(R.dimen.home_modular_layout_cornerradius);
                // only the last two corners are rounded
                bbsView.setBackgroundDrawable(GradientDrawableUtils.getRectangleShapDrawable(normalColor,
                        0, 0, 0, 0, 0.0F, 0.0F, cornerRadius, cornerRadius));

            }
            if (lastBottomeLine != null) {

                lastBottomeLine.setVisibility(View.GONE);
            }
        } else {
            // This resets a view that may have been bound earlier as a last item. Without it, that
            // view would keep its rounded corners and hidden line.
            switch (templateType) {
                case BBS_POST://发帖
                    bbsView = convertView.findViewById(R.id.llayout_theme);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_HD://活动
                    bbsView = convertView.findViewById(R.id.llayout_post_vote);
                    lastBottomeLine = convertView.findViewById(R.id.dividing_line);
                    break;

                case BBS_VOTE_TYPE:
                case BBS_SPROT_TYPE:
                case BBS_THEME_PICTURE:
                case BBS_THEME_VIDEO:
                case BBS_THEME_TXT:
                    bbsView = convertView.findViewById(R.id.root_ll);
                    lastBottomeLine = convertView.findViewById(R.id.view_1);
                    break;
            }
            if (bbsView != null) {

                bbsView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            if (lastBottomeLine != null) {
                lastBottomeLine.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * When cityStatus is 2, an empty image URL shows the title and description layout instead of
     * the image. For any other status, the title is hidden and the image view is always visible,
     * but it is loaded only when the URL is not blank.
     */
    public void setCityNewsHeadline(AppHomeTemplatesEntity item , View convertView , int cityStatus) {
        ImageView img = (ImageView) convertView.findViewById(R.id.home_br_img);
        if (cityStatus == 2) {
            if (StringUtils.isNullWithTrim(item.getImg())) {
                convertView.findViewById(R.id.home_br_Rl).setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(R.id.home_br_dis)).setText(item.getDesp());
                img.setVisibility(View.GONE);
                TextView textView = ((TextView) convertView.findViewById(R.id.home_br_name));
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getTitle());
                View tips = convertView.findViewById(R.id.home_br_tips);
                float cornerRadius = DensityUtils.dip2px(mContext, 2.0F);
                int color = mContext.getResources().getColor(R.color.red_dark);
                // This tip always uses red_dark, unlike setHeadline, which takes its tip color
                // from the caller.
                tips.setBackground(GradientDrawableUtils.getRectangleShapDrawable(color,
                        0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            } else {
                convertView.findViewById(R.id.home_br_Rl).setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                // The banner size comes from the screen width. For example, a 1080 px screen gives
                // a width of 583 px (1080 × 0.54, truncated) and a height of 116 px (583 × 0.2).
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.54F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.2F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        } else {

            ((TextView) convertView.findViewById(R.id.home_br_name)).setVisibility(View.GONE);
            if (StringUtils.isNullWithTrim(item.getImg())) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.VISIBLE);
                // For example, a 1080 px screen gives a width of 383 px (1080 × 0.355) and a
                // height of 117 px (383 × 0.307). Both values are truncated to int.
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.355F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.307F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        }


    }
    //个性化模块带图头部图片
    public void setHeadline(AppHomeTemplatesEntity item , final TemplateType templateType , View convertView , final int tipColor) {

        // Layouts without the title view fall back to the banner image and text views handled in
        // the else branch.
        HomeModularTitlerView mHomeModularTitlerView =
                (HomeModularTitlerView)
                        convertView.findViewById(R.id.home_moudular_title);

        if (mHomeModularTitlerView != null) {
            //设置标题的显示
            if (StringUtils.isNullWithTrim(item.getImg())) {

                mHomeModularTitlerView.setTitle(item.getTitle());
                mHomeModularTitlerView.setDescription(item.getDesp());
                mHomeModularTitlerView.setTitleTipColor(tipColor);
            } else {
                mHomeModularTitlerView.setTitleIcon(item.getImg());
            }


            if (templateType == TemplateType.OS) {
                // The button is hidden first so that a recycled view does not keep it from an
                // earlier bind. It comes back only when the service list has more entries than the
                // item's count. A null list leaves it hidden.
                mHomeModularTitlerView.hideMoreBtn();
                if (homeResultBean.getmServiceList() != null) {
                    if (homeResultBean.getmServiceList().size() > item.getCnt()) {
                        mHomeModularTitlerView.showMoreBtn();
                    }
                }
            }

            // A new callback replaces the old one on every bind, so the click always uses the
            // current templateType.
            mHomeModularTitlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreCallBack() {
                @Override
                public void onClick() {

                    if (templateType != null) {
                        // dispatched by the template's ordinal
                        switch (templateType.ordinal()) {
                            // These case numbers are TemplateType ordinals, so reordering or
                            // inserting enum constants changes which screen opens. Ordinals not
                            // listed do nothing. Ordinals 9 and 31 share the forum screen, and 15
                            // and 27 share the recruit list.
                            case 2:
                                Intent intent = new Intent();
                                intent.setClass(mContext, OsServiceItemMoreActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case 4:
                                Intent recommendshop = new Intent(mContext, RecommendShopListActivity.class);
                                mContext.startActivity(recommendshop);
                                break;
                            case 7:
                                SecondHandMainActivity.launchActivity(mContext);
                                break;
                            case 8:
                                InformationHouseMainActivity.launchActivity(mContext, 2);
                                break;
                            case 9:
                            case 31:
                                IntentUtils.showActivity(mContext, ForumMappingJumpIndexActivity.class);
                                break;
                            case 10:
                                IntentUtils.showActivity(mContext, GroupBuyingActivity.class, 0);
                                break;
                            case 17:
                                IntentUtils.showActivity(mContext, LimittimeGoodsActivity.class);
                                break;
                            case 15:
                            case 27:
                                RecruitListActivity.launcher(mContext);
                                break;
                            case 21:
                                InformationHouseMainActivity.launchActivity(mContext, 3);
                                break;
                            case 22:
                                InformationHouseMainActivity.launchActivity(mContext, 6);
                                break;
                            case 23:
                                InformationHouseMainActivity.launchActivity(mContext, 8);
                                break;
                            case 24:
                                InformationHouseMainActivity.launchActivity(mContext, 9);
                                break;
                            case 25:
                                CarSpecificMainActivity.launchActivity(mContext);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        } else {
            final ImageView img = (ImageView) convertView.findViewById(R.id.home_br_img);
            final RelativeLayout mRelativeLayout = (RelativeLayout) convertView.findViewById(R.id
                    .home_br_Rl);
            //不带图的情况
            if (StringUtils.isNullWithTrim(item.getImg())) {
                img.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                TextView name = ((TextView) convertView.findViewById(R.id.home_br_name));
                TextView dis = ((TextView) convertView.findViewById(R.id.home_br_dis));
                name.setText(item.getTitle());
                dis.setText(item.getDesp());
                View tips = convertView.findViewById(R.id.home_br_tips);
                float cornerRadius = DensityUtils.dip2px(mContext, 2.0F);
                tips.setBackground(GradientDrawableUtils.getRectangleShapDrawable(tipColor,
                        0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius));
            } else {
                img.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.GONE);
                //如果有图片的情况
                int width =
                        (int) (BaseApplication.getInstance().mScreenW * 0.54F);
                img.getLayoutParams().width = width;
                img.getLayoutParams().height = (int) (width * 0.2F);
                mImageLoader.displayWithNoLoadBitmap(img, item.getImg());
            }
        }
    }
}
