/*
 * Pager adapter that builds a RedPacketAdFragment for each page, with the planned entity stored in
 * its arguments under "planned". With two or more entries it reports Integer.MAX_VALUE pages and
 * maps each page to an entry by modulo, so the pager can keep scrolling through the list.
 */
package com.melritra.zailuliang.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.redpacke.RedPacketAdFragment;
import com.melritra.zailuliang.activity.redpacke.RedPacketMainActivity;
import com.melritra.zailuliang.data.red.RedPlannedEntity;

import java.util.List;

public class RedPacketMainAdAdapter extends FragmentStatePagerAdapter {
    private List<RedPlannedEntity> mPlannedList;
    private int curIndex;
    private RedPacketMainActivity mActivity;

    public RedPacketMainAdAdapter(FragmentManager fm, List<RedPlannedEntity> mPlannedList, RedPacketMainActivity mActivity) {
        super(fm);
        this.mPlannedList = mPlannedList;
        this.mActivity = mActivity;
    }


    @Override
    public Fragment getItem(int arg0) {

        RedPacketAdFragment fragment = new RedPacketAdFragment();
        Bundle bundle = new Bundle();
        // For example, with 3 entries page 7 maps to 7 % 3 = 1, the second entry. curIndex keeps
        // the last index computed.
        curIndex = arg0 % mPlannedList.size();
        bundle.putSerializable("planned", mPlannedList.get(curIndex));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {

        // One entry gives a single page with no looping, and an empty list gives zero pages, so
        // getItem is never asked to take a modulo by zero.
        if (mPlannedList.size() == 1) {
            return mPlannedList.size();
        }
        if (mPlannedList.size() == 0) {
            return 0;
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page fragment whenever the adapter is
        // notified.
        return POSITION_NONE;
    }
}
