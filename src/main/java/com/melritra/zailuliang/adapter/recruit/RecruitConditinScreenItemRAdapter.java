/*
 * Shows filter options as selectable cells in a RecyclerView and draws one checked position with a
 * filled background and white text, while every other cell gets an outlined background and gray
 * text. A tap does not change the selection itself. onClick only reports the bound position
 * through ItemClick, and the caller must call setCheckPosition to move the highlight and rebind
 * all cells. Each label's pixel text size is reduced so it fits a per-cell width budget. An entry
 * whose id is "-1" and whose type is -1 shows an image in place of its text.
 */
package com.melritra.zailuliang.adapter.recruit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.find.ProductConditionScreenEntity;
import com.melritra.zailuliang.utils.GradientDrawableUtils;
import com.melritra.zailuliang.utils.SkinUtils;

import java.util.List;

/**
 * 筛选类型item
 */
public class RecruitConditinScreenItemRAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<ProductConditionScreenEntity> entityList ;
    private Context mContext;
    private GradientDrawable bgSelDrawable;//选中背景
    private GradientDrawable deSelDrawable;//默认背景
    private ItemClick itemClick;
    /**
     * -1 means no cell is highlighted, because bound positions are never negative.
     */
    private int checkPosition = -1;
    /**
     * Per-cell text budget in px is the screen width minus 70dp, divided by four. For example, a
     * 1080px screen at density 3 gives (1080 - 210) / 4 = 217px. It is computed once per adapter
     * instance.
     */
    private int maxTextWidth = (int)((DensityUtils.getScreenW(BaseApplication.getInstance().getApplicationContext())-DensityUtils.dip2px(BaseApplication.getInstance().getApplicationContext(),70))/4.0f);

    /**
     * Receives the adapter position stored on the tapped cell.
     */
    public interface ItemClick{
        void onitem(int position);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Keeps the caller's list by reference. It builds both background drawables once with a 3dp
     * corner radius, and every cell shares them.
     */
    public RecruitConditinScreenItemRAdapter(List<ProductConditionScreenEntity> entityList){
        this.entityList = entityList;
        int bgcolor =  SkinUtils.getInstance().getBtnBgColor();
        mContext = BaseApplication.getInstance().getApplicationContext();
        float raidus = DensityUtils.dip2px(BaseApplication.getInstance(),3);
        bgSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(bgcolor,
                0, bgcolor, 0, 0, raidus, raidus, raidus, raidus);

        int textcolor =  BaseApplication.getInstance().getResources().getColor(R.color.white);
        int pagerbg =  BaseApplication.getInstance().getResources().getColor(R.color.base_page_bgcolor);
        deSelDrawable = GradientDrawableUtils.getRectangleShapDrawable(textcolor,
                DensityUtil.dip2px(BaseApplication.getInstance(), 1), pagerbg, 0, 0,
                raidus, raidus, raidus, raidus);
    }

    @Override
    public void onClick(View v) {
        // Reads the position written under this key in onBindViewHolder, so a recycled view
        // reports the row it currently shows.
        int position = (int)v.getTag(R.id.selected_position);
        if (itemClick != null){
            itemClick.onitem(position);
        }
    }

    /**
     * A full notifyDataSetChanged is needed so the old selected cell is redrawn with the default
     * background. Any value that is not a valid index leaves no cell highlighted.
     */
    public void setCheckPosition(int postion){
        this.checkPosition = postion;
        this.notifyDataSetChanged();
    }

    public int getCheckPosition(){
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.recruit_main_item_typeselect, parent, false);
        return new MenuHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MenuHolder holder = (MenuHolder)viewHolder;

        ProductConditionScreenEntity firstEntity = entityList.get(i);
        holder.nameTv.setText(firstEntity.getFullName());
        // Size is in raw px, matching what gettxtsize returns.
        holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,gettxtsize(firstEntity.getFullName()));
        //动态改变背景色
        if (i == checkPosition) {
            holder.itemView.setBackgroundDrawable(bgSelDrawable);
            holder.nameTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
        } else {
            holder.itemView.setBackgroundDrawable(deSelDrawable);
            holder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_23));
        }
        // Placeholder entry: shows a local GIF and hides the name. The selection background above
        // still applies to it.
        if ("-1".equals(firstEntity.getId()) && firstEntity.getType() == -1){
            holder.iv.setVisibility(View.VISIBLE);
            holder.nameTv.setVisibility(View.GONE);
            BitmapManager.get().loadLocalGif(mContext,holder.iv,R.drawable.recruit_position_add);
        }else{
            holder.iv.setVisibility(View.GONE);
            holder.nameTv.setVisibility(View.VISIBLE);
        }

        // The adapter itself handles clicks. The tag is rewritten on every bind so the position
        // stays current after recycling.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(R.id.selected_position,i);
    }


    @Override
    public int getItemCount() {
        return entityList == null ? 0:entityList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 根据文字长度缩小字号, 最大15dp
    private float gettxtsize(String txt){
        // Starts from 15dp in px. When StringUtils.isNullWithTrim does not hold, it uses the
        // budget divided by the trimmed length (integer division) and keeps the smaller value. For
        // example, with a 217px budget, a 7-character label gives 31px, which beats 45px (15dp at
        // density 3).
        int txtsize = DensityUtils.dip2px(mContext,15f);
        String cuttxt = txt;
        if (!StringUtils.isNullWithTrim(txt)){
            cuttxt = txt.trim();
            int length = cuttxt.length();
            int calSize = maxTextWidth/length;
            txtsize = (calSize > txtsize) ? txtsize:calSize;
        }
        return  txtsize;
    }

    public class MenuHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        TextView nameTv;

        public MenuHolder(View itemView) {
            super(itemView);
            iv = (ImageView)itemView.findViewById(R.id.img_iv);
            nameTv = (TextView)itemView.findViewById(R.id.name_tv);
        }
    }
}
