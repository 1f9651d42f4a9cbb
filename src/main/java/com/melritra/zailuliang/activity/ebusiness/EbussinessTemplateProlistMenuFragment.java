/*
 * Inflates the product-list menu layout and keeps its grid view. It also keeps a FindMerchantBean
 * list and a column count, both read from the arguments in onAttach, which runs before
 * onCreateView calls init.
 */
package com.melritra.zailuliang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.data.find.FindMerchantBean;
import com.melritra.zailuliang.view.IGridView;

import java.util.List;

/**
 * 商家类型
 */
public class EbussinessTemplateProlistMenuFragment extends Fragment {
    private IGridView merchantTypeGv;
    private int colnums;
    private Context mContext;
    public static final String MERCHANT_TYPE_LIST = "merchant_type";
    private List<FindMerchantBean> categoryEntityList;

    public static final String MERCHANT_TYPE_NUM = "merchant_num";

    public EbussinessTemplateProlistMenuFragment() {

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // The cast is unchecked; without arguments both the list and the count keep their
            // defaults, null and 0.
            categoryEntityList = (List<FindMerchantBean>) getArguments().getSerializable(MERCHANT_TYPE_LIST);
            // Bundle.getInt returns 0 when MERCHANT_TYPE_NUM was never put, so a caller that
            // passes only the list leaves colnums at 0.
            colnums = getArguments().getInt(MERCHANT_TYPE_NUM);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ebussiness_template_prolist_menu, container, false);
        init(view);
        return view;
    }
    private void init(View rootView) {
        mContext = rootView.getContext();
        merchantTypeGv = (IGridView) rootView.findViewById(R.id.prolist_girdView);
    }
}
