/*
 * Lets the user pick one topic photo from a list fetched from the server and returns the chosen
 * string to the caller as the activity result. initWidget sets the title, attaches an empty list
 * to the adapter, shows the loading state and sends the request, and dispatchNetResponse fills the
 * list from the 16724 reply. Tapping a row sets RESULT_OK with that row's string under RESULT_DATA
 * and closes the screen, and a tap on the failure view retries the request.
 */
package com.melritra.zailuliang.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.forum.ForumTopicThemePhotosAdapter;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.helper.ForumRequestHelper;
import com.melritra.zailuliang.utils.ToastUtils;
import com.melritra.zailuliang.utils.tip.TipStringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForumTopicThemePhotosActivity extends BaseTitleBarActivity {

    /**
     * Extra key under which the chosen photo string comes back in the result Intent.
     */
    public static final String RESULT_DATA = "RESULT_DATA";
    ListView mListView;
    private Unbinder unbinder;
    private List<String> imgs;
    private ForumTopicThemePhotosAdapter mForumPostPreviewAdapterr;

    @Override
    public void setRootView() {
        setContentView(R.layout.forum_activity_publish_post_preview);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The caller receives the pick in onActivityResult with this requestCode.
     */
    public static void launcherForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ForumTopicThemePhotosActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initListView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.forum_topic_photo_title));
    }

    private void initListView() {
        imgs = new ArrayList<>();
        // imgs is handed to the adapter and later filled in place before notifyDataSetChanged.
        mForumPostPreviewAdapterr = new ForumTopicThemePhotosAdapter(mContext, imgs);
        mListView.setAdapter(mForumPostPreviewAdapterr);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = mForumPostPreviewAdapterr.getItem(position);
                Intent intent = new Intent();
                intent.putExtra(RESULT_DATA, item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loading();
        getTopicPhotos();
    }

    private void getTopicPhotos() {
        ForumRequestHelper.bbsTopicPhotos(this);
    }

    @Override
    protected void dispatchNetResponse(String code, int what, String json, Object object) {
        super.dispatchNetResponse(code, what, json, object);
        if (what == 16724) {
            loadSuccess();
            if ("500".equals(code)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The photo list arrives as a JSON array string inside the "msg" field; for
                    // example, a msg of ["x","y"] yields two rows.
                    String data = jsonObject.getString("msg");
                    // A blank msg, or one that does not start with "[", is not parsed, which
                    // leaves the list empty without a no-data message.
                    if (!StringUtils.isNullWithTrim(data) && data.startsWith("[")) {
                        List<String> values = new Gson().fromJson(data, new TypeToken<List<String>>() {
                        }.getType());
                        if (values != null && !values.isEmpty()) {
                            imgs.addAll(values);
                            mForumPostPreviewAdapterr.notifyDataSetChanged();
                        } else {
                            loadNoData();
                        }
                    }
                } catch (Exception e) {
                    loadNoData();
                }
            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(mActivity, TipStringUtils.noNetworkCheckNetwork());
                loadFailure();
            } else {
                // For other codes, the response object's text, when present, becomes the no-data
                // message.
                if (object != null) {
                    loadNoData(object.toString());
                } else {
                    loadNoData();
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getTopicPhotos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
