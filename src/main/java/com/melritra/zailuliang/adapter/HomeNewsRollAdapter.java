/*
 * Feeds a LimitScrollerView with one-line news rows built from a list of NewsListBean. The
 * scroller asks for the count and then one view per position, and each call inflates a fresh row
 * holding the news title and a small tinted label. setDatas swaps the list, and the callback is
 * only stored and handed back.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.news.NewsListBean;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class HomeNewsRollAdapter implements LimitScrollerView.LimitScrollAdapter{

    private BitmapManager mManager = BitmapManager.get();
    private List<NewsListBean> datas;
    private Context mConstant;
    private ItemClickCallBack callBack;
    public HomeNewsRollAdapter(Context context, List<NewsListBean> datas){
        this.datas = datas;
        this.mConstant = context;
    }
    public void setDatas(List<NewsListBean> datas){
        this.datas = datas;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the scroller has no position to ask for.
        return datas == null ? 0:datas.size();
    }

    @Override
    public View getView(int pos,int height) {
        final NewsListBean job = datas.get(pos);
        LayoutInflater mInflater = LayoutInflater.from(mConstant);
        View itemView = mInflater.inflate(R.layout.home_recruitnew_banner_item, null);
        TextView nameTV = itemView.findViewById(R.id.name_tv);
        TextView labelTV = itemView.findViewById(R.id.label_tv);

        nameTV.setText(job.title);
        labelTV.setVisibility(View.VISIBLE);
        labelTV.setBackgroundResource(R.drawable.shop_send_flag_shape);
        // mutate() gives this label its own copy of the background, so the new fill color does not
        // spread to other views that share the same drawable resource.
        GradientDrawable gradientDrawable = (GradientDrawable) labelTV.getBackground().mutate();
        gradientDrawable.setColor(Color.parseColor("#FFEAEA"));
        labelTV.setTextColor(Color.parseColor("#FF2B38"));

        labelTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // vflag 1 picks the first label text; any other value, 0 included, picks the second.
        if (job.vflag==1){
            labelTV.setText("最新");
        }else{
            labelTV.setText("最热");
        }

        // The bean travels as the row's tag so whoever holds the view can read it back.
        itemView.setTag(job);
        return itemView;
    }

    interface ItemClickCallBack {
        public void onItem(RecruitJobBean jobBean);
    }

    public ItemClickCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

}
