/*
 * Fills a list or grid with link entries in one of two layouts, chosen by the type passed at
 * construction. Type 0 gives an image-only cell sized to the given height; any other value gives a
 * taller cell with image, title and description. setAdapterData supplies the list, and getView
 * builds each cell from the entity at that position. The entity is stored as the cell's tag so
 * onClick can pass its title and mapping to MappingUtils.mappingForumJump. A play icon marks
 * entries whose mapping type is "79".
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

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.PublicLinkEntity;

import java.util.List;

public class FindProductTwoEightAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    //1 就是文字下有颜色值
    private int type;
    /**
     * Height in pixels given to the picture in image-only mode.
     */
    private int imgHeight;
    /**
     * Full row height used in text mode, computed once in the constructor.
     */
    private int layoutHeight;
    private List<PublicLinkEntity> linkEntityList;
    private BitmapManager mImageLoader = BitmapManager.get();
    private LayoutInflater mInflater;

    public FindProductTwoEightAdapter(Context context, int type, int height) {
        mContext = context;
        this.type = type;
        imgHeight = height;
        // Adds DensityUtils.dip2px(mContext, 25) to the image height; if that call returns 50 and
        // height is 300, text rows are 350 tall.
        layoutHeight = imgHeight + DensityUtils.dip2px(mContext, 25);
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list as is and does not call notifyDataSetChanged, so the caller
     * refreshes the view after changing data.
     */
    public void setAdapterData(List<PublicLinkEntity> tmpPubList) {
        linkEntityList = tmpPubList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getView is never asked for a position.
        return linkEntityList == null ? 0 : linkEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        View view;

        if (type == 0) {
            view = mInflater.inflate(R.layout.product_item_mode_5_picture, null);
        } else {
            view = mInflater.inflate(R.layout.product_item_mode_5_txt, null);
        }
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        // In image mode only the picture is resized, to full width and imgHeight. In text mode the
        // root layout instead gets full width and layoutHeight, and the picture keeps its layout
        // size.
        if (type == 0) {
            pic_iv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            pic_iv.getLayoutParams().height = imgHeight;
        } else {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
            relativeLayout.setLayoutParams(params);
        }

        PublicLinkEntity linkEntity = linkEntityList.get(position);

        Glide.with(mContext).load(linkEntity.getPic()).into(pic_iv);
        ImageView pic_iv_play = (ImageView) view.findViewById(R.id.pic_iv_play);
        //跳转类型 79视频
        if (linkEntity.getMapping() != null && "79".equals(linkEntity.getMapping().getType())) {
            pic_iv_play.setVisibility(View.VISIBLE);
        } else {
            pic_iv_play.setVisibility(View.GONE);
        }
        if (type != 0) {
            TextView title_name_tv = (TextView) view.findViewById(R.id.title_name_tv);
            TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
            title_name_tv.setText(linkEntity.getTitle());
            desc_tv.setText(linkEntity.getDescp());
            // The colour is read as hex digits after '#', so "333333" becomes "#333333". It is
            // applied only when isNullWithTrim reports false; otherwise the layout's colour stays.
            if (!StringUtils.isNullWithTrim(linkEntity.gettColor())) {
                title_name_tv.setTextColor(Color.parseColor("#" + linkEntity.gettColor()));
            }
            if (!StringUtils.isNullWithTrim(linkEntity.getDcolor())) {
                desc_tv.setTextColor(Color.parseColor("#" + linkEntity.getDcolor()));
            }
        }
        // The tag carries the entity so the shared onClick, registered on every cell with the
        // adapter itself as listener, knows which entry was tapped.
        view.setTag(linkEntity);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Views without an entity tag are ignored.
        if (v.getTag() instanceof PublicLinkEntity) {
            PublicLinkEntity publicLinkEntity = (PublicLinkEntity) v.getTag();
            MappingUtils.mappingForumJump(mContext, publicLinkEntity.getTitle(), publicLinkEntity.getMapping());
        }
    }
}
