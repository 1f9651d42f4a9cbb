/*
 * Feeds a RecyclerView of goods-type tabs from a list of TagBean, each row showing the tag's name
 * and picture at one fixed width. One selected position is tracked: its row background uses the
 * skin's content-tab colour and every other row uses #2B2B2B. A click on a row's frame goes
 * through the ViewHolder to a TypeItemCickListener with the adapter position.
 * setSelectTypePosition moves the highlight and redraws all rows.
 */
package com.melritra.zailuliang.adapter.limittime;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.find.TagBean;
import com.melritra.zailuliang.listener.TypeItemCickListener;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

public class LimittimeGoodsTypeAdapter extends RecyclerView.Adapter<LimittimeGoodsTypeAdapter.ViewHolder> {
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<TagBean> goodsTypeList;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setSelectTypePosition is called.
     */
    private int mSelectTypePosition;

    /**
     * Width in pixels written into each row's layout_item params in the ViewHolder constructor, so
     * every tab has the same width.
     */
    private int typeWidth;
    private int selColor,dColor;
    private TypeItemCickListener mTypeItemClickListener;



    public LimittimeGoodsTypeAdapter(List<TagBean> goodsTypeList,int typeWidth) {
        this.goodsTypeList = goodsTypeList;
        this.typeWidth = typeWidth;
        dColor= Color.parseColor("#2B2B2B");
        // The selected colour is read once here, so a later skin change reaches this adapter only
        // when a new adapter is built.
        selColor=SkinUtils.getInstance().getContentTabColor();
    }

    public void setSelectTypePosition(int selectTypePosition) {
        this.mSelectTypePosition = selectTypePosition;
        // A full refresh is used because both the previously and the newly highlighted rows must
        // be rebound.
        notifyDataSetChanged();
    }

    /**
     * The listener is copied into each ViewHolder when it is created, so it must be set before the
     * RecyclerView builds its rows; holders made earlier keep the listener they were given.
     */
    public void setTitleItemClickListener(TypeItemCickListener typeItemClickListener) {
        this.mTypeItemClickListener = typeItemClickListener;
    }

    @Override
    public LimittimeGoodsTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        mContext=parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.limit_time_type_item_list, parent, false);
        return new ViewHolder(itemView,typeWidth,mTypeItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Example: with mSelectTypePosition 2, row 2 gets selColor and rows 0, 1 and 3 get dColor;
        // the else branch is needed because a recycled holder may still carry the old highlight.
        if(position==mSelectTypePosition)
        {
            holder.framel.setBackgroundColor(selColor);
        }else
        {
            holder.framel.setBackgroundColor(dColor);
        }
        holder.typeName.setText(goodsTypeList.get(position).getName());
        holder.myImage.setTag(R.id.img_scale_flag, 1);
        mImageLoader.display(holder.myImage,goodsTypeList.get(position).getPic());
    }

    @Override
    public int getItemCount() {
        return goodsTypeList == null ? 0 : goodsTypeList.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView typeName;
        private ImageView myImage;
        private RelativeLayout layoutItem;
        private FrameLayout framel;
        private TypeItemCickListener listener;


        public ViewHolder(View itemView,int typeWidth,TypeItemCickListener listener) {
            super(itemView);
            this.listener=listener;
            typeName = (TextView) itemView.findViewById(R.id.type_name);
            myImage = (ImageView) itemView.findViewById(R.id.image_item);
            layoutItem=(RelativeLayout) itemView.findViewById(R.id.layout_item);
            layoutItem.getLayoutParams().width= typeWidth;

            framel=(FrameLayout) itemView.findViewById(R.id.framelayout);
            framel.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if(listener!=null)
            {
                // getAdapterPosition is passed on unchanged; RecyclerView reports NO_POSITION (-1)
                // when the holder has no current position.
                listener.OnItemCickListener(getAdapterPosition());
            }
        }
    }
}
