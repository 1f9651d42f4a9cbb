/*
 * Inflates the business-list menu layout and keeps its ListView, along with a FindMerchantBean
 * list read from the arguments. The list is read in onAttach, which runs before onCreateView calls
 * init; without arguments it stays null.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.FindMerchantBean;

import java.util.List;

/**
 * 商家类型
 */
public class EbussinessTemplateBussinesslistMenuFragment extends Fragment {
    private ListView merchantTypeGv;
    private int colnums;
    private Context mContext;
    public static final String MERCHANT_TYPE_LIST = "merchant_type";
    private List<FindMerchantBean> categoryEntityList;

    public EbussinessTemplateBussinesslistMenuFragment() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The cast from the Serializable argument is unchecked, so a wrong element type
            // surfaces only when elements are read.
            categoryEntityList = (List<FindMerchantBean>) getArguments().getSerializable(MERCHANT_TYPE_LIST);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_template_bussinesslist_menu, container, false);
        init(view);
        return view;
    }
    private void init(View rootView) {
        mContext = rootView.getContext();
        merchantTypeGv = (ListView) rootView.findViewById(R.id.bussiness_listview);
    }
}
