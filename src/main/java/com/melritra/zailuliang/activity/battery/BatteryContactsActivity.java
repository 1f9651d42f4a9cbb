/*
 * Reads phone numbers from the device address book into a list. When a contact's share button is
 * pressed, it opens an SMS composer addressed to that number with the task's share title and link.
 * start packs the TaskListBean into the intent extras, and initData reads it back together with
 * the logged-in user. initWidget sets up the list and asks for the contacts permission. mContacts
 * is shared with the adapter and refilled in place, so notifyDataSetChanged refreshes it. After
 * the composer opens, the task is reported through joinTaskOk.
 */
package com.melritra.zailuliang.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.adapter.battery.BatteryContactsAdapter;
import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseTitleBarActivity;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.battery.BatteryContacts;
import com.melritra.zailuliang.data.battery.TaskListBean;
import com.melritra.zailuliang.data.helper.BatteryRequestHelper;
import com.melritra.zailuliang.utils.IntentUtils;
import com.melritra.zailuliang.utils.PermissionUtils;
import com.melritra.zailuliang.utils.WebSiteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信分享任务（类型 14）：列出手机通讯录，点联系人的"分享"用短信发出任务的分享标题与链接，
 * 发出后上报任务已完成分享（joinTaskOk）。
 */
public class BatteryContactsActivity extends BaseTitleBarActivity {

    /**
     * Extra key that start writes the task under and initData reads it back from.
     */
    private static final String BEAN = "bean";

    private TaskListBean mTaskListBean;
    private LoginBean mLoginBean;
    /**
     * Created once and only cleared and refilled, because the adapter keeps this same list
     * instance.
     */
    private List<BatteryContacts> mContacts = new ArrayList<>();
    private BatteryContactsAdapter mAdapter;

    /**
     * The bean travels as a Serializable extra, so it arrives in initData as a deserialized
     * object.
     */
    public static void start(Context context, TaskListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        IntentUtils.showActivity(context, BatteryContactsActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.battery_contacts_activity);
    }

    @Override
    public void initData() {
        super.initData();
        mTaskListBean = (TaskListBean) getIntent().getSerializableExtra(BEAN);
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择联系人");
        RecyclerView contactsRv = (RecyclerView) findViewById(R.id.contacts_rv);
        contactsRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BatteryContactsAdapter(mContext, mContacts);
        mAdapter.setShareClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button carries its BatteryContacts in the view tag; a click with any
                // other tag is ignored.
                if (v.getTag() instanceof BatteryContacts) {
                    shareBySms((BatteryContacts) v.getTag());
                }
            }
        });
        contactsRv.setAdapter(mAdapter);
        // The address book is read once the user allows the contacts permission.
        PermissionUtils.getConactPerssion(mContext, new PermissionUtils.PermissionCallBack() {
            @Override
            public void onSucuess() {
                loadContacts();
            }

            @Override
            public void onFailed() {
                // If permission is denied, the no-data view shows a message and the list stays
                // empty.
                loadNoData("通讯录权限未开启，无法将信息分享给好友");
            }
        }, "", "");
    }

    /**
     * Every phone number in the address book, one row per distinct name and number.
     */
    private void loadContacts() {
        // Clearing first lets a repeat call rebuild the list instead of appending to it.
        mContacts.clear();
        Cursor cursor = null;
        try {
            // Asks only for the name and number columns, sorted by display name; they are read
            // below by index 0 and 1.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            while (cursor != null && cursor.moveToNext()) {
                BatteryContacts contact = new BatteryContacts();
                contact.name = cursor.getString(0) == null ? "" : cursor.getString(0);
                // A null number becomes empty, and spaces are stripped; example: "12 34 56"
                // becomes "123456".
                contact.phone = cursor.getString(1) == null ? "" : cursor.getString(1).replace(" ", "");
                // Rows with a blank number are skipped. Duplicates are judged by
                // BatteryContacts.equals, and each check scans the whole list.
                if (!StringUtils.isNullWithTrim(contact.phone) && !mContacts.contains(contact)) {
                    mContacts.add(contact);
                }
            }
        } catch (SecurityException e) {
            // Without the contacts permission the list stays empty.
            OLog.e(e.toString());
        } finally {
            // Closed in finally, so the cursor is released even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs whether or not the query succeeded, so the adapter always matches mContacts.
        mAdapter.notifyDataSetChanged();
        if (mContacts.isEmpty()) {
            loadNoData("通讯录中没有联系人");
        }
    }

    private void shareBySms(BatteryContacts contact) {
        // Without a task or a logged-in user, the tap does nothing.
        if (mTaskListBean == null || mLoginBean == null) {
            return;
        }
        String url = WebSiteUtils.getBatteryTaskDetailsWebUrl(mTaskListBean.getShareUrl(), "1", mLoginBean.id, 1);
        String body = mTaskListBean.getShareTitle() + " " + url;
        // ACTION_SENDTO with an smsto: URI targets SMS apps and fills in the recipient; the
        // sms_body extra carries the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.phone));
        intent.putExtra("sms_body", body);
        try {
            // joinTaskOk runs only if startActivity did not throw, for example because no app
            // handles the intent. It means the composer opened, not that the message was sent.
            startActivity(intent);
            BatteryRequestHelper.joinTaskOk(this, mLoginBean.id, mTaskListBean.getId(), mTaskListBean.getType());
        } catch (Exception e) {
            OLog.e(e.toString());
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
