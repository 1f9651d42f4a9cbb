/*
 * Binds buyer records to the rows of a list view, where each OneShoppingBuyerBean becomes either a
 * full buyer row or a bare separator line, depending on whether its id is blank. A full row shows
 * the avatar and the formatted nickname, with level title, value, colour and medal shown through
 * UserPerInfoView, plus a coloured participation count and the creation time. The adapter also
 * handles clicks on the avatar and nickname: getView stores the bean in each as a tag, and onClick
 * reads it back to open that user's home page.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.forum.ForumMyHomePageActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.oneshopping.OneShoppingBuyerBean;
import com.melritra.zailuliang.utils.PhoneUtils;
import com.melritra.zailuliang.utils.Util;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;
import com.melritra.zailuliang.view.UserPerInfoView;

import java.util.List;

public class OneShopBuyerListAdapter extends BaseAdapter implements View.OnClickListener {

    private List<OneShoppingBuyerBean> mBuyList;
    private LayoutInflater mInflater;
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();

    public OneShopBuyerListAdapter(Context context, List<OneShoppingBuyerBean> mList) {
        mContext = context;
        mBuyList = mList;
        mInflater = LayoutInflater.from(context);

    }

    public List<OneShoppingBuyerBean> getmBuyList() {
        return mBuyList;
    }

    /**
     * Only swaps the reference; the list view does not redraw until the caller calls
     * notifyDataSetChanged, after which getCount reads the new list.
     */
    public void setmBuyList(List<OneShoppingBuyerBean> mBuyList) {
        this.mBuyList = mBuyList;
    }

    @Override
    public int getCount() {
        return mBuyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBuyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps whatever the last bind left in it, so both branches below set the
        // visibility of both the line and the content.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.oneshop_buyer_list_item,
                    parent, false);

        OneShoppingBuyerBean buyerBean = mBuyList.get(position);
        // 没有 id 时只显示分隔线
        View lineView = ViewHolder.getView(convertView, R.id.line);
        View mainContentView = ViewHolder.getView(convertView, R.id.main_content);
        if (!StringUtils.isNullWithTrim(buyerBean.getId())) {
            lineView.setVisibility(View.GONE);
            mainContentView.setVisibility(View.VISIBLE);

            CircleImageView headIv = ViewHolder.getView(convertView, R.id.onshop_buyer_item_headiv);
            TextView numTv = ViewHolder.getView(convertView, R.id.onshop_buyer_item_num);
            TextView timeTv = ViewHolder.getView(convertView, R.id.onshop_buyer_item_time);

            UserPerInfoView userInfoLy = ViewHolder.getView(convertView, R.id.user_ly);//昵称和等级布局

            userInfoLy.setNickNameTv(PhoneUtils.MobileNumFormat(buyerBean.getNickname()));
            userInfoLy.setLevelMt(buyerBean.mtitle);
            userInfoLy.setLevelValue(buyerBean.level + "");
            // lc is read as hex digits without the leading hash, e.g. "ff8800" becomes "#ff8800";
            // Color.parseColor throws IllegalArgumentException if the result is not a colour it
            // can parse.
            userInfoLy.setColor(Color.parseColor("#"+buyerBean.lc));
            userInfoLy.setMedalPicture(buyerBean.getMedal_pic());


            // The default picture is set first so a reused row does not keep the previous buyer's
            // avatar while the new one loads.
            headIv.setImageResource(R.drawable.cs_pub_default_pic);
            mImageLoader.display(headIv, buyerBean.getHeadimage());

            // The count, its surrounding text and a green colour resource go to
            // Util.jointStrColor, and the returned string is parsed as HTML before display.
            numTv.setText(Html.fromHtml(Util.jointStrColor("参与了", buyerBean.getBuy_count(), "次", mContext.getResources().getColor(R.color.by_count_green))));//参与信息处理


            timeTv.setText(buyerBean.getCreation_time() + "");

            // Tagging with the bean under R.id.selected_view is what lets onClick find the user,
            // since this adapter is the single listener for every row.
            headIv.setTag(R.id.selected_view, buyerBean);
            userInfoLy.mNickNameTv.setTag(R.id.selected_view, buyerBean);
            headIv.setOnClickListener(this);
            userInfoLy.mNickNameTv.setOnClickListener(this);
        } else {
            lineView.setVisibility(View.VISIBLE);
            mainContentView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The cast holds because only the avatar and nickname views get this adapter as listener,
        // and getView tags both before attaching it.
        OneShoppingBuyerBean clickBean = (OneShoppingBuyerBean) view.getTag(R.id.selected_view);
        ForumMyHomePageActivity.launchActivity(mContext, clickBean.getUserid());
    }
}
