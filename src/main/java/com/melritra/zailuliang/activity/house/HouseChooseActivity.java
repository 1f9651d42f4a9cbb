/*
 * Shows a single-choice list of house attributes and returns the chosen item to the caller. The
 * caller selects one of five lists with the CHOOSE_FLAG extra. initWidget relies on flag having
 * been read in initData: it uses flag to set the title and to let createData load the matching
 * string array into nameList and a SimpleAdapter. Tapping a row puts the item's id and name into
 * the result intent, uses the flag itself as the result code, and closes the screen.
 */
package com.melritra.zailuliang.activity.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.melritra.zailuliang.R;
import com.melritra.zailuliang.base.BaseTitleBarActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
房屋基本公共选择界面
 */
public class HouseChooseActivity  extends BaseTitleBarActivity{
    /**
     * Intent extra keys: CHOOSE_FLAG is read on entry, and CHOOSE_ID and CHOOSE_OBJ are written
     * into the result.
     */
    public static final String CHOOSE_FLAG = "choose_flag";
    public static final String CHOOSE_ID = "choose_ID";
    public static final String CHOOSE_OBJ = "choose_obj";

    /**
     * Values of CHOOSE_FLAG; each selects one title and one string array, and is also returned as
     * the result code.
     */
    public static final int RENOVATION_FLAG = 100;//房屋装修
    public static final int ORIENTATION_FLAG = 101;//房屋朝向
    public static final int NEW_OR_OLD_FLAG = 102;//新旧程度
    public static final int RENTAL_TYPE_FLAG = 103;//租房类型
    public static final int HOUSING_TYPE_FLAG = 104;//房屋结构类型

    /**
     * -1 is the default when the extra is absent; it matches no case, so neither a title nor an
     * adapter is set.
     */
    private int flag = -1;      //内容标记 匹配网络
    private ListView mListView;
    private SimpleAdapter mSimpleAdapter;
    /**
     * Holds the raw array entries, which are what CHOOSE_OBJ returns even where the displayed text
     * differs.
     */
    private String[] nameList;   //名称列表

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_house_choose);
    }

    @Override
    public void initData() {
        flag = getIntent().getIntExtra(CHOOSE_FLAG, -1);
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        switch (flag) {
            case RENOVATION_FLAG: //装修类型
                setTitle(getString(R.string.house_decoration_type));
                break;
            case ORIENTATION_FLAG: //房屋朝向
                setTitle(getString(R.string.house_orientations_type));
                break;
            case NEW_OR_OLD_FLAG: //新旧程度
                setTitle(getString(R.string.house_degree_type));
                break;
            case RENTAL_TYPE_FLAG: //出租类型
                setTitle(getString(R.string.house_type_choise));
                break;
            case HOUSING_TYPE_FLAG: //房屋结构类型
                setTitle(getString(R.string.house_structure_type));
                break;
        }
    }

    /**
     * This screen reads only local string arrays, so the retry callback does nothing.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initViews() {
        mListView = (ListView) findViewById(R.id.provice_list);
        //生成动态数组，加入数据
        createData();

        // createData must run before this line because it is what assigns mSimpleAdapter.
        mListView.setAdapter(mSimpleAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Rental and structure types return a 1-based id, e.g. the first row gives "1";
                // the other three lists return the 0-based position, e.g. "0".
                if (flag == RENTAL_TYPE_FLAG || flag == HOUSING_TYPE_FLAG) {
                    int newPosition = position + 1;
                    intent.putExtra(CHOOSE_ID, String.valueOf(newPosition));
                } else {
                    intent.putExtra(CHOOSE_ID,
                            String.valueOf(position));
                }
                // The name is taken from nameList rather than the displayed row, so for the
                // new-or-old list the suffix added in createData is not included.
                intent.putExtra(CHOOSE_OBJ,
                        (Serializable) nameList[position]);
                // The flag doubles as the result code so the caller can tell which list answered.
                setResult(flag, intent);
                finish();
            }
        });
    }

    /**
     * Each case builds one map per array entry under the key "name", which the SimpleAdapter binds
     * to the row's text view; the five cases differ only in which array they load.
     */
    private void createData() {
        switch (flag) {
            case RENOVATION_FLAG: { //装修类型
                nameList = getResources().getStringArray(R.array.renovation_type);
                List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
                for (int i = 0; i < nameList.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", nameList[i]);
                    mData.add(map);
                }
                mSimpleAdapter = new SimpleAdapter(mContext, mData,
                        R.layout.csl_house_village_list_item, new String[] { "name" },
                        new int[] {R.id.house_village_list_item_name});
                break;
            }
            case ORIENTATION_FLAG: { //房屋朝向
                nameList = getResources().getStringArray(R.array.orientation);
                List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
                for (int i = 0; i < nameList.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", nameList[i]);
                    mData.add(map);
                }
                mSimpleAdapter = new SimpleAdapter(mContext, mData,
                        R.layout.csl_house_village_list_item, new String[] { "name" },
                        new int[] { R.id.house_village_list_item_name });
                break;
            }
            case NEW_OR_OLD_FLAG: { //新旧程度
                nameList = getResources().getStringArray(R.array.neworold);
                List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
                for (int i=0 ; i < nameList.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    // Only this list changes the shown text, appending a resource suffix to each
                    // entry.
                    map.put("name", nameList[i]
                            + getResources().getString(R.string.used_publish_new_or_old_str));
                    mData.add(map);
                }
                mSimpleAdapter = new SimpleAdapter(mContext, mData,
                        R.layout.csl_house_village_list_item, new String[] { "name" },
                        new int[] { R.id.house_village_list_item_name });
                break;
            }
            case RENTAL_TYPE_FLAG: { //出租类型
                nameList = getResources().getStringArray(R.array.bbg_rentaltype);
                List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
                for (int i=0 ; i < nameList.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", nameList[i]);
                    mData.add(map);
                }
                mSimpleAdapter = new SimpleAdapter(mContext, mData,
                        R.layout.csl_house_village_list_item, new String[] { "name" },
                        new int[] { R.id.house_village_list_item_name });
                break;
            }
            case HOUSING_TYPE_FLAG: { //房屋结构类型
                nameList = getResources().getStringArray(R.array.bbg_housingtype);
                List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
                for (int i=0 ; i < nameList.length; i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("name", nameList[i]);
                    mData.add(map);
                }
                mSimpleAdapter = new SimpleAdapter(mContext, mData,
                        R.layout.csl_house_village_list_item, new String[] { "name" },
                        new int[] { R.id.house_village_list_item_name });
                break;
            }
        }
    }
}
