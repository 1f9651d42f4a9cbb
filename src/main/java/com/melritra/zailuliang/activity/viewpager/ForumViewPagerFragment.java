/*
 * Shows one advertisement image in a pager page and opens the ad's target when the image is
 * tapped. The ad arrives as a serialized argument and is read in onCreate. onCreateView inflates
 * the layout and binds it with ButterKnife, which assigns iv_pic and sends its clicks to
 * onViewClicked. onResume loads the image, and onDestroyView releases the binding.
 */
package com.melritra.zailuliang.activity.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.activity.item.home.MappingUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.home.AppAdvEntity;

public class ForumViewPagerFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind in onCreateView; it stays null if the view was never created,
     * which is why onDestroyView checks it.
     */
    Unbinder unbinder;
    ImageView iv_pic;
    private AppAdvEntity mAppAdvEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument bundle leaves the ad null, so the page shows no image and taps do
            // nothing.
            mAppAdvEntity = (AppAdvEntity) getArguments()
                    .getSerializable("forum_ad");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_viewpager, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The image is reloaded on every resume, not only the first, and an ImageView with no ad
        // keeps whatever it already had.
        if (mAppAdvEntity != null) {
            Glide.with(this).load(mAppAdvEntity.getImageUrl()).into(iv_pic);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * Picks a destination from the ad. With an empty or null url it always uses the mapping jump.
     * With a url, the mapping jump is used only when the mapping has a non-blank id and type
     * "1000". For example, url "a" with mapping id "7" and type "1000" gives mappingJumpByAd,
     * while the same url with type "2" or a blank id opens the url as a web page with the ad's
     * title.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                if (mAppAdvEntity == null) {
                    return;
                }
                if (mAppAdvEntity.url == null || mAppAdvEntity.url.length() == 0) {
                    MappingUtils.mappingJumpByAd(getContext(), mAppAdvEntity.getTitle(), mAppAdvEntity.mapping);
                    return;
                }
                if (mAppAdvEntity.getMapping() != null && !StringUtils.isNullWithTrim(mAppAdvEntity.getMapping().getId())) {
                    if ("1000".equals(mAppAdvEntity.getMapping().getType())){
                        MappingUtils.mappingJumpByAd(getContext(),mAppAdvEntity.getTitle(),mAppAdvEntity.mapping);
                    }else {
                        MappingUtils.mappingJumpTOWeb(getContext(), mAppAdvEntity.url, mAppAdvEntity.title);
                    }
                } else {
                    MappingUtils.mappingJumpTOWeb(getContext(), mAppAdvEntity.url, mAppAdvEntity.title);
                }
                break;
            default:
                break;
        }

    }
}
