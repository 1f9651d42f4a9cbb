/*
 * Fills a grid with hot routes, one cell per ShareCarHotLineEntity, showing the start and end
 * names cut to three characters by handlerShowStr. getView hides the content of any cell whose
 * entity has a blank id. For every other cell it stores the entity as the content view's tag and
 * makes this adapter its click listener. onClick reads that tag back and passes the entity to the
 * ItemClick set through setItemClick; while none is set, clicks are dropped.
 */
package com.melritra.zailuliang.adapter.sharecar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.sharecar.ShareCarHotLineEntity;

import java.util.List;

/**
 * 首页gradview监听事件处理类
 *
 */
public class ShareCarMainModeHotLineItemAdapter extends BaseAdapter
        implements View.OnClickListener {

    private Context mContext;
    /**
     * Held as passed in the constructor or setHotLies, so callers see and change the same list the
     * grid shows.
     */
    private List<ShareCarHotLineEntity> hotLies;
    private LayoutInflater mInflater;
    private ItemClick itemClick;

    public ShareCarMainModeHotLineItemAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ShareCarMainModeHotLineItemAdapter(Context context,
                                              List<ShareCarHotLineEntity> hotLies) {
        mContext = context;
        this.hotLies = hotLies;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * @return the hotLies
     */
    public List<ShareCarHotLineEntity> getHotLies() {
        return hotLies;
    }

    /**
     * @param hotLies the hotLies to set
     */
    public void setHotLies(List<ShareCarHotLineEntity> hotLies) {
        this.hotLies = hotLies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no cells until a list is set.
        return hotLies == null ? 0 : hotLies.size();
    }

    @Override
    public ShareCarHotLineEntity getItem(int position) {
        return hotLies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = mInflater.inflate(R.layout.sharecar_main_item_hotline_gitem,
                null);
        View frameView = view
                .findViewById(R.id.sharecar_item_hontline_gitem_content_main);
        TextView mStartTv = (TextView) view
                .findViewById(R.id.sharecar_item_hontline_gitem_start);
        TextView mEndTv = (TextView) view.findViewById(R.id.sharecar_item_hontline_gitem_end);
        ShareCarHotLineEntity hotLine = getItem(position);
        // A blank id marks a placeholder cell. INVISIBLE rather than GONE keeps its space in the
        // grid, and no tag or listener is attached, so tapping it reaches no callback.
        if (StringUtils.isNullWithTrim(hotLine.getId())) {
            frameView.setVisibility(View.INVISIBLE);
        } else {
            frameView.setVisibility(View.VISIBLE);
            mEndTv.setText(handlerShowStr(hotLine.getEndpoi()));
            mStartTv.setText(handlerShowStr(hotLine.getStartpoi()));
            frameView.setTag(hotLine);
            frameView.setOnClickListener(this);
        }


        return view;
    }

    /**
     * Shortens a name to its first three characters plus an ellipsis, e.g. "ABCDEF" becomes
     * "ABC...". Strings of three characters or fewer, and those StringUtils.isNullWithTrim treats
     * as blank, come back unchanged. The length test counts untrimmed characters.
     */
    private String handlerShowStr(String str) {
        if (!StringUtils.isNullWithTrim(str) && str.length() > 3)
            return str.substring(0, 3) + "...";
        return str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                // The switch has no id cases, so every click lands here; the instanceof test skips
                // any view clicked without an entity tag.
                if (v.getTag() instanceof ShareCarHotLineEntity) {
                    ShareCarHotLineEntity hostLine = (ShareCarHotLineEntity) v.getTag();
                    if (itemClick != null) {
                        itemClick.onitem(hostLine);
                    }
                }
                break;
        }
    }

    public ItemClick getItemClick() {
        return itemClick;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Receives the entity of the tapped cell; set it through setItemClick.
     */
    public interface ItemClick {
        void onitem(ShareCarHotLineEntity hotLine);
    }

}
