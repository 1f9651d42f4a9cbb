/*
 * Backs an AdapterView of group members. Each row shows an avatar sized to the given pixel value,
 * a leader tag when head == 1, and a free-order or rebate badge chosen by freeFlag. Null entries
 * show a placeholder avatar instead. The constructor also resolves two colors and builds a
 * rectangle drawable from the same size value.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbGroupDetails;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.MoneysymbolUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class EbussinessGroupMembersAdapter extends BaseAdapter {
    private final List<EbGroupDetails.GroupMembers> mList;
    private final Context mContext;
    /**
     * Side length in pixels of each avatar; it is also passed four times to GradientDrawableUtils
     * when building mRectangBgDrawable.
     */
    private final int mV;
    private final GradientDrawable mRectangBgDrawable;

    public EbussinessGroupMembersAdapter(Context context, List<EbGroupDetails.GroupMembers> list, int v) {
        mContext = context;
        mList = list;
        mV = v;
        int transparent = mContext.getResources().getColor(R.color.transparent);
        int colorOne = mContext.getResources().getColor(R.color.base_txt_one_color);

        mRectangBgDrawable = GradientDrawableUtils.getRectangleShapDrawable(transparent, 2
                , colorOne, 4, 2, v, v, v, v);
    }

    @Override
    public int getCount() {
        return mList == null?0:mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no badge or
        // padding from another position carries over.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_group_members_item_layout,viewGroup,false);
        CircleImageView logoIv = (CircleImageView) ViewHolder.getView(itemView, R.id.item_logo_iv);
        logoIv.getLayoutParams().width =mV;
        logoIv.getLayoutParams().height=mV;
        ImageView tagNameIv = (ImageView) ViewHolder.getView(itemView, R.id.item_tagname_iv);

        CardView ebFreeCv = (CardView) ViewHolder.getView(itemView, R.id.free_cv);
        TextView freeTv = (TextView) ViewHolder.getView(itemView, R.id.free_tv);

        // The list is typed to GroupMembers, so this check fails only for null entries.
        if (mList.get(i) != null && mList.get(i) instanceof EbGroupDetails.GroupMembers){
            EbGroupDetails.GroupMembers groupMembers = mList.get(i);
            BitmapManager.get().display(logoIv, groupMembers.userPic);
           if (groupMembers.head == 1){
               tagNameIv.setVisibility(View.VISIBLE);
           }else {
               tagNameIv.setVisibility(View.GONE);
           }
            logoIv.setBackground(null);
            // freeFlag 1 or 2 shows the free-order badge, and 4 shows the rebate amount from
            // MoneysymbolUtils.getMoney. Any other value hides the badge. Null entries leave the
            // badge as inflated.
            if (groupMembers.freeFlag == 1 || groupMembers.freeFlag ==2){
                freeTv.setText("获得免单");
                ebFreeCv.setVisibility(View.VISIBLE);
            }else if(groupMembers.freeFlag ==4){
                freeTv.setText("返佣" + MoneysymbolUtils.getMoney(groupMembers.freeMoney));
                ebFreeCv.setVisibility(View.VISIBLE);
            }else {
                ebFreeCv.setVisibility(View.GONE);
            }
        }else {
            logoIv.setImageResource(R.drawable.group_members_no);
            tagNameIv.setVisibility(View.GONE);
        }
        // Every avatar after the first gets 13dp of left padding to space it from its neighbour.
        if (i!=0){
            itemView.setPadding(DensityUtils.dip2px(mContext,13),0,0,0);
        }

        return itemView;
    }

}
