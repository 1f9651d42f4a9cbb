package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.ebusiness.EbProdListBean;

import java.util.List;

/**
 * Shows recommended product pictures as square grid cells and opens the product detail screen when
 * one is tapped. The cell side is the screen width minus four padding dimensions, divided by four.
 * For example, 1080 px with a 30 px padding gives (1080 − 120) / 4 = 240 px. The adapter is its
 * own click listener. getView stores the position under the key view.getId(), and onClick reads
 * that position back to find the bean and launch the detail activity with its id.
 */
public class EbussinessProRecPicGridAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private BitmapManager mImageLoader = BitmapManager.get();
    private int gitemWidth;
    private int gitemHeight;
    private List<EbProdListBean> recommendLists;


    public EbussinessProRecPicGridAdapter(Context context, List<EbProdListBean> recommendLists) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.recommendLists = recommendLists;
        float spaceWidth = context.getResources().getDimension(R.dimen.home_modular_padding);
        // The cast to int truncates, so fractional pixels are dropped.
        gitemWidth = (int) ((DensityUtils.getDisplayMetrics(context).widthPixels - spaceWidth * 4) / 4);
        gitemHeight = gitemWidth;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to show the
     * new items.
     */
    public void setItems(List<EbProdListBean> recommendLists) {
        this.recommendLists = recommendLists;
    }

    @Override
    public int getCount() {
        return recommendLists == null ? 0 : recommendLists.size();
    }

    @Override
    public Object getItem(int position) {
        return recommendLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        EbProdListBean recommend = recommendLists.get(position);

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout_* attributes are not applied.
            view = mLayoutInflater.inflate(R.layout.ebussiness_template_shoppic_item, null);
            holder.pro_img = view.findViewById(R.id.oneshop_product_img);
            holder.groupRootLayout = view.findViewById(R.id.group_root_layout);
            // Only the image is resized, and only on inflation; recycled cells keep this size.
            holder.pro_img.getLayoutParams().height = gitemHeight;
            holder.pro_img.getLayoutParams().width = gitemWidth;
            // The holder goes in the plain tag, and the position goes in a separate keyed tag, so
            // the two never overwrite each other.
            view.setTag(holder);
            // One shared listener is attached on creation; it finds the row through the keyed tag
            // and not through a captured position.
            view.setOnClickListener(this);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        // the position tag is refreshed on every bind so reused views open the right product
        view.setTag(view.getId(), position);

        // Loads the bean's picture URL into the image through the shared BitmapManager.
        mImageLoader.display(holder.pro_img, recommend.picture);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The instanceof test already fails for null, so only an Integer tag leads to a launch.
        if (v.getTag(v.getId()) != null && v.getTag(v.getId()) instanceof Integer) {
            EbProdListBean recommend = recommendLists.get((int) v.getTag(v.getId()));

            // Opens the detail screen for the tapped product's id.
            EBussinessProdDetailsActivity.launcher(context, recommend.id);
        }


        if (v.getTag(v.getId()) == null) {

        }
    }

    /**
     * Caches the views found on inflation; it is kept in the cell's plain tag.
     */
    private static class ViewHolder {
        LinearLayout groupRootLayout;
        ImageView pro_img;
    }

}
