/*
 * ListView adapter for shop rows. Each row shows a logo, a name with activity badges, an address,
 * an open or closed state, coupon labels, and popularity and sales counts. getView reuses
 * convertView through a ViewHolder stored as the view's plain tag, and then showData fills the
 * row. setShowContent puts a text placeholder in front of the shop name for each set bit of
 * activity_flag, and each placeholder is covered by an image span built once in the constructor. A
 * row tap reads the entity from a keyed tag and calls EbussinessCommonFragmentActivity.launcher
 * with 1001 and the shop id.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.melritra.zailuliang.utils.ebussiness.EbCouponUtils;
import com.melritra.zailuliang.view.SingleLineFlowLayout;
import com.melritra.zailuliang.widget.VerticalImageSpan;

import java.util.List;

public class EbussinessBussinesslistMenuItemAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * These placeholder texts are what the image spans cover. setShowContent finds them with
     * indexOf, so none may occur inside another. The brackets keep "[groupbuy]" from matching
     * inside "[spellgroupbuy]".
     */
    private final String SPELL_GROUP_BUY_TAG = "[spellgroupbuy]";
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String GROUP_BUY_TAG = "[groupbuy]";
    /**
     * Created in setAppendImgFlag, and the same span objects are reused for every row.
     */
    private VerticalImageSpan mSpellGroupBuySpan = null;
    private VerticalImageSpan mGroupBuySpan = null;
    private VerticalImageSpan mSpikedSpan = null;
    private VerticalImageSpan mBussinessSpan = null;


    private Context mContext;
    private LayoutInflater mLayoutInflater;

    private List<EbussinessFloorModuleDataItemEntity> items;


    public EbussinessBussinesslistMenuItemAdapter(Context context,List<EbussinessFloorModuleDataItemEntity> list){
        this.mContext=context;
        this.items=list;

        mLayoutInflater = LayoutInflater.from(mContext);

        // Has to run before any getView, because setShowContent attaches these spans.
        setAppendImgFlag(mContext);
    }

    private void setAppendImgFlag(Context context) {
        // 批量补图标
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(R.drawable.ebussiness_pt_flag);
        // The height is 13 dp in pixels, and the width is that height times 36/29, truncated. For
        // example, 26 px gives 936/29 = 32.27, so 32 px.
        int dp = DensityUtils.dip2px(context, 13);
        int dpx = (int) ((dp * 36f) / 29f);
        // All four badge drawables get these same bounds, so every badge draws at the same size.
        drawable.setBounds(0, 0, dpx, dp);
        mGroupBuySpan = new VerticalImageSpan(drawable);

        Drawable drawable1 = res.getDrawable(R.drawable.ebussiness_ptnew_flag);
        drawable1.setBounds(0, 0, dpx, dp);
        mSpellGroupBuySpan=new VerticalImageSpan(drawable1);

        Drawable drawable2 = res.getDrawable(R.drawable.ebussiness_ms_flag);
        drawable2.setBounds(0, 0, dpx, dp);
        mSpikedSpan=new VerticalImageSpan(drawable2);

        Drawable drawable3 = res.getDrawable(R.drawable.ebussiness_sl_flag);
        drawable3.setBounds(0, 0, dpx, dp);
        mBussinessSpan=new VerticalImageSpan(drawable3);

    }


    public List<EbussinessFloorModuleDataItemEntity> getItems() {
        return items;
    }

    public void setItems(List<EbussinessFloorModuleDataItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public EbussinessFloorModuleDataItemEntity getItem(int position) {
        // There is no range or null check here. getCount reports 0 for a null list, so the list
        // does not ask for positions then.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder=null;
        // A new row is inflated once and its view lookups are cached in a ViewHolder kept as the
        // view's plain tag. A recycled row gets that holder back, so it skips the findViewById
        // calls.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=mLayoutInflater.inflate(R.layout.ebussiness_merchant_list_item,null);
            viewHolder.shopIv = (ImageView) convertView.findViewById(R.id.shop_iv);
            viewHolder.shopLevelIv = (ImageView) convertView.findViewById(R.id.shop_level_iv);
            viewHolder.shopNameTv = (TextView) convertView.findViewById(R.id.shop_name_tv);
            viewHolder.distanceTv = (TextView) convertView.findViewById(R.id.distance_tv);
            viewHolder.shop_addressTv = (TextView) convertView.findViewById(R.id.shop_address);
            viewHolder.closedwonTv = (TextView) convertView.findViewById(R.id.iv_closedwon);
            viewHolder.sale_count_tv = (TextView) convertView.findViewById(R.id.sale_count_tv);
            viewHolder.collect_count_tv = (TextView) convertView.findViewById(R.id.collect_count_tv);

            viewHolder.flowlayout_coupon= (SingleLineFlowLayout) convertView.findViewById(R.id.flowlayout_coupon);


            convertView.setTag(viewHolder);
        }else {
            viewHolder= (EbussinessBussinesslistMenuItemAdapter.ViewHolder) convertView.getTag();
        }

        EbussinessFloorModuleDataItemEntity entity=getItem(position);
        showData(viewHolder,entity);

        // A keyed tag is used so the plain tag can keep holding the ViewHolder. onClick reads the
        // entity back from this key.
        convertView.setTag(R.id.selected_position,entity);
        convertView.setOnClickListener(this);
        return convertView;
    }


    private void showData(ViewHolder viewHolder,EbussinessFloorModuleDataItemEntity entity){
        // With a null entity, a recycled row keeps its earlier content, and only the click tag is
        // updated by getView.
        if (entity==null){
            return;
        }

        initCoupon(viewHolder.flowlayout_coupon,entity);

        BitmapManager.get().display(viewHolder.shopIv, entity.getLogos());
        setShowContent(entity,entity.getShop_name(),viewHolder.shopNameTv);
        // Distance is always cleared, so a recycled row never shows a stale value.
        viewHolder.distanceTv.setText(null);
        viewHolder.shop_addressTv.setText(entity.getAddress());
        // isclose 1 shows "暂停营业" and 2 shows "休息中". Any other value hides the label, and that else
        // branch has to run because rows are recycled.
        if (entity.getIsclose() == 1) {
            viewHolder.closedwonTv.setVisibility(View.VISIBLE);
            viewHolder.closedwonTv.setText("暂停营业");
        } else if (entity.getIsclose() == 2) {
            viewHolder.closedwonTv.setVisibility(View.VISIBLE);
            viewHolder.closedwonTv.setText("休息中");
        } else {
            viewHolder.closedwonTv.setVisibility(View.GONE);
        }

        // The counts are appended as plain text. For example, collect_count 120 shows "人气 120".
        viewHolder.collect_count_tv.setText("人气 "+entity.getCollect_count());
        viewHolder.sale_count_tv.setText("销量 "+entity.getSale_count());

    }

    /**
     * This method only ever hides the group. When labels exist, it hands them to
     * EbCouponUtils.setLabelData and returns before the hide.
     */
    private void initCoupon(ViewGroup viewGroup,EbussinessFloorModuleDataItemEntity entity){
        if (entity!=null){
            if (entity.getCoupon_label()!=null&&entity.getCoupon_label().size()>0){
                EbCouponUtils.setLabelData(mContext,viewGroup,entity.getCoupon_label());
                return;
            }
        }
        viewGroup.setVisibility(View.GONE);
    }

    private void setShowContent(EbussinessFloorModuleDataItemEntity entity,String shopName,TextView nameTv){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.setLength(0);

        // Each set bit of activity_flag adds one placeholder, always in the order 1, 2, 4, 8. For
        // example, flag 5 produces "[spellgroupbuy] [bussinessall] " followed by the name.
        if ((entity.getActivity_flag() & 1) >0) {
            stringBuilder.append(SPELL_GROUP_BUY_TAG);
            stringBuilder.append(" ");
        }

        if ((entity.getActivity_flag() & 2) >0) {
            stringBuilder.append(SPIKE_TAG);
            stringBuilder.append(" ");
        }

        if ((entity.getActivity_flag() & 4) >0) {
            stringBuilder.append(BUSSINESS_ALL_TAG);
            stringBuilder.append(" ");
        }

        if ((entity.getActivity_flag() & 8) >0) {
            stringBuilder.append(GROUP_BUY_TAG);
            stringBuilder.append(" ");
        }


        // The name goes after every placeholder, so indexOf finds the placeholder before any
        // matching text in the name. A null name appends the text "null".
        stringBuilder.append(shopName);

        SpannableString ss = new SpannableString(stringBuilder);

        // The end is computed even when the tag is absent and the start is −1, but it is only used
        // when the tag is found. With flag 5, "[spellgroupbuy]" spans 0 to 15 and "[bussinessall]"
        // spans 16 to 30.
        int sgb_start_pos = stringBuilder.indexOf(SPELL_GROUP_BUY_TAG);
        int sgb_end_pos = sgb_start_pos + SPELL_GROUP_BUY_TAG.length();
        if (sgb_start_pos >= 0) {
            ss.setSpan(mSpellGroupBuySpan, sgb_start_pos, sgb_end_pos, 1);
        }

        int spike_start_pos = stringBuilder.indexOf(SPIKE_TAG);
        int spike_end_pos = spike_start_pos + SPIKE_TAG.length();
        if (spike_start_pos >= 0) {
            ss.setSpan(mSpikedSpan, spike_start_pos, spike_end_pos, 1);
        }

        int bussiness_start_pos = stringBuilder.indexOf(BUSSINESS_ALL_TAG);
        int bussiness_end_pos = bussiness_start_pos + BUSSINESS_ALL_TAG.length();
        if (bussiness_start_pos >= 0) {
            ss.setSpan(mBussinessSpan, bussiness_start_pos, bussiness_end_pos, 1);
        }


        int gb_start_pos = stringBuilder.indexOf(GROUP_BUY_TAG);
        int gb_end_pos = gb_start_pos + GROUP_BUY_TAG.length();
        if (gb_start_pos >= 0) {
            ss.setSpan(mGroupBuySpan, gb_start_pos, gb_end_pos, 1);
        }

        // The TextView shows the spans' images in place of the placeholder text.
        nameTv.setText(ss);

    }

    @Override
    public void onClick(View v) {
        // This is the same entity that getView stored under the keyed tag. A row whose entity was
        // null does not navigate.
        EbussinessFloorModuleDataItemEntity entity= (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
        if (entity!=null){
            EbussinessCommonFragmentActivity.launcher(mContext,1001,entity.getShop_id());
        }
    }

    /**
     * Static, so it holds no reference to the adapter. Its fields are filled once for each
     * inflated row.
     */
    private static class ViewHolder{
        ImageView shopIv,shopLevelIv;
        TextView shopNameTv,distanceTv,shop_addressTv,closedwonTv,collect_count_tv,sale_count_tv;
        SingleLineFlowLayout flowlayout_coupon;
    }
}
