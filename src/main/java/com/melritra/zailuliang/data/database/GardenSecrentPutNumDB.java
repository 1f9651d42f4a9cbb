/*
 * Keeps a per-user log of request events in a local table, with one row for each saveNum call, and
 * reports how many of those rows fall in the current day and the current clock hour. Each row
 * stores the logged-in user's id plus a day key and an hour key, both built from the same
 * timestamp. Counts are found by matching those keys against keys built from the current time.
 * Before a new row is written, clear drops the user's whole log once any row belongs to a
 * different day. Every entry point needs BaseApplication to hold a login bean; without one, the
 * methods do nothing or report zero.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;

import com.melritra.zailuliang.base.BaseApplication;
import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.utils.DateUtil;
import com.melritra.zailuliang.data.LoginBean;
import com.melritra.zailuliang.data.secretgarden.GardenSecrentNumEntity;

import java.util.List;

public class GardenSecrentPutNumDB {
    private BaseDBHelper helper;
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static GardenSecrentPutNumDB db;

    private GardenSecrentPutNumDB(Context context) {
        helper = new BaseDBHelper(context);
    }


    /**
     * Only the first call builds the instance; later calls return it and ignore the context they
     * pass.
     */
    public static GardenSecrentPutNumDB getInstance(Context context) {
        if (db == null) {
            db = new GardenSecrentPutNumDB(context);
        }
        return db;
    }


    /**
     * 保存请求次数
     */
    public void saveNum() {
        GardenSecrentNumEntity entity = new GardenSecrentNumEntity();
        // With no logged-in user, nothing is recorded.
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            return;
        }
        // The day key and the hour key come from one timestamp, so the two keys on a row always
        // describe the same moment.
        long time = System.currentTimeMillis();
        entity.setDate(DateUtil.getYMDDate(time));
        entity.setHour(DateUtil.getYMDH(time));
        entity.setUserId(loginBean.id);
        save(entity);
    }

    public void save(GardenSecrentNumEntity entity) {
        // Clearing before the insert means the first row written on a new day starts a fresh log
        // instead of joining the previous day's rows.
        clear();
        helper.getDBManager().save(entity);
    }

    public void deleteOneEntity(GardenSecrentNumEntity entity) {
        helper.getDBManager().delete(entity);
    }

    /**
     * 返回1小时请求次数
     *
     * @return
     */
    public int getPutNumInHour() {
        int k = 0;
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            return 0;
        }
        String userId = loginBean.id;
        // Loads all of the user's rows and counts, in memory, those whose hour key equals the key
        // for the current time.
        List<GardenSecrentNumEntity> nums = helper.getDBManager().findAllByWhere(GardenSecrentNumEntity.class, "userId='" + userId + "'");
        String ymdh = DateUtil.getYMDH(System.currentTimeMillis());
        for (GardenSecrentNumEntity num : nums) {
            if (num.getHour().equals(ymdh)) {
                k++;
            }
        }
        return k;
    }


    /**
     * 返回每天请求次数
     *
     * @return
     */
    public int getPutNumInDay() {
        int k = 0;
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            return 0;
        }
        String userId = loginBean.id;
        // Same as the hourly count, but it matches the day key instead.
        List<GardenSecrentNumEntity> nums = helper.getDBManager().findAllByWhere(GardenSecrentNumEntity.class, "userId='" + userId + "'");
        String ymdh = DateUtil.getYMDDate(System.currentTimeMillis());
        for (GardenSecrentNumEntity num : nums) {
            if (num.getDate().equals(ymdh)) {
                k++;
            }
        }
        return k;
    }

    /**
     * 清空昨天的请求次数
     */
    public void clear() {
        boolean isClear = false;
        // Holds the day key for the current time; any stored row whose date differs from it
        // triggers the wipe below.
        String yesterDay = DateUtil.getYMDDate(System.currentTimeMillis());
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            return;
        }
        String userId = loginBean.id;
        List<GardenSecrentNumEntity> nums = helper.getDBManager().findAllByWhere(GardenSecrentNumEntity.class, "userId='" + userId + "'");
        if (nums == null) {
            return;
        }
        // The loop stops at the first row from another day. For example, with rows dated today,
        // today and an earlier day, isClear becomes true on the third row, and every row of the
        // user is then deleted, including today's. If all rows match today, nothing is deleted.
        for (GardenSecrentNumEntity num : nums) {
            if (!yesterDay.equals(num.getDate())) {
                isClear = true;
                break;
            } else {
                isClear = false;
            }
        }
        if (isClear) {
            for (GardenSecrentNumEntity num : nums) {
                deleteOneEntity(num);
            }
        }

    }

    /**
     * Runs the same clearing step as clear and then counts day and hour matches over a single
     * query, returning both in a SecrentNumEntity. With no login or a null result, both counts
     * stay 0.
     */
    public SecrentNumEntity getSecrentNum() {
        SecrentNumEntity entity = new SecrentNumEntity();
        boolean isClear = false;
        String yesterDay = DateUtil.getYMDDate(System.currentTimeMillis());
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean == null) {
            return entity;
        }
        String userId = loginBean.id;
        List<GardenSecrentNumEntity> nums = helper.getDBManager().findAllByWhere(GardenSecrentNumEntity.class, "userId='" + userId + "'");
        if (nums == null) {
            return entity;
        }
        for (GardenSecrentNumEntity num : nums) {
            if (!yesterDay.equals(num.getDate())) {
                isClear = true;
                break;
            } else {
                isClear = false;
            }
        }
        if (isClear) {
            for (GardenSecrentNumEntity num : nums) {
                deleteOneEntity(num);
            }
        }

        //清空后在返回数据
        int k2 = 0;
        String ymd = DateUtil.getYMDDate(System.currentTimeMillis());
        for (GardenSecrentNumEntity num : nums) {
            if (num.getDate().equals(ymd)) {
                k2++;
            }
        }

        int k3 = 0;
        String ymdh = DateUtil.getYMDH(System.currentTimeMillis());
        for (GardenSecrentNumEntity num : nums) {
            if (num.getHour().equals(ymdh)) {
                k3++;
            }
        }
        entity.dayNum = k2;
        entity.hourNum = k3;
        return entity;
    }

    /**
     * Holder for the two counts returned by getSecrentNum; as a non-static inner class, it can
     * only be created through an instance of the outer class.
     */
    public class SecrentNumEntity {
        //当天请求次数
        public int dayNum;
        //1小时之内请求次数
        public int hourNum;
    }

}
