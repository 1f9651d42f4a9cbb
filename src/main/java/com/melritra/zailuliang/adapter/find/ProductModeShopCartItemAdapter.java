/*
 * Shows a list of PublicLinkEntity links as ListView rows, using the right or left row layout
 * chosen by modeType. Each row is a quarter of the screen width high. When isTotalGraph is 0, a
 * row shows only one large picture. Otherwise it shows a picture, a title and a description, and
 * the description can be replaced by a count from ProductIndexCountEnitity, chosen by the link's
 * mapping type. Each row carries its entity as a tag, and a click passes the entity's title and
 * mapping to MappingUtils.mappingForumJump. Call setAdapterData, and optionally
 * setPorductIndexCount, before the list draws.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.data.PublicMappingEntity;
import com.melritra.zailuliang.data.find.ProductIndexCountEnitity;

import java.util.List;

/**
 * 所有的商户模式-->商家信息
 */
public class ProductModeShopCartItemAdapter extends BaseAdapter implements View.OnClickListener {
    private List<PublicLinkEntity> linkEntityList;
    private LayoutInflater mInflater;
    private Context mContext;
    private int mItemWidth;
    private int mItemHeight;
    private BitmapManager mImageLoader = BitmapManager.get();
    /**
     * getView checks only for MODE_RIGHT: that value picks the right layout, and any other value
     * picks the left one.
     */
    public final static int MODE_RIGHT = 0;
    public final static int MODE_LEFT = 1;
    private int modeType = MODE_RIGHT;
    private ProductIndexCountEnitity countEnitity;
    /**
     * Zero selects the picture-only row and any other value selects the picture-and-text row; it
     * is set together with the list in setAdapterData.
     */
    private int isTotalGraph;

    /**
     * Both sizes come from the screen width passed in; for example, 1080 gives mItemWidth 540 and
     * mItemHeight 270, and getView applies only the height to rows.
     */
    public ProductModeShopCartItemAdapter(Context context, int modeType, int screenWidth) {
        this.mContext = context;
        this.modeType = modeType;
        mInflater = LayoutInflater.from(context);
        //宽度
        mItemWidth = (int) (screenWidth / 2f);
        //高度
        mItemHeight = (int) (screenWidth / 4f);
    }

    /**
     * The list is stored by reference, not copied, so the caller must call notifyDataSetChanged
     * for the ListView to redraw; a null list makes getCount return 0.
     */
    public void setAdapterData(List<PublicLinkEntity> linkList, int isTotalGraph1) {
        this.linkEntityList = linkList;
        isTotalGraph = isTotalGraph1;
    }

    /**
     * getView tries the mapping-type count text only while this is non-null, so set it before the
     * rows are drawn.
     */
    public void setPorductIndexCount(ProductIndexCountEnitity count) {
        this.countEnitity = count;
    }

    @Override
    public int getCount() {
        return linkEntityList == null ? 0 : linkEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the entity; the entity is read back from
        // the row's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so each branch below sets only the views it uses and
        // otherwise relies on the layout's default visibilities.
        View itemView;
        if (modeType == MODE_RIGHT) {
            itemView = mInflater.inflate(R.layout.product_item_shoppe_type_right, null);
        } else {
            itemView = mInflater.inflate(R.layout.product_item_shoppe_type_left, null);
        }
        RelativeLayout itemLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
        ImageView headPicImg = (ImageView) itemView.findViewById(R.id.head_pic_iv);
        TextView itemTitleTv = (TextView) itemView.findViewById(R.id.item_title_tv);
        TextView itemDescTv = (TextView) itemView.findViewById(R.id.item_desc_tv);
        ImageView totalGraphPlayIv = (ImageView) itemView.findViewById(R.id.total_graph_iv_play);
        ImageView totalGraphPlayIv1 = (ImageView) itemView.findViewById(R.id.total_graph_iv_play1);
        RelativeLayout pictureTxtLayout = (RelativeLayout) itemView.findViewById(R.id.pcture_txt_layout);
        ImageView totalIv = (ImageView) itemView.findViewById(R.id.total_graph_iv);
        // AbsListView.LayoutParams is used because the row sits directly in the list; its height
        // is the screenWidth/4 value from the constructor.
        itemLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        PublicLinkEntity linkEntity = linkEntityList.get(position);
        if (isTotalGraph == 0) {
            totalIv.setVisibility(View.VISIBLE);
            pictureTxtLayout.setVisibility(View.GONE);
            //显示图片
            mImageLoader.display(totalIv, linkEntity.getPic());
            // The play icon appears only when the mapping's type string equals "79"; a null
            // mapping hides it.
            if (linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
                totalGraphPlayIv1.setVisibility(View.VISIBLE);
            } else {
                totalGraphPlayIv1.setVisibility(View.GONE);
            }
        } else {
            if (linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
                totalGraphPlayIv.setVisibility(View.VISIBLE);
            } else {
                totalGraphPlayIv.setVisibility(View.GONE);
            }
            totalIv.setVisibility(View.GONE);
            pictureTxtLayout.setVisibility(View.VISIBLE);
            //图片
            mImageLoader.display(headPicImg, linkEntity.getPic());
            //标题
            itemTitleTv.setText(linkEntity.getTitle());
            if (countEnitity != null) {
                // For types that mappingType does not match, nothing more is set, so the description
                // keeps descp.
                itemDescTv.setText(linkEntity.getDescp());
                mappingType(linkEntity, itemDescTv);
            } else {
                itemDescTv.setText(linkEntity.getDescp());
            }

            // Colours arrive as hex text without the leading '#', so "ff0000" becomes "#ff0000". A
            // blank value keeps the layout colour, and malformed text makes Color.parseColor throw
            // IllegalArgumentException.
            if (!StringUtils.isNullWithTrim(linkEntity.getDcolor())) {
                itemDescTv.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
            }
            if (!StringUtils.isNullWithTrim(linkEntity.gettColor())) {
                itemTitleTv.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
            }
        }
        // The tag lets onClick recover the entity without looking up the position.
        itemLayout.setTag(linkEntity);
        itemLayout.setOnClickListener(this);
        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof PublicLinkEntity) {
            PublicLinkEntity publicLinkEntity = (PublicLinkEntity) v.getTag();
            MappingUtils.mappingForumJump(mContext, publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
        }
    }


    /**
     * Only types 6, 19, 20, 26, 27 and 28 replace the text with a count from countEnitity; a null
     * mapping switches on 0 and matches nothing. Integer.valueOf needs a numeric type string,
     * otherwise it throws NumberFormatException.
     */
    private void mappingType(PublicLinkEntity linkEntity, TextView holder) {
        final PublicMappingEntity mapping = linkEntity.getMapping();
        switch (mapping != null ? Integer.valueOf(mapping.getType()) : 0) {
            case 6: {
                // 指定积分商品数量
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getScore_cnt()));
                break;
            }
            case 19: {
                // 团购下商品
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getGroup_cnt()));
                break;
            }
            case 20: {
                // 限时抢购
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getTime_cnt()));
                break;
            }

            case 26: {
                // 指定抢购商品
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getPanic_cnt()));
                break;
            }

            case 27: {
                // 新品商品数量
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getNew_cnt()));
                break;
            }

            case 28: {
                // 全球购商品数量
                holder.setText(com.melritra.zailuliang.utils.StringUtils.getProdPlaceHolderColor(mContext, countEnitity.getGlobal_cnt()));
                break;
            }
        }
    }
}
