/*
 * Shows a list of browsed products in a RecyclerView, one row per bean in the list given to the
 * constructor, which the adapter keeps by reference. CouponHolder.showData fills each row:
 * checkbox, favourite and date visibility, the title with an optional buy-type badge, the image
 * and the price. Taps on the checkbox, favourite and delete controls go to the OnClickInterface
 * set by the owner, each with the row position captured at bind time. Tapping the row itself opens
 * the product detail screen by id.
 */
package com.melritra.zailuliang.adapter.mytracks;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.mytracks.EcommerceGetProdHistoryDetailBean;
import com.melritra.zailuliang.utils.DateUtils;
import com.melritra.zailuliang.utils.PriceUtil;
import com.melritra.zailuliang.widget.RoundBackgroundColorSpan2;

import java.util.List;

public class MyTracksAdapter extends RecyclerView.Adapter<MyTracksAdapter.CouponHolder> {
    private Context mContext;
    private OnClickInterface mOnClickInterface;
    /**
     * Shared with the caller, so changes show only after the adapter is notified; the positions
     * passed to the callbacks index into this list.
     */
    private List<EcommerceGetProdHistoryDetailBean> mList;

    private OnClickItemListtenerInterface mOnClickItemListtenerInterface;

    public void setmOnClickItemListtenerInterface(OnClickItemListtenerInterface mOnClickItemListtenerInterface) {
        this.mOnClickItemListtenerInterface = mOnClickItemListtenerInterface;
    }

    public MyTracksAdapter(Context context, List<EcommerceGetProdHistoryDetailBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so the layout's root params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_mytracks, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int pos) {
        holder.showData(pos);
    }

    /**
     * Holds one row's views; the ButterKnife call in the constructor fills these fields through
     * the generated ViewBinding, so the names must match it.
     */
    public final class CouponHolder extends RecyclerView.ViewHolder {
        LinearLayout parent_layout;
        ImageView iv_select;
        ImageView iv_pic;
        TextView tv_date;
        TextView tv_name;
        TextView tv_price;
        ImageView iv_collect;
        TextView tv_delete;
        public CouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void showData(int position) {
            // A null bean returns early, leaving the row's views and listeners as they were last
            // bound.
            EcommerceGetProdHistoryDetailBean mBean = mList.get(position);
            if (mBean == null) {
                return;
            }
            // showOrHiddin runs before showDate, so a blank date has already hidden tv_date by the
            // time showDate leaves its old text in place.
            showOrHiddin(mBean);
            showDate(mBean);
            showLableAndName(mBean);
            // If the picture fails to load, the launcher icon is shown instead.
            Glide.with(mContext).load(mBean.getPicture()).error(R.drawable.ic_launcher).into(iv_pic);
            tv_price.setText(PriceUtil.formatPriceSizeMoney(mContext, mBean.getPrice(), 25,15,15));
            // Each listener captures the position and the current state at bind time, so a tap
            // reports against what the row showed when it was bound.
            iv_select.setOnClickListener(new OnSelectClickListenerImpl(position,mBean.isSelect()));
            iv_collect.setOnClickListener(new OnCollectClickListenerImpl(position,mBean.getCollection()));
            tv_delete.setOnClickListener(new OnDeleteClickListenerImpl(position));
            parent_layout.setOnClickListener(new OnItemClickListenerImpl(mBean.getId()));
        }

