/*
 * Displays mixed search results across listing categories in a RecyclerView, each row picking one
 * of three layouts from its bean's classify string and each section header naming the category.
 * getItemViewType decides the layout, onCreateViewHolder inflates it and onBindViewHolder fills
 * it, marking every keyword match in red and covering placeholder tags with image spans for
 * recommended and part-time items. getHeaderId and onBindHeaderViewHolder feed the
 * StickyHeaderAdapter side, keyed by the parsed classify. Row and header clicks read a bean or
 * position stored as a view tag at bind time, so a view must be bound before its click can open a
 * detail or category screen.
 */
package com.melritra.zailuliang.adapter.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.information.InformationPublicDetailActivity;
import com.melritra.zailuliang.activity.information.car.CarSpecificMainActivity;
import com.melritra.zailuliang.activity.information.house.InformationHouseMainActivity;
import com.melritra.zailuliang.activity.information.secondhand.SecondHandMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.melritra.zailuliang.activity.recruit.RecruitMainActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.core.utils.Utils;
import com.melritra.zailuliang.data.information.InformationAllSearchItemBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.widget.VerticalImageSpan;
import com.melritra.zailuliang.widget.recyleview.StickyHeaderAdapter;

import java.util.List;

public class InformationAllSearchListAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<InformationAllSearchListAdater.HeaderHolder> {

    // 信息类型
    public static final int HOUSE_SELL_TYPE = 1; // 二手房出售
    public static final int HOUSE_LEASE_TYPE = 2; // 房屋出租
    public static final int SHOP_RENTAL_TYPE = 3; // 商铺出租
    public static final int STORE_TRANSFER_TYPE = 4; // 商铺转让
    public static final int BUSINESS_TRANSFER_TYPE = 5; // 生意转让
    public static final int SECOND_HAND_TYPE = 6; // 二手市场
    public static final int CAR_TYPE = 7; // 二手车
    public static final int RECRUIT_TYPE = 8; // 招聘

    /**
     * Classify marker for a placeholder row; getItemViewType matches its string form "-999" and
     * gives the empty layout, which is shown with nothing bound.
     */
    public static final int NULL_TYPE = -999; // 标记为空

    /**
     * Layout ids returned by getItemViewType; they are separate from the category codes above, so
     * TYPE_RECRUIT is 3 while RECRUIT_TYPE is 8.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;
    private static final int TYPE_RECRUIT = 3;//招聘条目
    private static final int TYPE_NULL = 4;//空提示

    /**
     * Placeholder text that recomFlag puts before the title and then covers with recomImageSpan so
     * the image is drawn in its place; its 8 characters shift every title index.
     */
    private static final String INFORMATION_RECOM_FLAG = "[#recom]";//推荐标签
    /**
     * Placeholder appended after a part-time job title and covered by mPartTimeImageSpan.
     */
    private static final String PRAT_TIME_FLAG = "[#parttime]";//兼职标签

    /**
     * Held by reference, not copied; setDataBeans swaps it without any notify call, so the caller
     * has to refresh the adapter itself.
     */
    private List<InformationAllSearchItemBean> dataBeans;
    /**
     * Search term marked in red in titles and company names; null or whitespace-only turns the
     * marking off.
     */
    private String keyword;
    private Context mContext;
    private LayoutInflater mInflater;
    private View.OnClickListener clickListener;
    private View.OnClickListener mHeadClickListener;
    /**
     * One span instance per tag, reused by every row that shows that tag.
     */
    private VerticalImageSpan recomImageSpan;
    private Drawable recomDrawable;
    private VerticalImageSpan mPartTimeImageSpan;

    private boolean bottomShow = true;

