/*
 * Fragment that shows a grid of AppShortcutEntity items. onAttach reads the list and column count
 * from its arguments, and onCreateView inflates the layout and hands both values to a
 * MenuItemAdapter on a GridView.
 */
package com.melritra.zailuliang.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.MenuItemAdapter;
import com.melritra.zailuliang.data.home.AppShortcutEntity;

import java.util.List;

public class IndexNewHomeMenuFragment extends Fragment {

    /**
     * Argument keys; the creator must put a Serializable list under MERCHANT_TYPE_LIST and an int
     * under MERCHANT_TYPE_COLNUMS.
     */
    public static final String MERCHANT_TYPE_LIST = "merchant_type";
    public static final String MERCHANT_TYPE_COLNUMS = "type_colnums";

    private List<AppShortcutEntity> categoryEntityList;
    private int colnums;

    private Context mContext;

    private GridView merchantTypeGv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so these fields are set before init uses them;
        // without arguments the list stays null and colnums stays 0.
        if (getArguments() != null) {
            categoryEntityList = (List<AppShortcutEntity>) getArguments().getSerializable(MERCHANT_TYPE_LIST);
            colnums = getArguments().getInt(MERCHANT_TYPE_COLNUMS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_home_menu_grid, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        mContext = view.getContext();
        merchantTypeGv = (GridView) view.findViewById(R.id.menu_item_girdView);
        merchantTypeGv.setNumColumns(colnums);
        MenuItemAdapter adapter = new MenuItemAdapter(mContext, categoryEntityList, colnums);
        merchantTypeGv.setAdapter(adapter);
    }
}