        private void showLableAndName(EcommerceGetProdHistoryDetailBean mBean) {
            // Buy type "0" shows the plain title. Any other value gets a one-character badge: "1",
            // "2" and "3" each pick their own character, and unknown values keep the same
            // character as "1".
            if ("0".equals(mBean.getBuy_type())) {
                tv_name.setText(mBean.getTitle());
            } else {
                String mealTitleStr = " 拼";
                String title = mBean.getTitle();
                switch (String.valueOf(mBean.getBuy_type())) {
                    case "1":
                        //拼团
                        mealTitleStr = " 拼";
                        break;
                    case "2":
                        //秒杀
                        mealTitleStr = " 秒";
                        break;
                    case "3":
                        //团购
                        mealTitleStr = " 团";
                        break;
                }
                // The text is a space, the badge, a space and then the title, so index 1 always
                // holds the badge and the span over 1..2 covers only that character.
                mealTitleStr += " " + title;
                SpannableString mealTitle = new SpannableString(mealTitleStr);
                int b = mContext.getResources().getColor(R.color.red_fe);
                // The badge is drawn on a red_fe background with white text, sized from tv_name's
                // current text size.
                mealTitle.setSpan(new RoundBackgroundColorSpan2(b, Color.WHITE, tv_name.getTextSize()), 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_name.setText(mealTitle);
            }
        }

        private void showOrHiddin(EcommerceGetProdHistoryDetailBean mBean) {
            // Edit mode shows the checkbox; its image follows isSelect either way, so it is
            // already correct when edit mode turns on.
            if(mBean.isEdit()){
                iv_select.setVisibility(View.VISIBLE);
            }else{
                iv_select.setVisibility(View.GONE);
            }
            if(mBean.isSelect()){
                iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cs_checkbox_checked));
            }else{
                iv_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.cs_checkbox_normal));
            }
            // Only a collection value of exactly 1 shows the collected icon; 0 and any other value
            // show the uncollected one.
            if(mBean.getCollection() == 1){
                iv_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.eb_prod_detail_collection_collected));
            }else{
                iv_collect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.eb_prod_detail_collection));
            }
            if(StringUtils.isNullWithTrim(mBean.getDates())){
                tv_date.setVisibility(View.GONE);
            }else{
                tv_date.setVisibility(View.VISIBLE);
            }
        }

        private void showDate(EcommerceGetProdHistoryDetailBean mBean) {
            // Builds the label from the bean's year and month-day. A blank year, or one equal to
            // the current year, is dropped, so this year's entries show only month-day. Entries
            // from another year show the year, the year suffix and a newline above month-day.
            String deteString = DateUtils.getYyyy(mBean.getDates());
            String currentYyyy = DateUtils.getCurYyyy();
            if (StringUtils.isNullWithTrim(deteString)) {
                deteString = "";
            } else {
                if (currentYyyy.equals(deteString)) {
                    deteString = "";
                }
            }
            if (!StringUtils.isNullWithTrim(deteString)) {
                deteString += "年\n";
            }
            deteString += DateUtils.getMMdd(mBean.getDates());

            if (!StringUtils.isNullWithTrim(deteString)) {
                tv_date.setText(deteString);
            }
        }
    }

    private final class OnItemClickListenerImpl implements View.OnClickListener {
        String id;

        public OnItemClickListenerImpl(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            OLog.e("==============OnItemClickListenerImpl====================id="+id);
            // Opens the product detail screen with the bean id captured at bind time, after
            // logging it.
            EBussinessProdDetailsActivity.launcher(mContext, id);
        }
    }

    private final class OnDeleteClickListenerImpl implements View.OnClickListener {
        int position;
        public OnDeleteClickListenerImpl(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mOnClickInterface != null) {
                // Does nothing when no OnClickInterface is set; the owner decides how to remove
                // the row at this position.
                mOnClickInterface.onDelete(position);
            }
        }
    }

    private final class OnCollectClickListenerImpl implements View.OnClickListener {
        int position;
        int collection;
        public OnCollectClickListenerImpl(int position,int collection) {
            this.position = position;
            this.collection = collection;
        }

        @Override
        public void onClick(View v) {
            if (mOnClickInterface != null) {
                // A collection of 0 asks to collect (true); any other value asks to uncollect
                // (false).
                mOnClickInterface.onCollect(position,collection == 0);
            }
        }
    }
    private final class OnSelectClickListenerImpl implements View.OnClickListener {
        int position;
        boolean isSelect;
        public OnSelectClickListenerImpl(int position,boolean isSelect) {
            this.position = position;
            this.isSelect = isSelect;
        }

        @Override
        public void onClick(View v) {
            if (mOnClickInterface != null) {
                // Passes the opposite of the selection captured at bind time, that is, the state
                // the row should switch to.
                mOnClickInterface.onSelect(position,!isSelect);
            }
        }
    }

    public interface OnClickInterface {
        void onDelete(int position);

        void onCollect(int position, boolean isCollect);

        void onSelect(int position, boolean isSelect);
    }

    public interface OnClickItemListtenerInterface {
        void OnItemClick(boolean ISNULL);
    }

    public OnClickInterface getmOnClickInterface() {
        return mOnClickInterface;
    }

    public void setmOnClickInterface(OnClickInterface mOnClickInterface) {
        this.mOnClickInterface = mOnClickInterface;
    }

}
