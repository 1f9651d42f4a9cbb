package com.melritra.zailuliang.adapter.ebusiness;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melritra.zailuliang.activity.ebusiness.EbussinessProdDetailsItemFragment;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.videoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;

/**
 * Feeds a ViewPager with one EbussinessProdDetailsItemFragment per PhotoItem. getItem builds each
 * fragment with three arguments: that item, the whole list and its position. It also hands over
 * the current video helper callback and builder. setVideoHelper should therefore be called before
 * the pager creates fragments, because fragments made earlier keep whatever values they got.
 * FragmentStatePagerAdapter decides when getItem runs and saves the state of fragments it
 * destroys.
 */
public class EbussinessProdDetailsAdapter extends FragmentStatePagerAdapter {

    private ArrayList<PhotoItem> mImages;

    /**
     * Overwritten on every getItem call, so it only refers to the most recently created fragment.
     */
    private EbussinessProdDetailsItemFragment mFindShopFragment;

    public EbussinessProdDetailsAdapter(FragmentManager fm, ArrayList<PhotoItem> images) {
        super(fm);
        mImages = images;
    }

    /**
     * Callback passed to every fragment created after setVideoHelper.
     */
    getsmallVideoHelper mVideoHelper;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Only stores both values; fragments that already exist are not updated.
     */
    public void setVideoHelper(getsmallVideoHelper videoHelper, GSYVideoHelper.GSYVideoHelperBuilder smallvideoBuilder) {
        this.mVideoHelper = videoHelper;
        this.gsySmallVideoHelperBuilder = smallvideoBuilder;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, as FragmentStatePagerAdapter expects.
        mFindShopFragment = new EbussinessProdDetailsItemFragment();
        Bundle args = new Bundle();
        // The key names must match what the item fragment reads from its arguments.
        args.putSerializable("find_ad_imgs", mImages.get(position));
        args.putSerializable("find_ads", mImages);
        args.putInt("ads_position", position);
        mFindShopFragment.setArguments(args);

        mFindShopFragment.setVideoHelper(mVideoHelper, gsySmallVideoHelperBuilder);

        return mFindShopFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of throwing.
        return mImages != null ? mImages.size() : 0;
    }

    /**
     * The adapter only stores and forwards implementations of this callback, whose method receives
     * a GSYVideoHelper.
     */
    public interface getsmallVideoHelper {
        void getSmallVideoHelper(GSYVideoHelper smallVideoHelper);
    }
}
