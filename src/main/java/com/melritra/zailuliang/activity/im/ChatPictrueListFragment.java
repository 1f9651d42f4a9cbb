/*
 * Shows the image messages of one conversation as a grid, keyed by the "userid" argument. A worker
 * thread takes the conversation's loaded messages, appends older ones from the database in batches
 * of 50 and keeps only IMAGE messages. It then posts back to the grid to fill the adapter's shared
 * list and refresh it. Tapping a cell turns every image into a PhotoItem with thumbnail and remote
 * URLs and opens the viewer at the tapped index.
 */
package com.melritra.zailuliang.activity.im;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.manager.BitmapManager;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.entity.PhotoItem;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天文件-图片分类
 */
public class ChatPictrueListFragment extends BaseFragment {

    @BindView(R.id.ease_chat_file_content_grid)
    GridView mSwipemenuListView;

    /**
     * Read from arguments in inflaterView, so the fragment must be created through getInstance.
     */
    private String uid;
    private MyAdapter adapter;

    private LoginBean mLoginBean = null;
    /**
     * Shared by reference with the adapter. It is only changed on the UI thread: cleared in
     * getPicFileMessage and filled in the posted runnable.
     */
    private List<EMMessage> messageList;

    public static ChatPictrueListFragment getInstance(String uid) {
        ChatPictrueListFragment fragment = new ChatPictrueListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ease_chatfile_pictruelist, container, false);
        ButterKnife.bind(this, contentView);
        uid = getArguments().getString("userid");
        return contentView;
    }

    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);
        initList();
    }

    private void initList() {
        messageList = new ArrayList<>();
        adapter = new MyAdapter(mContext, messageList);
        mSwipemenuListView.setAdapter(adapter);
        mSwipemenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.getItem(position);
                int count = adapter.getCount();
                ArrayList<PhotoItem> imgs = new ArrayList<>();
                // The list holds only IMAGE messages, so the cast holds and grid positions match
                // indexes in imgs.
                for (int i = 0; i < count; i++) {
                    EMMessage item = adapter.getItem(i);
                    EMImageMessageBody body = (EMImageMessageBody) item.getBody();
                    PhotoItem item1 = new PhotoItem();
                    item1.setThb_url(body.getThumbnailUrl());
                    item1.setUrl(body.getRemoteUrl());
                    imgs.add(item1);
                }
                IntentUtils.showImgsActivity(mContext, imgs, position);
            }
        });
        getPicFileMessage();
    }

    /**
     * 获取会话中的图片消息
     */
    private void getPicFileMessage() {
        // The list is cleared before loading starts, so reloads do not stack duplicates.
        messageList.clear();

        new Thread() {
            @Override
            public void run() {
                super.run();

                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(uid);
                // A missing conversation gives an empty list, and the batch loading below is
                // skipped.
                List<EMMessage> messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
                if (null != messages && !messages.isEmpty()) {
                    //从数据库中分批加载更多消息
                    String messageIdFrom = messages.get(0).getMsgId();
                    // Each batch starts from the first message of the previous one. Loading stops
                    // on a null, empty or short batch. For example, 120 older messages load as 50,
                    // 50 and 20, and stopping comes after the 20.
                    while (true) {
                        List<EMMessage> tmpMessages = conversation.loadMoreMsgFromDB(messageIdFrom, 50);
                        if (null != tmpMessages) {
                            messages.addAll(tmpMessages);
                        }
                        if (null == tmpMessages || tmpMessages.isEmpty() || tmpMessages.size() < 50) {
                            break;
                        }
                        messageIdFrom = tmpMessages.get(0).getMsgId();
                    }
                }

                final List<EMMessage> imageMessages = new ArrayList<>();
                for (EMMessage message : messages) {
                    if (message.getType() == EMMessage.Type.IMAGE)
                        imageMessages.add(message);
                }

                // The adapter list and notifyDataSetChanged are touched only on the UI thread,
                // which is why the result is posted through the grid.
                mSwipemenuListView.post(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                        messageList.addAll(imageMessages);
                        // An empty result shows a "no records found" toast, but the grid is still
                        // refreshed.
                        if (messageList.isEmpty()) ToastUtils.showShortToast(mContext, "没有搜索到相关记录");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();

    }

    @Override
    public void initData() {
        // Reads the login bean stored in user preferences under "APP_USER_KEY".
        mLoginBean = (LoginBean) BaseApplication.getInstance().getUserPreferenceHelper(BaseApplication.getInstance())
                .getObject("APP_USER_KEY");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        myContext = activity;
    }

    private Activity myContext;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void dispatchNetResponse(String tag, int code, String tips, Object data) {

    }

    public class MyAdapter extends BaseAdapter {

        private LayoutInflater miInflater;
        private Context m_context;
        List<EMMessage> paths;
        int itemHeight;

        public MyAdapter(Context context, List<EMMessage> paths) {
            m_context = context;
            this.paths = paths;
            // Square cell size: screen width minus 50dp, split into 4. For example, a 1080px
            // screen at density 3 gives (1080 - 150) / 4 = 232.5, truncated to 232px.
            itemHeight = (int) ((DensityUtils.getScreenW(mContext) - DensityUtils.dip2px(mContext, 50f)) / 4f);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public EMMessage getItem(int i) {
            return paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A view is reused only when it carries a ViewHolder tag. Otherwise the row is
            // inflated and set up again.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = new ViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(
                        R.layout.chatset_selphotos_list_item, null);

                viewHolder.imageView = (ImageView) convertView
                        .findViewById(R.id.image);
                // Both sides are set to itemHeight so each thumbnail is square.
                viewHolder.imageView.getLayoutParams().height = itemHeight;
                viewHolder.imageView.getLayoutParams().width = itemHeight;

                viewHolder.checkly = convertView.findViewById(R.id.checked);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            EMMessage message = paths.get(position);
            EMImageMessageBody body = (EMImageMessageBody) message.getBody();
            BitmapManager.get().display(viewHolder.imageView, body.getThumbnailUrl(), itemHeight, itemHeight);
            // The check overlay is always hidden because this grid has no selection.
            viewHolder.checkly.setVisibility(View.GONE);
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            View checkly;
        }

    }
}
