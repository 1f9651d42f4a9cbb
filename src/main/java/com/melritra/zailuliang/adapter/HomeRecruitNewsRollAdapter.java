/*
 * Feeds a LimitScrollerView with one-line recruitment rows. Each getView call inflates a new row
 * from the banner item layout and writes the job title and salary, separated by a tab, into its
 * name text. setDatas replaces the list, and the callback is only stored and returned.
 */
package com.melritra.zailuliang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.data.recruit.RecruitJobBean;
import com.melritra.zailuliang.widget.LimitScrollerView;

import java.util.List;

public class HomeRecruitNewsRollAdapter implements LimitScrollerView.LimitScrollAdapter{

    private BitmapManager mManager = BitmapManager.get();
    private List<RecruitJobBean> datas;
    private Context mConstant;
    private ItemClickCallBack callBack;
    public HomeRecruitNewsRollAdapter(Context context, List<RecruitJobBean> datas){
        this.datas = datas;
        this.mConstant = context;
    }
    public void setDatas(List<RecruitJobBean> datas){
        this.datas = datas;
    }
    @Override
    public int getCount() {
        // A null list means zero rows, so no position is requested.
        return datas == null ? 0:datas.size();
    }

    @Override
    public View getView(int pos,int height) {
        final RecruitJobBean job = datas.get(pos);
        LayoutInflater mInflater = LayoutInflater.from(mConstant);
        View itemView = mInflater.inflate(R.layout.home_recruitnew_banner_item, null);
        TextView nameTV = itemView.findViewById(R.id.name_tv);

        // E.g. title "Cook" and salary "5000" display as "Cook\t5000"; a null field shows as the
        // text "null" through string concatenation.
        nameTV.setText(job.title+"\t"+job.salary);

        // The bean is kept as the row's tag so holders of the view can read it back.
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
