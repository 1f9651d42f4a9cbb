/*
 * Shows a dialog with three fixed reminder counts (1, 3, 5) for the user to pick from. The
 * constructor builds that list before any view exists, and onCreate then inflates the list view
 * and attaches the adapter. Tapping a row records its position, reports it to the listener, saves
 * the row's count through MusicNumberPreferenceUtils and closes the dialog. setPostionTitle works
 * the other way: it reads the saved count and reports the matching position, so a caller can show
 * the current choice without opening the dialog. The adapter reads mPosition to decide which row
 * shows the check.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.delivery.DeliveryMusicNumEntity;
import com.melritra.zailuliang.utils.MusicNumberPreferenceUtils;
import com.melritra.zailuliang.utils.ViewHolder;
import com.melritra.zailuliang.view.IListView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryMusicNumberDialog extends Dialog {
    private Context mContext;
    private List<DeliveryMusicNumEntity> musicList;
    private IListView deliveryMusicNumLv;
    private MusicItemListener mMusicItemListener;
    /**
     * Index of the row drawn as checked. It starts at 0, so the first row is checked until a tap
     * or setPostionTitle changes it.
     */
    private int mPosition;

    public interface MusicItemListener {
        void onItemListener(int position);
    }

    public DeliveryMusicNumberDialog(Context context) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        // The list is built here rather than in onCreate, so getMusicNumList and setPostionTitle
        // work before the dialog is ever shown.
        initMusicList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_item_music_number_layout);
        deliveryMusicNumLv = (IListView) findViewById(R.id.delivery_music_num_lv);
        deliveryMusicNumLv.setDividerHeight(0);
        deliveryMusicNumLv.setAdapter(new MusicNumberAdapter());
        deliveryMusicNumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                if (mMusicItemListener != null) {
                    mMusicItemListener.onItemListener(mPosition);
                }
                // Saves the row's count, not its position (tapping row 1 saves 3), because
                // setPostionTitle later matches against that count.
                MusicNumberPreferenceUtils.getInstance(mContext).saveMusicNum(musicList.get(position).count);
                dismiss();
            }
        });
    }

    private void initMusicList() {
        musicList = new ArrayList<>();

        DeliveryMusicNumEntity blue = new DeliveryMusicNumEntity();
        blue.count = 1;
        blue.timeName = "提示一次";
        musicList.add(blue);

        DeliveryMusicNumEntity orange = new DeliveryMusicNumEntity();
        orange.count = 3;
        orange.timeName = "提示三次";
        musicList.add(orange);

        DeliveryMusicNumEntity green = new DeliveryMusicNumEntity();
        green.count = 5;
        green.timeName = "提示五次";
        musicList.add(green);
    }

    /**
     * Finds the row whose count equals the saved count and stops at the first match. If nothing
     * matches (for example a saved value of 2), mPosition and the listener are left untouched.
     */
    public void setPostionTitle() {
        int count = MusicNumberPreferenceUtils.getInstance(mContext).getMusicNum();
        for (int i = 0; i < musicList.size(); i++) {
            if (count == musicList.get(i).count) {
                mPosition = i;
                if (mMusicItemListener != null) {
                    mMusicItemListener.onItemListener(i);
                }
                break;
            }
        }
    }

    public List<DeliveryMusicNumEntity> getMusicNumList() {
        return musicList;
    }

    private class MusicNumberAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports no rows while the list view field is still null.
            return deliveryMusicNumLv == null ? 0 : musicList.size();
        }

        @Override
        public Object getItem(int position) {
            return musicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled through convertView, and a payment-row layout is reused here
                // for the label and the check icon.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.csl_prod_order_payway, parent, false);
            }
            TextView payNameTv = (TextView) ViewHolder.getView(convertView, R.id.pay_name_tv);
            ImageView isCheckShowIv = (ImageView) ViewHolder.getView(convertView, R.id.is_check_show);
            payNameTv.setText(musicList.get(position).timeName);
            // Every other row sets the icon to GONE, so a recycled row does not keep a stale
            // check.
            if (mPosition == position) {
                isCheckShowIv.setVisibility(View.VISIBLE);
                isCheckShowIv.setImageResource(R.drawable.cs_pub_item_selected);
            }else {
                isCheckShowIv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public void setOnMusicItemListener(MusicItemListener listener) {
        this.mMusicItemListener = listener;
    }
}
