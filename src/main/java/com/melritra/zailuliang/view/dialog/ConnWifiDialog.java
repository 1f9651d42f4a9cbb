/*
 * A dialog that checks the device's Wi-Fi connection and, when a test request is redirected to a
 * registration page, registers with the access point if its id is in the list given to the
 * constructor. onCreate sizes the panel and calls startConn. If Wi-Fi is off, after 1.5 seconds
 * this dialog closes and a prompt to open system settings appears. Otherwise a background thread
 * parses apid and apip from the redirect and sends a GET request to the access point. Each outcome
 * is posted as a message code to mHandler, which updates the icon and text and dismisses after 3
 * seconds. The isclose flag, set by the caller, stops the worker from posting later results.
 */
package com.melritra.zailuliang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.callback.DialogCallBack;
import com.melritra.zailuliang.core.utils.DensityUtils;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.WifiResultEntity;
import com.melritra.zailuliang.utils.DialogUtils;
import com.melritra.zailuliang.utils.GsonUtil;
import com.melritra.zailuliang.utils.HttpRequestUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连接商家wifi Dialog
 *
 */
public class ConnWifiDialog extends Dialog {
    private TextView tipTxtview;
    private LinearLayout wifiOpenLy;
    private ImageView wifiIcon;
    private static final String REGISTER_PATH = "/network?usetime=1440";
    /**
     * Its length marks where the query parameters begin after the marker found in the redirect.
     */
    private static final String PATH = "wweb_8/wifi.php?";
    private static final String KEY_APID = "apid";
    private static final String KEY_APIP = "apip";
    /**
     * Message codes posted from the worker thread and handled by mHandler.
     */
    private static final int WIFI_ACCESS_RIGHT = 1001;
    private static final int WIFI_SET_SUCCESS = 1002;
    private static final int WIFI_SET_FAILURE = 1003;
    private static final int WIFI_SET_ENABLEWIFI = 1004;
    /**
     * Changed only through setIsclose; checked after each network call so that no result is posted
     * once the dialog is marked closed.
     */
    private boolean isclose;
    /**
     * May be null, in which case issub matches nothing.
     */
    private List<String> wifimacs;
    /**
     * Holds the open-Wi-Fi prompt so that a repeated prompt first dismisses the earlier one.
     */
    private Dialog dialog;


    public ConnWifiDialog(Context context, List<String> wifimacs) {
        super(context, R.style.red_dialog);
        this.mContext = context;
        this.wifimacs = wifimacs;
    }

