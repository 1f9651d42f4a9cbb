package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.AllSearchRecommendTemplatesEntity;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.data.recruit.RecruitWelfareBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.SkinUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;
import java.util.List;

/**
 * This adapter lists search results under sticky section headers: job rows and other information
 * rows. Each has its own holder.
 */
public class AllSearchRecommendListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder>implements StickyHeaderAdapter<AllSearchRecommendListAdater.HeaderHolder> {
    private Context mContext;
    private String keyword;
    private VerticalImageSpan recomImageSpan,toTopImageSpan,mPartTimeImageSpan;
    private int rightMargin;

    /**
     * This holder binds a job search result. It is an inner class because it reads the adapter's
     * context, keyword and image spans.
     */
    public  class JobSearchHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.forjob_item_des_tv)
        TextView forjobItemDesTv;
        @BindView(R.id.forjob_item_price_tv)
        TextView forjobItemPriceTv;
        @BindView(R.id.forjob_item_name_tv)
        TextView forjobItemNameTv;
        @BindView(R.id.forjob_company_flag_layout)
        LinearLayout forJobCompanyFlagLayout;
        @BindView(R.id.forJob_company_tv)
        TextView forjobCompanyTv;
        @BindView(R.id.forjob_flag_layout)
        LinearLayout forJobFlagLayout;
        @BindView(R.id.recruit_search_job_root_layout)
        LinearLayout recruitSearchJobRootLayout;
        private int labelAllWidth;
        public JobSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // This is the row width that the flag labels may fill: the screen width less 30dp. It
            // is computed once per holder, from the screen and not from the laid-out view.
            labelAllWidth=DensityUtils.getScreenW(mContext)- DensityUtils.dip2px(mContext,30);

            recruitSearchJobRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read from the tag when the row is clicked, not when the listener
                    // is created, so a recycled holder opens the item it currently shows.
                    // refreshData sets this tag under the same key.
                    InformationAllSearchItemBean informationAllSearchItemBean= (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if(informationAllSearchItemBean!=null){
                        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext,informationAllSearchItemBean.getId());
                    }
                }
            });
        }

        /**
         * This builds the title with optional top and part-time badges and red keyword matches. It
         * then shows salary, time, company flags, the company name and the job labels.
         */
        public  void refreshData(InformationAllSearchItemBean informationAllSearchItemBean){

            StringBuilder stringBuilder=new StringBuilder();
            if(informationAllSearchItemBean.getTop_flag()==1){
                stringBuilder.append("[#top]");
                stringBuilder.append( " ");
            }
            stringBuilder.append(informationAllSearchItemBean.getTitle());
            // Only job_type "2" gets the part-time badge, appended after the title and a space.
            if("2".equals(informationAllSearchItemBean.getJob_type())){
                stringBuilder.append( " ");
                stringBuilder.append("[#parttime]");
            }
            SpannableString spannableString=new SpannableString(stringBuilder);
            // The placeholder text is covered by an image span. indexOf returns -1 when the
            // placeholder was not appended, so the guard skips the span.
            int  tempTopIndexStart=stringBuilder.indexOf("[#top]");
            int  tempTopIndexEnd=tempTopIndexStart+"[#top]".length();
            if(tempTopIndexStart>=0){
                spannableString.setSpan(toTopImageSpan,tempTopIndexStart,tempTopIndexEnd,1);
            }

            int  partTimeIndexStart=stringBuilder.indexOf("[#parttime]");
            int  partTimeIndexEnd=partTimeIndexStart+"[#parttime]".length();
            if(partTimeIndexStart>=0){
                spannableString.setSpan(mPartTimeImageSpan,partTimeIndexStart,partTimeIndexEnd,1);
            }
            if(!StringUtils.isNullWithTrim(keyword)){
                int  index = 0;
                // Each pass moves the index past the match just coloured, so matches never
                // overlap. For title "aaa" and keyword "aa", only characters 0 to 2 turn red.
                // Offsets are taken from the title alone.
                while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), informationAllSearchItemBean.getTitle().indexOf(keyword,index), informationAllSearchItemBean.getTitle().indexOf(keyword,index)+ keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                }
            }
            forjobItemNameTv.setText(spannableString);
            forjobItemPriceTv.setText(informationAllSearchItemBean.getSalary());
            forjobItemDesTv.setText(DateUtils.formatSharecarShowTime(informationAllSearchItemBean.getReftime()));
            List<RecruitWelfareBean> tempCompanyLabel=informationAllSearchItemBean.getCompanyLabel();
            if(informationAllSearchItemBean.getAttest()==2||(tempCompanyLabel!=null&&tempCompanyLabel.size()>0)){
                // Holders are recycled, so the views from the previous item are cleared before new
                // ones are added.
                forJobCompanyFlagLayout.removeAllViews();
                forJobCompanyFlagLayout.setVisibility(View.VISIBLE);
                // The "认证" badge is added ahead of any company labels when attest is 2.
                if(informationAllSearchItemBean.getAttest()==2){
                    TextView  tempCertTextView=new TextView(mContext);
                    LinearLayout.LayoutParams    tempCertTextViewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    tempCertTextViewParams.rightMargin=5;
                    tempCertTextView.setText("认证");
                    tempCertTextView.setGravity(Gravity.CENTER);
                    tempCertTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                    tempCertTextView.setMaxLines(1);
                    GradientDrawable   tempCertTextViewGradientDrawable= (GradientDrawable) tempCertTextView.getBackground();
                    tempCertTextViewGradientDrawable.setColor(Color.parseColor("#0CC368"));
                    tempCertTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                    // setTextSize(float) takes sp, so 10dp is converted to its sp value first.
                    tempCertTextView.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                    tempCertTextView.setLayoutParams(tempCertTextViewParams);
                    forJobCompanyFlagLayout.addView(tempCertTextView);
                }
                if(tempCompanyLabel!=null&&!tempCompanyLabel.isEmpty()){
                    // No more than three company labels are shown, even if the list is longer.
                    int lableSize=tempCompanyLabel.size()<3?tempCompanyLabel.size():3;
                    for(int i=0;i<lableSize;i++){
                        TextView tempCtv=new TextView(mContext);
                        LinearLayout.LayoutParams   tempCtvParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i!=tempCompanyLabel.size()){
                            tempCtvParams.rightMargin=5;
                        }
                        tempCtv.setText(tempCompanyLabel.get(i).n);
                        tempCtv.setGravity(Gravity.CENTER);
                        tempCtv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tempCtv.setMaxLines(1);
                        if(!StringUtils.isNullWithTrim(tempCompanyLabel.get(i).b)){
                            GradientDrawable   tempCtvBackgroud= (GradientDrawable) tempCtv.getBackground();
                            // b and c hold hex colour digits without a leading '#'.
                            // Color.parseColor throws IllegalArgumentException if the result is
                            // not a valid colour. A blank value keeps the drawable's own fill or
                            // the white text.
                            tempCtvBackgroud.setColor(Color.parseColor("#"+tempCompanyLabel.get(i).b));
                        }
                        tempCtv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if(!StringUtils.isNullWithTrim(tempCompanyLabel.get(i).c)){
                            tempCtv.setTextColor(Color.parseColor("#"+tempCompanyLabel.get(i).c));
                        }
                        tempCtv.setTextSize(DensityUtils.px2sp(mContext,DensityUtils.dip2px(mContext,10)));
                        tempCtv.setLayoutParams(tempCtvParams);
                        forJobCompanyFlagLayout.addView(tempCtv);
                    }
                }
            }else{
                forJobCompanyFlagLayout.setPadding(0,0,0,0);
                forJobCompanyFlagLayout.setVisibility(View.GONE);
            }
            // The company name is highlighted only when both the keyword and the name are
            // non-blank. Otherwise it is shown as plain text.
            if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getCompany_name())){
                SpannableString  companySpannableString=new SpannableString(informationAllSearchItemBean.getCompany_name());
                int  index = 0;
                while(informationAllSearchItemBean.getCompany_name().indexOf(keyword ,index)!= -1){
                    companySpannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                            informationAllSearchItemBean.getCompany_name().indexOf(keyword,index),
                            informationAllSearchItemBean.getCompany_name().indexOf(keyword,index)+keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    index =informationAllSearchItemBean.getCompany_name().indexOf(keyword,index)+keyword.length();
                }
                forjobCompanyTv.setText(companySpannableString);
            }else {
                forjobCompanyTv.setText(informationAllSearchItemBean.getCompany_name());
            }
            List<RecruitWelfareBean> tempLabels=informationAllSearchItemBean.getLabel();
            // An empty or null label list hides the whole flag row.
            if(tempLabels!=null&&tempLabels.size()>0){
                int  tempWidth=0;
                forJobFlagLayout.removeAllViews();
                forJobFlagLayout.setVisibility(View.VISIBLE);
                forJobFlagLayout.setPadding(0,0,0,0);
                int size= tempLabels.size();
                for (int i=0;i<size;i++){
                    // The width check runs before each label is added, so the label that pushes
                    // the running width past the limit is still shown. On the next pass it is
                    // swapped for "...", but only when at least two labels are already shown; a
                    // single wide label stays with no ellipsis. If the list runs out first, no
                    // ellipsis is added.
                    if(tempWidth>labelAllWidth){
                        if(forJobFlagLayout.getChildCount()>1){
                            forJobFlagLayout.removeViewAt(forJobFlagLayout.getChildCount()-1);
                            TextView  moreTv=new TextView(mContext);
                            LinearLayout.LayoutParams   moreParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if(i!=tempLabels.size()){
                                moreParams.rightMargin=5;
                            }
                            moreTv.setText("...");
                            moreTv.setGravity(Gravity.CENTER);
                            moreTv.setMaxLines(1);
                            moreTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
                            moreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
                            moreTv.setLayoutParams(moreParams);
                            forJobFlagLayout.addView(moreTv);
                        }
                        break;
                    }else{
                        TextView tempCtv=new TextView(mContext);
                        LinearLayout.LayoutParams   tempCtvParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if(i!=tempLabels.size()){
                            tempCtvParams.rightMargin=5;
                        }
                        tempCtv.setText(tempLabels.get(i).n);
                        tempCtv.setGravity(Gravity.CENTER);
                        tempCtv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tempCtv.setMaxLines(1);
                        if(!StringUtils.isNullWithTrim(tempLabels.get(i).b)){
                            GradientDrawable   tempCtvBackgroud= (GradientDrawable) tempCtv.getBackground();
                            tempCtvBackgroud.setColor(Color.parseColor("#"+tempLabels.get(i).b));
                        }
                        tempCtv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        if(!StringUtils.isNullWithTrim(tempLabels.get(i).c)){
                            tempCtv.setTextColor(Color.parseColor("#"+tempLabels.get(i).c));
                        }
                        tempCtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
                        tempCtv.setLayoutParams(tempCtvParams);
                        forJobFlagLayout.addView(tempCtv);
                        // This is a rough width estimate, not a measurement: 10dp per character,
                        // plus 10dp, plus the 5px right margin. For example, if dip2px(10) gives
                        // 20, a 4-character label adds 20*4+20+5 = 105 toward labelAllWidth.
                        tempWidth=tempWidth+DensityUtils.dip2px(mContext,10)*tempCtv.getText().length()+DensityUtils.dip2px(mContext,10)+5;
                    }
                }
            }else{
                forJobFlagLayout.setPadding(0,0,0,0);
                forJobFlagLayout.setVisibility(View.GONE);
            }
            recruitSearchJobRootLayout.setTag(R.id.selected_position,informationAllSearchItemBean);
        }
    }


    /**
     * This holder binds the non-job search results. The layout and price format are chosen by the
     * classify value.
     */
    class InformationOtherViewHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public TextView titleTv;
        public TextView addressTv;
        public TextView priceTv;
        public LinearLayout parentLayout;
        public ImageView videoIv;
        public TextView  infotypeTv;
        public InformationOtherViewHolder(View itemView) {
            super(itemView);
            headIv= (ImageView) itemView.findViewById(R.id.used_item_img);
            titleTv= (TextView) itemView.findViewById(R.id.used_item_title);
            addressTv= (TextView) itemView.findViewById(R.id.used_item_address);
            priceTv= (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout= (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIv= (ImageView) itemView.findViewById(R.id.video_play_iv);
            infotypeTv= (TextView) itemView.findViewById(R.id.info_type_tv);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener uses the plain view tag, which refreshData sets as its last
                    // step.
                    InformationAllSearchItemBean informationAllSearchItemBean= (InformationAllSearchItemBean) v.getTag();
                    int tempClassify=0;
                    // A blank or non-numeric classify falls back to 0. That maps to the default
                    // detail type 3.
                    if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getClassify())){
                        try{
                            tempClassify=Integer.parseInt(informationAllSearchItemBean.getClassify());
                        }catch (Exception e){
                            tempClassify=0;
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(mContext,informationAllSearchItemBean.getId(),getSwitchInformationType(tempClassify));
                }
            });
        }
        //设置信息类型按钮信息
        private void setInfoTypeBtn(TextView infotypeTv) {
            int tempCorner= DensityUtils.dip2px(BaseApplication.getInstance(),2);
            int tempUseColor= SkinUtils.getInstance().getThemeColor();
            int tempDefaultColor=mContext.getResources().getColor(R.color.transparent);
            float tempCornerRadius=tempCorner;
            Drawable tempDrawable= GradientDrawableUtils.getRectangleShapDrawable(tempDefaultColor,DensityUtils.dip2px(mContext,1),
                    tempUseColor,0,0,tempCornerRadius,tempCornerRadius,tempCornerRadius,tempCornerRadius);
            infotypeTv.setBackground(tempDrawable);
            infotypeTv.setTextColor(tempUseColor);
        }
        /**
         * Classify 7 shows district and mileage with a sale price. Classify 6 shows district and
         * the old value. Every other value shows district, room layout and area.
         */
        public  void  refreshData(final InformationAllSearchItemBean informationAllSearchItemBean){
            infotypeTv.setText(informationAllSearchItemBean.getType_name());
            setInfoTypeBtn(infotypeTv);
            int tempClassify=0;
            if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getClassify())){
                try{
                    tempClassify=Integer.parseInt(informationAllSearchItemBean.getClassify());
                }catch (Exception e){
                    tempClassify=0;
                }
            }
            // The classify value is parsed again here, the same way as in the click listener, so
            // both agree on the type.
            if (tempClassify==7){
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);
                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }
                //地址
                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                    addressStr +="/";
                }
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getMileage())){
                    addressStr+= MoneysymbolUtils.getInformationMileageValue(informationAllSearchItemBean.getMileage());
                }
                addressTv.setText(addressStr);

                priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
            }else
            if (tempClassify==6){
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);

                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }
                //地址
                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                    addressStr +="/";
                }
                addressStr +=Utils.fromatSecondHandOldValue(informationAllSearchItemBean.getOld());
                addressTv.setText(addressStr);
            }else{
                BitmapManager.get().display(headIv,informationAllSearchItemBean.getImage());
                //标题
                recomFlag(informationAllSearchItemBean,titleTv);

                //是否有视频
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getVideo())){
                    videoIv.setVisibility(View.VISIBLE);
                }else{
                    videoIv.setVisibility(View.GONE);
                }

                String addressStr="";
                if(!StringUtils.isNullWithTrim(informationAllSearchItemBean.getDistrict())){
                    addressStr += informationAllSearchItemBean.getDistrict();
                }
                //类型3、4、5以外显示户型信息
                if(tempClassify!=3&&tempClassify!=4&&tempClassify!=5){
                    if(addressStr.length()>0){
                        addressStr += "/";
                    }
                    addressStr +=informationAllSearchItemBean.getRoom();
                    addressStr +="室";
                    addressStr +=informationAllSearchItemBean.getHall();
                    addressStr +="厅";
                    addressStr +=informationAllSearchItemBean.getBathroom();
                    addressStr +="卫";
                }
                if(addressStr.length()>0){
                    addressStr+="/";
                }
                addressStr +=informationAllSearchItemBean.getHousing_area();
                addressStr +="㎡";


                // For classify 5, "无门店" replaces the whole address when both isoutlet and
                // islightning are 0.
                if(tempClassify==5&&informationAllSearchItemBean.getIsoutlet()==0&&informationAllSearchItemBean.getIslightning()==0){
                    addressTv.setText("无门店");
                }else{
                    addressTv.setText(addressStr);
                }
                // Classify 4 and 5 use the transfer price format and classify 1 uses the sale
                // format. All other values here, including 0, use the lease format.
                if(tempClassify==1||tempClassify==5||tempClassify==4){
                    if(tempClassify==5||tempClassify==4){
                        priceTv.setText(MoneysymbolUtils.getInformationTransferValue(informationAllSearchItemBean.getCurrent_price()));
                    }else{
                        priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(informationAllSearchItemBean.getCurrent_price()));
                    }

                }else{
                    priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(informationAllSearchItemBean.getCurrent_price()));
                }
            }

            parentLayout.setTag(informationAllSearchItemBean);
        }

        /**
         * When recommend is 1, the title is prefixed with "[#recom] " and the placeholder is drawn
         * as the recommend image. Otherwise only the keyword is highlighted, or the plain title is
         * shown if the keyword or title is blank.
         */
        private void recomFlag(InformationAllSearchItemBean informationAllSearchItemBean,TextView  item_title_tv){
            if(informationAllSearchItemBean.getRecommend()==1){
                StringBuilder stringBuilder=new StringBuilder();
                stringBuilder.append("[#recom]");
                stringBuilder.append( " ");
                stringBuilder.append(informationAllSearchItemBean.getTitle());
                SpannableString spannableString=new SpannableString(stringBuilder);
                int  indexStart=stringBuilder.indexOf("[#recom]");
                int  indexEnd=indexStart+"[#recom]".length();
                if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getTitle())){
                    int  index = 0;
                    while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), informationAllSearchItemBean.getTitle().indexOf(keyword,index), informationAllSearchItemBean.getTitle().indexOf(keyword,index)+ keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                    }
                }
                if(indexStart>=0){
                    spannableString.setSpan(recomImageSpan,indexStart,indexEnd,1);
                    item_title_tv.setText(spannableString);
                }
            }else{
                if(!StringUtils.isNullWithTrim(keyword)&&!StringUtils.isNullWithTrim(informationAllSearchItemBean.getTitle())){
                    SpannableString  spannableString=new SpannableString(informationAllSearchItemBean.getTitle());
                    int  index = 0;
                    while(informationAllSearchItemBean.getTitle().indexOf(keyword ,index)!= -1){
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)),
                                informationAllSearchItemBean.getTitle().indexOf(keyword,index),
                                informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        index =informationAllSearchItemBean.getTitle().indexOf(keyword,index)+keyword.length();
                    }
                    item_title_tv.setText(spannableString);
                }else{
                    item_title_tv.setText(informationAllSearchItemBean.getTitle());
                }
            }
        }
        // 将分类值转换为详情页的信息类型
        private int getSwitchInformationType(int type) {
            int tempInformationType;
            switch (type) {
                case 2:
                    tempInformationType = 2;
                    break;
                case 3:
                    tempInformationType = 6;
                    break;
                case 4:
                    tempInformationType = 8;
                    break;
                case 5:
                    tempInformationType = 9;
                    break;
                case 6:
                    tempInformationType = 7;
                    break;
                case 7:
                    tempInformationType = 5;
                    break;
                case 8:
                    tempInformationType = 4;
                    break;
                default:
                    tempInformationType = 3;
                    break;

            }
            return tempInformationType;
        }
    }
    /**
     * This is the sticky section header. Clicking it passes the section's head template to the
     * page-switch callback.
     */
    class HeaderHolder extends RecyclerView.ViewHolder{
        public View moreItemLayout;
        public TextView headernameTv,keywordTv;
        public HeaderHolder(View view){
            super(view);
            moreItemLayout=view.findViewById(R.id.item_more_btn);
            headernameTv= (TextView) view.findViewById(R.id.item_name);
            keywordTv= (TextView) view.findViewById(R.id.item_keyword);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllSearchRecommendTemplatesEntity allSearchRecommendTemplatesEntity= (AllSearchRecommendTemplatesEntity) v.getTag(R.id.selected_position);
                    // Nothing happens if the header has no entity tag or no callback has been set.
                    if(allSearchRecommendTemplatesEntity!=null){
                        int headerRemplate=allSearchRecommendTemplatesEntity.getHeadTemplate();
                        if(onPageSwitchCallBack!=null){
                            onPageSwitchCallBack.onCallBack(headerRemplate);
                        }
                    }
                }
            });
        }
    }
}
