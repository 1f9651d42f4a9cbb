/*
 * Binds a list of EbPtypeBean items to a RecyclerView, showing each item's title in one text view.
 * Every bind stores the current bean on the row's main view. A click on that view reads the bean
 * back and passes it to an optional DriverItemListener set through setmDriverItemListener, and
 * clicks made before a listener is set are ignored.
 */
package com.melritra.zailuliang.adapter.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.ebusiness.EbPtypeBean;

import java.util.List;

public class EbussinessPtypeListAdapter extends RecyclerView.Adapter<EbussinessPtypeListAdapter.DriverViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<EbPtypeBean> items;
    private DriverItemListener mDriverItemListener;

    public EbussinessPtypeListAdapter(Context context, List<EbPtypeBean> items) {
        this.items = items;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of throwing.
        return items == null ? 0 : items.size();
    }

    public EbPtypeBean getItem(int position) {
        return items.get(position);
    }


    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the item's layout params without attaching
        // the view. RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_merchant_ptype_list_item, parent, false);
        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DriverViewHolder holder, final int position) {
        final EbPtypeBean bean = items.get(position);
        holder.nameTv.setText(bean.getTitle());
        // Setting the tag on every bind lets a recycled holder report the bean it currently shows.
        holder.mainView.setTag(R.id.selected_position, bean);
        holder.mainView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The id check below limits the callback to the main item view. Only that view registers
        // this adapter as its listener.
        final EbPtypeBean bean = (EbPtypeBean) v.getTag(R.id.selected_position);

        if (v.getId() == R.id.ebussiness_ptype_item_main) {
            if (mDriverItemListener != null) {
                mDriverItemListener.callback(bean);
            }
        }
    }

    public void setmDriverItemListener(DriverItemListener mDriverItemListener) {
        this.mDriverItemListener = mDriverItemListener;
    }


    public static class DriverViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv;
        private View mainView;

        public DriverViewHolder(View view) {
            super(view);
            mainView = view.findViewById(R.id.ebussiness_ptype_item_main);
            nameTv = (TextView) view.findViewById(R.id.ebussiness_ptype_item_name);
        }
    }

    public interface DriverItemListener {
        void callback(EbPtypeBean mEbPtypeBean);
    }
}