    private void dissmissDelay(){
        // The isShowing check avoids dismissing a dialog that has already been closed during the
        // 3000 ms wait.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isShowing()){
                    dismiss();
                }
            }
        }, 3000);
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so worker
     * results are applied to the views on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case WIFI_ACCESS_RIGHT:
                    wifiIcon.clearAnimation();
                    wifiIcon.setImageResource(R.drawable.wifi_4);
                    tipTxtview.setText("您的网络无需设置");
                    dissmissDelay();
                    break;
                case WIFI_SET_SUCCESS:
                    wifiIcon.clearAnimation();
                    wifiIcon.setImageResource(R.drawable.wifi_4);
                    tipTxtview.setText("网络设置成功,您可以上网了!");
                    dissmissDelay();
                    break;
                case WIFI_SET_FAILURE:
                    wifiIcon.clearAnimation();
                    wifiIcon.setImageResource(R.drawable.wifi_0);
                    tipTxtview.setText("网络设置失败,请联系商家服务人员");
                    dissmissDelay();
                    break;
                // With Wi-Fi off there is nothing to test, so this dialog gives way to the
                // settings prompt.
                case WIFI_SET_ENABLEWIFI:
                    dismiss();
                    showDelDialog();
                    break;
            }
        }
    };
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_connwifi);
        tipTxtview = (TextView) findViewById(R.id.wifi_txt);
        wifiOpenLy = (LinearLayout) findViewById(R.id.wifi_ly);
        wifiIcon = (ImageView) findViewById(R.id.wifi_icon);
        // The panel is four-fifths of the screen width and its height is four-fifths of that; a
        // 1080 px screen gives 864 by 691.
        int w = DensityUtils.getScreenW(mContext);
        int linew = (int) (w * 4.0f / 5);
        wifiOpenLy.getLayoutParams().width = linew;
        wifiOpenLy.getLayoutParams().height = (int) (linew * 4.0f / 5);
        startConn();
    }

    private void startConn() {
        tipTxtview.setText("网络设置中，请稍后...");
        if(!isWifiEnable()){
            mHandler.sendEmptyMessageDelayed(WIFI_SET_ENABLEWIFI, 1500);
        }else{
            testNetWork("http://www.baidu.com");
        }
    }

    private void showDelDialog() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        // The confirm action opens the system settings screen; both actions close the prompt.
        dialog = DialogUtils.ComfirmDialog.showOpenWifiInfoDialog(mContext, new DialogCallBack() {
            @Override
            public void onCallBack() {
                Intent intent = new Intent("android.settings.SETTINGS");

                mContext.startActivity(intent);
                dialog.dismiss();
            }
        }, new DialogCallBack() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
            }
        });
    }
    /**
     * Case-insensitive membership test; a null or blank id returns false.
     */
    private boolean issub(String id){
        if(StringUtils.isNullWithTrim(id)){
            return false;
        }
        if(wifimacs!=null){
            for(String str:wifimacs){
                if(id.equalsIgnoreCase(str)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 测试网络连接
     * @param testUrl
     */
    private void testNetWork(final String testUrl){
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String path = HttpRequestUtils.getUrlRedirection(testUrl);
                    // Results are dropped when the caller has marked the dialog closed.
                    if (!isclose) {//未关闭
                        if (!StringUtils.isNullWithTrim(path)) {
                            int index = path.indexOf("wweb_8/wifi.php?");
                            // The marker must appear after the start of the result; a missing
                            // marker (index -1) means no setup is needed.
                            if (index > 0) {
                                String sub = path.substring(index + PATH.length());
                                String[] pas = sub.split("&");
                                Map<String,String> urlkv = new HashMap<String, String>();
                                for(int i=0;i<pas.length;i++){
                                    String str = pas[i];
                                    String[] kv = str.split("=");
                                    // A pair without "=" throws here and is reported as a failure
                                    // by the catch below; a duplicate key keeps its last value.
                                    urlkv.put(kv[0], kv[1]);
                                }
                                String ip = urlkv.get(KEY_APIP);
                                String id = urlkv.get(KEY_APID);
                                // A missing apid gives null, which issub rejects, so the result is
                                // a failure.
                                if(issub(id)){
                                    registerNetWork("http://"+ip+REGISTER_PATH);
                                }else{
                                    mHandler.sendEmptyMessage(WIFI_SET_FAILURE);
                                }
                            } else {
                                mHandler.sendEmptyMessage(WIFI_ACCESS_RIGHT);
                            }

                        }else{
                            mHandler.sendEmptyMessage(WIFI_SET_FAILURE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the thread, including a malformed query, ends in the
                    // failure message; the isclose check is not applied here.
                    mHandler.sendEmptyMessage(WIFI_SET_FAILURE);
                }
            };
        }.start();
    }

    /**
     * 本地注册网络
     * @param path
     */
    private void registerNetWork(String path){
        // Runs on the worker thread started by testNetWork.
        String response = HttpRequestUtils.sendGetMessage(path);
        if(!isclose){
            WifiResultEntity res = GsonUtil.toBean(response, WifiResultEntity.class);
            // Success requires a parsed response whose status is 1 and whose data equals the
            // expected literal; anything else, including an unparsable response, is a failure.
            if(res!=null&&res.getStatus()==1&&"chanceapp".equals(res.getData())){
                mHandler.sendEmptyMessage(WIFI_SET_SUCCESS);
            }else{
                mHandler.sendEmptyMessage(WIFI_SET_FAILURE);
            }
        }
    }
    /**
     * 检查网络是否通
     * @param url
     */
    private void testNetWorkGood(String url){
        String response = HttpRequestUtils.sendGetMessage(url);
        if(!isclose){
            // A literal "error" response counts as failure, and any other response counts as
            // success.
            if("error".equals(response)){
                mHandler.sendEmptyMessage(WIFI_SET_FAILURE);
            }else{
                mHandler.sendEmptyMessage(WIFI_SET_SUCCESS);
            }
        }
    }

    public boolean isclose() {
        return isclose;
    }

    public void setIsclose(boolean isclose) {
        this.isclose = isclose;
    }
    private boolean isWifiEnable(){
        boolean enable = false;
        // The WifiManager is taken from the application context rather than the dialog's context.
        WifiManager mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        enable = mWifiManager.isWifiEnabled();
        return enable;
    }
}