    public InformationAllSearchListAdater(Context mContext, List<InformationAllSearchItemBean> beans) {
        this.dataBeans = beans;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // A drawable draws within its bounds, so the recommend image gets its natural size before
        // it is wrapped in a span.
        recomDrawable = mContext.getResources().getDrawable(R.drawable.information_recom_flag_iv);
        recomDrawable.setBounds(0, 0, recomDrawable.getIntrinsicWidth(), recomDrawable.getIntrinsicHeight());
        recomImageSpan = new VerticalImageSpan(recomDrawable);
        Drawable partTimeDrawable = mContext.getResources().getDrawable(R.drawable.recruit_parttime_img);
        // The part-time image is scaled to 15 dp tall keeping its aspect ratio: a 60x30 drawable
        // with ptHeight 45 px gets ptWidth 60*45/30 = 90.
        int ptHeight = DensityUtils.dip2px(mContext, 15);
        int ptWidth = partTimeDrawable.getMinimumWidth() * ptHeight / partTimeDrawable.getMinimumHeight();
        partTimeDrawable.setBounds(0, 0, ptWidth, ptHeight);
        mPartTimeImageSpan = new VerticalImageSpan(partTimeDrawable);
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

    public String getKeyword(){
        return keyword;
    }

    public void setBottomViewShow(boolean show){
        this.bottomShow = show;
    }

    public List<InformationAllSearchItemBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<InformationAllSearchItemBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setmHeadClickListener(View.OnClickListener mHeadClickListener) {
        this.mHeadClickListener = mHeadClickListener;
    }

    /**
     * No range check, so a pos outside the list throws as List.get does.
     */
    public InformationAllSearchItemBean getItemObj(int pos) {
        return dataBeans.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the classify strings "8" and "-999" pick special layouts; every other value, null
        // included, gives TYPE_NORMAL, because the constant's string is the receiver of equals.
        InformationAllSearchItemBean bean = getItemObj(position);
        if (String.valueOf(RECRUIT_TYPE).equals(bean.getClassify())) {
            return TYPE_RECRUIT;
        } else if (String.valueOf(NULL_TYPE).equals(bean.getClassify())) {
            return TYPE_NULL;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind call is made for it.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    /**
     * Writes the item title into textView with keyword matches in red and, when recommend is 1,
     * the recommend image in front. The recommended text is the tag, a space, then the title, so
     * each title match is shifted by the tag length plus one.
     */
    private void recomFlag(InformationAllSearchItemBean bean, TextView textView) {
        if (bean.getRecommend() == 1) {// 添加推荐标签
            StringBuilder sb = new StringBuilder();
            sb.append(INFORMATION_RECOM_FLAG);
            sb.append(" ");
            sb.append(bean.getTitle());
            SpannableString spann = new SpannableString(sb);
            // The tag was appended first, so spmStart is 0 and spmEnd 8; the check further down
            // therefore always passes and the text gets set.
            int spmStart = sb.indexOf(INFORMATION_RECOM_FLAG);
            int spmEnd = spmStart + INFORMATION_RECOM_FLAG.length();
            // 高亮（标题位于标签和空格之后）
            if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.getTitle())) {
                // With the 8-character tag and one space, title index 0 sits at index 9 of the
                // spanned text.
                int titleOffset = spmEnd + 1;
                int start = 0;
                // Each pass marks one match and resumes after it, so matches never overlap: title
                // "flat flat" with keyword "flat" marks title ranges 0-4 and 5-9, i.e. 9-13 and
                // 14-18 after the tag, then indexOf returns -1 and the loop ends.
                while (bean.getTitle().indexOf(keyword, start) != -1) {
                    spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), titleOffset + bean.getTitle().indexOf(keyword, start), titleOffset + bean.getTitle().indexOf(keyword, start) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getTitle().indexOf(keyword, start) + keyword.length();
                }
            }
            if (spmStart >= 0) {
                spann.setSpan(recomImageSpan, spmStart, spmEnd, 1);
                textView.setText(spann);
            }
        } else {//普通显示
            // Without the tag, title indices are used as they are; with no keyword or no title the
            // plain title is set.
            if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(bean.getTitle())) {
                SpannableString spann = new SpannableString(bean.getTitle());
                int start = 0;
                while (bean.getTitle().indexOf(keyword, start) != -1) {
                    spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), bean.getTitle().indexOf(keyword, start), bean.getTitle().indexOf(keyword, start) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = bean.getTitle().indexOf(keyword, start) + keyword.length();
                }
                textView.setText(spann);
            } else {
                textView.setText(bean.getTitle());
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recruit rows use the job layout and return early, empty-marker rows return with nothing
        // to bind, and all others fill the shared ViewHolder with a branch per category.
        int itemType = getItemViewType(position);
        if (itemType == TYPE_RECRUIT) {//招聘条目
            JobSearchHolder mViewHolder = (JobSearchHolder) holder;
            InformationAllSearchItemBean obj = getItemObj(position);
            StringBuilder sb = new StringBuilder();
            sb.append(obj.getTitle());
            // Job type "2" appends a space and the part-time tag after the title; any other value
            // leaves the title alone, so spmStart below is -1 and no image span is added.
            if ("2".equals(obj.getJob_type())) {//兼职
                sb.append(" ");
                sb.append(PRAT_TIME_FLAG);
            }
            SpannableString spann = new SpannableString(sb);
            int spmStart = sb.indexOf(PRAT_TIME_FLAG);
            int spmEnd = spmStart + PRAT_TIME_FLAG.length();
            if (spmStart >= 0) {
                spann.setSpan(mPartTimeImageSpan, spmStart, spmEnd, 1);
            }
            // 高亮
            if (!StringUtils.isNullWithTrim(keyword)) {
                int start = 0;
                while (obj.getTitle().indexOf(keyword, start) != -1) {
                    spann.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), obj.getTitle().indexOf(keyword, start), obj.getTitle().indexOf(keyword, start) + keyword.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = obj.getTitle().indexOf(keyword, start) + keyword.length();
                }
            }
            mViewHolder.forjobItemNameTv.setText(spann);
            mViewHolder.forjobItemPriceTv.setText(obj.getSalary());
            mViewHolder.forjobItemDesTv.setText(DateUtils.formatSharecarShowTime(obj.getReftime()));
            // 高亮
            if (!StringUtils.isNullWithTrim(keyword) && !StringUtils.isNullWithTrim(obj.getCompany_name())) {
                int start = 0;
                SpannableString spanName = new SpannableString(obj.getCompany_name());
                while (obj.getCompany_name().indexOf(keyword, start) != -1) {
                    spanName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red)), obj.getCompany_name().indexOf(keyword, start),
                            obj.getCompany_name().indexOf(keyword, start) + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = obj.getCompany_name().indexOf(keyword, start) + keyword.length();
                }
                mViewHolder.forjobCompanyTv.setText(spanName);
            } else {
                mViewHolder.forjobCompanyTv.setText(obj.getCompany_name());
            }
            // The bean is stored on the root layout so its click listener can open the job detail
            // by the bean's id without needing the position.
            mViewHolder.recruitSearchJobRootLayout.setTag(R.id.selected_position, obj);
            return;
        }
        // Empty-marker rows show their inflated layout unchanged.
        if (itemType == TYPE_NULL) {
            return;
        }

        ViewHolder mViewHolder = (ViewHolder) holder;
        InformationAllSearchItemBean obj = getItemObj(position);
        // A blank or non-numeric classify stays 0 and falls to the last branch, which lays the row
        // out like a house listing.
        int classify = 0;
        if (!StringUtils.isNullWithTrim(obj.getClassify())) {
            try {
                classify = Integer.parseInt(obj.getClassify());
            } catch (Exception e) {
            }
        }
        // Car rows: the address line is the district and a slash, then the formatted mileage; the
        // price uses the house-sale format.
        if (classify == CAR_TYPE) {// 二手车
            // 加载图片
            BitmapManager.get().display(mViewHolder.headIv, obj.getImage());
            // 是否显示推荐标志
            recomFlag(obj, mViewHolder.titleTv);
            // 是否可播放视频
            if (!StringUtils.isNullWithTrim(obj.getVideo())) {
                mViewHolder.videoIv.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.videoIv.setVisibility(View.GONE);
            }
            // 设置地址
            String addreStr = "";
            if (!StringUtils.isNullWithTrim(obj.getDistrict())) {
                addreStr = addreStr + obj.getDistrict();
                addreStr = addreStr + "/";
            }
            if (!StringUtils.isNullWithTrim(obj.getMileage())) {
                addreStr = addreStr + MoneysymbolUtils.getInformationMileageValue(obj.getMileage());
            }
            mViewHolder.addressTv.setText(addreStr);
            // 设置价格
            mViewHolder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(obj.getCurrent_price()));
            // The position becomes the tag that the ViewHolder click listener reads back to fetch
            // the bean.
            mViewHolder.parentLayout.setTag(position);
        } else if (classify == SECOND_HAND_TYPE) {// 二手市场
            // 加载图片
            BitmapManager.get().display(mViewHolder.headIv, obj.getImage());
            // 设置价格
            mViewHolder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(obj.getCurrent_price()));
            // 是否显示推荐标志
            recomFlag(obj, mViewHolder.titleTv);
            // 是否可播放视频
            if (!StringUtils.isNullWithTrim(obj.getVideo())) {
                mViewHolder.videoIv.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.videoIv.setVisibility(View.GONE);
            }
            // 设置地址
            String addreStr = "";
            if (!StringUtils.isNullWithTrim(obj.getDistrict())) {
                addreStr = addreStr + obj.getDistrict();
                addreStr = addreStr + "/";
            }
            // Second-hand rows end the address line with the item's condition as formatted by
            // Utils, after the optional district and slash.
            addreStr = addreStr + Utils.fromatSecondHandOldValue(obj.getOld());
            mViewHolder.addressTv.setText(addreStr);
            mViewHolder.parentLayout.setTag(position);
        } else {
            // 加载图片
            BitmapManager.get().display(mViewHolder.headIv, obj.getImage());
            // 是否显示推荐标志
            recomFlag(obj, mViewHolder.titleTv);
            // 是否可播放视频
            if (!StringUtils.isNullWithTrim(obj.getVideo())) {
                mViewHolder.videoIv.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.videoIv.setVisibility(View.GONE);
            }
            // 设置地址
            String addreStr = "";
            if (!StringUtils.isNullWithTrim(obj.getDistrict())) {
                addreStr = addreStr + obj.getDistrict();
            }
            // 商铺不显示房间信息
            if (classify != SHOP_RENTAL_TYPE && classify != STORE_TRANSFER_TYPE && classify != BUSINESS_TRANSFER_TYPE) {
                // The slash goes only between parts, so with no district the line starts with the
                // room count.
                if (addreStr.length() > 0) {
                    addreStr = addreStr + "/";
                }
                addreStr = addreStr + obj.getRoom();
                addreStr = addreStr + "室";
                addreStr = addreStr + obj.getHall();
                addreStr = addreStr + "厅";
                addreStr = addreStr + obj.getBathroom();
                addreStr = addreStr + "卫";
            }
            if (addreStr.length() > 0) {
                addreStr = addreStr + "/";
            }
            addreStr = addreStr + obj.getHousing_area();
            addreStr = addreStr + "㎡";
            // A business transfer with both isoutlet and islightning at 0 shows "无门店" in place of
            // the built address.
            if (classify == BUSINESS_TRANSFER_TYPE && obj.getIsoutlet() == 0 && obj.getIslightning() == 0) {
                mViewHolder.addressTv.setText("无门店");
            } else {
                mViewHolder.addressTv.setText(addreStr);
            }
            // 设置价格
            if (classify == HOUSE_SELL_TYPE || classify == BUSINESS_TRANSFER_TYPE || classify == STORE_TRANSFER_TYPE) {//二手房出售  转让
                if (classify == BUSINESS_TRANSFER_TYPE || classify == STORE_TRANSFER_TYPE) {//转让
                    mViewHolder.priceTv.setText(MoneysymbolUtils.getInformationTransferValue(obj.getCurrent_price()));
                } else {
                    mViewHolder.priceTv.setText(MoneysymbolUtils.getInformationHouseSellValue(obj.getCurrent_price()));
                }
            } else {
                mViewHolder.priceTv.setText(MoneysymbolUtils.getInformationHouseLeaseValue(obj.getCurrent_price()));
            }
            mViewHolder.parentLayout.setTag(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //招聘条目
        if (viewType == TYPE_RECRUIT) {
            View rootView = mInflater.inflate(R.layout.recruit_item_job_search_layout, parent, false);
            return new JobSearchHolder(rootView);
        }else if (viewType == TYPE_NULL) {
            View rootView = mInflater.inflate(R.layout.csl_item_tab_home_empty, null);
            return new EmptyViewHolder(mContext, rootView);
        }
        // Any view type other than recruit or empty, which in practice is TYPE_NORMAL, gets the
        // shared listing layout.
        View rootView = mInflater.inflate(R.layout.information_item_public_layout, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public long getHeaderId(int position) {
        // The position is clamped into the list range before indexing, so a position past the end
        // reuses the last item's header id.
        if (position >= dataBeans.size()) {
            position = dataBeans.size() - 1;
        } else if (position < 0) {
            position = 0;
        }
        InformationAllSearchItemBean bean = dataBeans.get(position);
        long classify = 0;
        // The header id is the numeric classify, 0 when blank or non-numeric, so neighbouring
        // items of one category return equal ids.
        if (!StringUtils.isNullWithTrim(bean.getClassify())) {
            try {
                classify = Long.parseLong(bean.getClassify());
            } catch (Exception e) {
            }
        }
        return classify;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = mInflater.inflate(R.layout.information_allsearch_listcontentheader_item, parent, false);
        return new HeaderHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // A position past the data hides the header view instead of reading the list.
        if (position >= dataBeans.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            InformationAllSearchItemBean bean = dataBeans.get(position);
            // A blank type name marks the guessed-results section: the more button is hidden and a
            // fixed no-result prompt is shown in base_txt_three_color.
            if (StringUtils.isNullWithTrim(bean.getType_name())) {
                holder.moreItemLayout.setVisibility(View.GONE);
                holder.headernameTv.setText("没有找到结果，猜你喜欢：");
                holder.headernameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
            } else {
                holder.moreItemLayout.setVisibility(View.VISIBLE);
                holder.headernameTv.setText(bean.getType_name());
                holder.headernameTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_two_color));
            }
            // The bean is stored for the header click listener, which opens the category screen
            // for its classify.
            holder.itemView.setTag(R.id.selected_position, bean);
        }
    }

    /**
     * 招聘职位条目
     */
    public class JobSearchHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind through the matching _ViewBinding class, which also clears
         * them on unbind.
         */
        TextView forjobItemNameTv;
        TextView forjobItemPriceTv;
        TextView forjobCompanyTv;
        TextView forjobItemDesTv;
        LinearLayout recruitSearchJobRootLayout;

        public JobSearchHolder(View itemView) {
            super(itemView);
            // Binding has to come before the listener is attached, or recruitSearchJobRootLayout
            // would still be null.
            ButterKnife.bind(this, itemView);
            //跳转到招聘--职位详情
            recruitSearchJobRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean stored by onBindViewHolder; a view with no such tag yet makes
                    // the click do nothing.
                    InformationAllSearchItemBean bean = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if (bean != null) {
                        RecruitForJobDetailsMainActivity.launchForJobDetails(mContext, bean.getId());
                    }
                }
            });
        }
    }


    /**
     * 结果数据VIEWHOLDER
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headIv;
        public ImageView videoIv;
        public TextView titleTv;
        public TextView priceTv;
        public TextView addressTv;
        public LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headIv = (ImageView) itemView.findViewById(R.id.used_item_img);
            titleTv = (TextView) itemView.findViewById(R.id.used_item_title);
            addressTv = (TextView) itemView.findViewById(R.id.used_item_address);
            priceTv = (TextView) itemView.findViewById(R.id.used_item_price);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            videoIv = (ImageView) itemView.findViewById(R.id.video_play_iv);
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag is the adapter position saved at bind time; the bean is fetched
                    // again from the current list and its classify parsed as in onBindViewHolder
                    // before being mapped to a detail type.
                    int pos = (Integer) view.getTag();
                    InformationAllSearchItemBean obj = getItemObj(pos);
                    int classify = 0;
                    if (!StringUtils.isNullWithTrim(obj.getClassify())) {
                        try {
                            classify = Integer.parseInt(obj.getClassify());
                        } catch (Exception e) {
                        }
                    }
                    InformationPublicDetailActivity.launchActivity(mContext, getItemObj(pos).getId(), getSwitchInformationType(classify));
                }
            });
        }
    }

    /**
     * 空结果提示
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(Context context, View itemView) {
            super(itemView);
        }
    }

    /**
     * 分类头部
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        public View moreItemLayout;
        public TextView headernameTv;
        public TextView noResultTipTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            moreItemLayout = itemView.findViewById(R.id.item_more_btn);
            headernameTv = (TextView) itemView.findViewById(R.id.item_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.parseInt throws NumberFormatException on null or non-numeric text,
                    // leaving classify at 0.
                    InformationAllSearchItemBean bean = (InformationAllSearchItemBean) v.getTag(R.id.selected_position);
                    if (bean != null) {
                        int classify = 0;
                        try {
                            classify = Integer.parseInt(bean.getClassify());
                        } catch (Exception e) {
                        }
                        // Classify 0 and any code without a case open nothing. The house screen
                        // gets the same numbers that getSwitchInformationType gives detail pages:
                        // lease 2 stays 2, store transfer 4 becomes 8, and house sale opens with
                        // 3.
                        switch (classify) {
                            case HOUSE_SELL_TYPE:// 二手房出售
                                InformationHouseMainActivity.launchActivity(mContext, 3);
                                break;
                            case HOUSE_LEASE_TYPE:// 房屋出租
                                InformationHouseMainActivity.launchActivity(mContext, 2);
                                break;
                            case SHOP_RENTAL_TYPE:// 商铺出租
                                InformationHouseMainActivity.launchActivity(mContext, 6);
                                break;
                            case STORE_TRANSFER_TYPE:// 商铺转让
                                InformationHouseMainActivity.launchActivity(mContext, 8);
                                break;
                            case BUSINESS_TRANSFER_TYPE:// 生意转让
                                InformationHouseMainActivity.launchActivity(mContext, 9);
                                break;
                            case SECOND_HAND_TYPE:// 二手市场
                                SecondHandMainActivity.launchActivity(mContext);
                                break;
                            case CAR_TYPE:// 二手车
                                CarSpecificMainActivity.launchActivity(mContext);
                                break;
                            case RECRUIT_TYPE:// 招聘
                                IntentUtils.showActivity(mContext, RecruitMainActivity.class);
                                break;
                        }
                    }
                }
            });
        }
    }

    // 搜索分类转换为详情页信息类型
    private int getSwitchInformationType(int id) {
        // Maps a search classify to the detail page's type number. HOUSE_SELL_TYPE has no case and
        // shares the default 3 with any unknown code, such as 0 from a failed parse; CAR_TYPE 7
        // gives 5.
        switch (id) {
            case HOUSE_LEASE_TYPE:// 房屋出租
                return 2;
            case SHOP_RENTAL_TYPE:// 商铺出租
                return 6;
            case STORE_TRANSFER_TYPE:// 商铺转让
                return 8;
            case BUSINESS_TRANSFER_TYPE:// 生意转让
                return 9;
            case SECOND_HAND_TYPE:// 二手市场
                return 7;
            case CAR_TYPE:// 二手车
                return 5;
            case RECRUIT_TYPE:// 招聘
                return 4;
            default:
                return 3;
        }
    }

}
