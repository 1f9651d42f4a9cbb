/*
 * Supplies ad images to an AdapterView, loading each picture at a fixed height and marking some
 * with a play icon. The adapter itself is the click listener for every image: the entity is stored
 * on the view under R.id.selected_position and read back in onClick, which hands its title and
 * mapping to MappingUtils for navigation.
 */
package com.melritra.zailuliang.adapter.find;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.PublicLinkEntity;
import com.melritra.zailuliang.utils.ViewHolder;

import java.util.List;

/**
 * 广告图片的适配器
 */
public class FindProductThreePicAdapter extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private BitmapManager mImageLoader = BitmapManager.get();
    private List<PublicLinkEntity> linkEntityList;
    /**
     * Pixel height forced onto every image view when it is bound.
     */
    private int imgHeight;


    public FindProductThreePicAdapter(Context context, int imgHeight) {
        this.mContext = context;
        this.imgHeight=imgHeight;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged for the view to
     * refresh.
     */
    public void setAdapterData(List<PublicLinkEntity> linkEntityList) {
        this.linkEntityList = linkEntityList;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given; a new row is inflated only when none is available.
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_ad_item, parent, false);

        }
        ImageView imageView = ViewHolder.getView(view, R.id.ebussiness_img_iv);
        // Height is set on every call so recycled rows get it too; it takes effect at the next
        // layout pass.
        imageView.getLayoutParams().height = imgHeight;
        final PublicLinkEntity entity = linkEntityList.get(position);
        mImageLoader.display(imageView, entity.getPic());
        imageView.setTag(R.id.selected_position, entity);
        imageView.setOnClickListener(this);
        ImageView playTag = ViewHolder.getView(view, R.id.ebussiness_play_iv);
        // Play icon shown only when the mapping exists and its type string equals "79"; a null
        // mapping hides it.
        if (entity.getMapping()!=null&&"79".equals(entity.getMapping().getType())) {
            playTag.setVisibility(View.VISIBLE);
        } else {
            playTag.setVisibility(View.GONE);
        }
        return view;
    }

    //广告跳转
    @Override
    public void onClick(View v) {
        // instanceof is also false for a null tag, so views without an entity are ignored.
        if (v.getTag(R.id.selected_position) instanceof PublicLinkEntity) {
            PublicLinkEntity entity = (PublicLinkEntity) v.getTag(R.id.selected_position);
            MappingUtils.mappingForumJump(mContext, entity.getTitle(), entity.getMapping());
        }
    }
}
