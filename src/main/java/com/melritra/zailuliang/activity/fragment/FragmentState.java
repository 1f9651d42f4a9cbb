/*
 * A registry of fragment kinds, each pairing an int code, a string name and a BaseFragment
 * subclass. Each constructor appends the new instance to one shared static Vector, so the static
 * constants register themselves while the class initializes. fromInt and createFragment both scan
 * that Vector in order and act on the entry whose code matches. createFragment builds a new
 * fragment by reflection and returns null when no code matches or construction fails, while
 * fromInt throws on an unknown code.
 */
package com.melritra.zailuliang.activity.fragment;

import com.melritra.zailuliang.activity.ebusiness.EBussinessHomeFragment;
import com.melritra.zailuliang.activity.forum.IndexForumFragment;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingORecordAllFragment;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingORecordEndFragment;
import com.melritra.zailuliang.activity.oneshopping.OneShoppingORecordInFragment;
import com.melritra.zailuliang.base.BaseFragment;
import com.melritra.zailuliang.core.utils.OLog;

import java.util.Vector;

public class FragmentState {


    /**
     * Declared above the constants on purpose: static fields initialize in text order, so this
     * Vector must already exist when each constant's constructor calls addElement, or registration
     * would throw a NullPointerException.
     */
    private static Vector<FragmentState> values = new Vector<>();

    public final int value() {
        return mValue;
    }

    private final int mValue;
    private Class<? extends BaseFragment> mClazz;
    private final String mStringValue;

    // 首页
    public static final FragmentState HomeIndex = new FragmentState(0, "index_home", IndexNewHomeFragment.class);
    // 发现
    public static final FragmentState FindIndex = new FragmentState(1, "index_find", EBussinessHomeFragment.class);
    public static final FragmentState ForumIndex1 = new FragmentState(20, "index_forum_1", IndexForumFragment.class);
    public static final FragmentState collectInfo = new FragmentState(902, "collect_info", CollectInfoFragment.class);
    // 商品
    public static final FragmentState FindCommondityIndex = new FragmentState(201, "find_commondity", FindCommodityFragment.class);
    // 商家
    public static final FragmentState FindMerchantIndex = new FragmentState(202, "find_merchant", FindMerchantFragment.class);
    // 推荐
    public static final FragmentState FindRecommendIndex = new FragmentState(203, "find_recommend", FindRecommendFragment.class);

    //记录：全部
    public static final FragmentState OneShopORecordAllIndex = new FragmentState(1001, "qrecord_all", OneShoppingORecordAllFragment.class);
    //记录：进行中
    public static final FragmentState OneShopORecordInIndex = new FragmentState(1002, "qrecord_in", OneShoppingORecordInFragment.class);
    //记录：已结束
    public static final FragmentState OneShopORecordEndIndex = new FragmentState(1003, "qrecord_end", OneShoppingORecordEndFragment.class);

    /**
     * Leaves mClazz unset, so getFragmentClass returns null for a state built this way.
     */
    private FragmentState(int value, String stringValue) {
        mValue = value;
        this.values.addElement(this);
        mStringValue = stringValue;
    }

    private FragmentState(int value, String stringValue, Class<? extends BaseFragment> fraClass) {
        mValue = value;
        this.values.addElement(this);
        mStringValue = stringValue;
        mClazz = fraClass;
    }

    // converts the integer value to a FragmentState
    public static FragmentState fromInt(int value) {
        // Linear scan in registration order; the first state with an equal code wins, so a
        // repeated code would hide any later state. Example: fromInt(202) returns
        // FindMerchantIndex.
        for (int i = 0; i < values.size(); ++i) {
            FragmentState state = values.elementAt(i);
            if (state.mValue == value) {
                return state;
            }
        }
        // An unregistered code is treated as an error rather than returning null.
        throw new RuntimeException("state not found [" + value + "]");
    }

    @Override
    public String toString() {
        // Returns the string name, e.g. "find_merchant" for FindMerchantIndex.
        return mStringValue;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        return mClazz;
    }

    /**
     * Looks up the state by int code and returns a fresh fragment each call; nothing is cached
     * here, so callers keep the instance they need.
     */
    public static BaseFragment createFragment(int state) {
        for (int i = 0; i < values.size(); ++i) {
            FragmentState fragmentState = values.elementAt(i);
            if (fragmentState.mValue == state) {
                try {
                    // Reflective construction needs an accessible no-argument constructor on the
                    // fragment class. Each failure is logged and the loop goes on, so a failed
                    // build ends in the null return below.
                    return (BaseFragment) Class.forName(fragmentState.getFragmentClass().getName()).newInstance();
                } catch (InstantiationException e) {
                    OLog.e(e.toString());
                } catch (IllegalAccessException e) {
                    OLog.e(e.toString());
                } catch (ClassNotFoundException e) {
                    OLog.e(e.toString());
                }
            }
        }
        return null;
    }

}
