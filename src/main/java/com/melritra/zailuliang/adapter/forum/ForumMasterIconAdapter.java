/*
 * Shows a ranked row of forum masters. Each cell holds a round head picture and a name, and the
 * first three positions also get a rank badge. All sizes derive from iconWidth. A null entry in
 * the list is shown as an empty placeholder slot rather than being skipped. Cells are recycled
 * through a Viewhodler kept as the view's tag, and that holder applies the sizes once at
 * inflation.
 */
package com.melritra.zailuliang.adapter.forum;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.forum.ForumTopIndexBean;
import com.melritra.zailuliang.utils.StringUtils;
import com.melritra.zailuliang.view.CircleImageView;

import java.util.List;

public class ForumMasterIconAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount is 0. Individual entries may also be null, and getView
     * then shows the "暂无上榜" placeholder.
     */
    private List<ForumTopIndexBean.ForumTopIndexEntity> mEntities;
    private BitmapManager mManager = BitmapManager.get();
    /**
     * Pixel size that sets the cell height and, by division, the head picture and badge sizes.
     */
    private int iconWidth;
    private Context mContext;


    public ForumMasterIconAdapter(List<ForumTopIndexBean.ForumTopIndexEntity> entities, int iconWidth, Context context) {
        mEntities = entities;
        this.iconWidth = iconWidth;
        mContext = context;
    }

    public List<ForumTopIndexBean.ForumTopIndexEntity> getmEntities() {
        return mEntities;
    }

    /**
     * Replaces the list without notifying. The new list is read on the next getCount or getView
     * call.
     */
    public void setmEntities(List<ForumTopIndexBean.ForumTopIndexEntity> mEntities) {
        this.mEntities = mEntities;
    }

    @Override
    public int getCount() {
        return (mEntities == null) ? 0 : mEntities.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumTopIndexBean.ForumTopIndexEntity entity = mEntities.get(position);
        Viewhodler viewhodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_item_master_item, parent, false);
            viewhodler = new Viewhodler(convertView, iconWidth);
            convertView.setTag(viewhodler);
        } else {
            viewhodler = (Viewhodler) convertView.getTag();
        }

        // A present entry shows its picture and a name from StringUtils.getNickName built from its
        // name and id, in gray_23. A null entry gets the placeholder text in light grey with the
        // master_no_list image.
        if (entity != null){
            mManager.display(viewhodler.masterHeadIv,entity.picture);
            viewhodler.masterNameTv.setText(StringUtils.getNickName(entity.name,entity.id));
            viewhodler.masterNameTv.setTextColor(parent.getContext().getResources().getColor( R.color.gray_23));
        }else {
            viewhodler.masterNameTv.setText("暂无上榜");
            viewhodler.masterNameTv.setTextColor(Color.parseColor("#b7b7b7"));
            viewhodler.masterHeadIv.setImageResource(R.drawable.master_no_list);
        }

         Drawable drawablele ;

        // Positions 0, 1 and 2 get the first, second and third rank badges. No other position has
        // a case here.
        switch (position){
            case 0:
                drawablele = convertView.getContext().getResources().getDrawable(R.drawable.master_no1);
                viewhodler.masterLevelTv.setImageDrawable(drawablele);
                break;
            case 1:
                drawablele=convertView.getContext().getResources().getDrawable(R.drawable.master_no2);
                viewhodler.masterLevelTv.setImageDrawable(drawablele);
                break;
            case 2:
                drawablele=convertView.getContext().getResources().getDrawable(R.drawable.master_no3);
                viewhodler.masterLevelTv.setImageDrawable(drawablele);
                break;

        }

        return convertView;
    }

    class Viewhodler {
        public ImageView masterLevelTv;
        public CircleImageView masterHeadIv;
        public TextView masterNameTv;
        public RelativeLayout mRelativeLayout;

        /**
         * Sizes are set once, when the view is inflated. For example, iconWidth 350 gives a 350 px
         * cell height, a 140×140 head picture (350 / 2.5) and a 100×100 badge (350 / 3.5).
         */
        public Viewhodler(View view, int iconWidth) {
            masterLevelTv = (ImageView) view.findViewById(R.id.master_levle_tv);

            masterHeadIv = (CircleImageView) view.findViewById(R.id.master_head_iv);
            masterNameTv = (TextView) view.findViewById(R.id.master_name_tv);
            mRelativeLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
            mRelativeLayout.getLayoutParams().height = iconWidth;
            masterHeadIv.getLayoutParams().height = (int) (iconWidth / 2.5D);
            masterHeadIv.getLayoutParams().width = (int) (iconWidth / 2.5D);
            masterLevelTv.getLayoutParams().height = (int) (iconWidth / 3.5D);
            masterLevelTv.getLayoutParams().width = (int) (iconWidth / 3.5D);
        }
    }
}
