/*
 * Records downloaded files keyed by their server URL through one shared instance. Write methods
 * are synchronized on that instance, so concurrent saves, updates and deletes run one at a time,
 * and the lookup-then-write step in saveorUpdate cannot interleave with another write through this
 * class; findByUrl itself is not synchronized.
 */
package com.melritra.zailuliang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melritra.zailuliang.base.BaseDBHelper;
import com.melritra.zailuliang.core.utils.StringUtils;
import com.melritra.zailuliang.data.entity.DownFileItem;

import java.util.List;

public class DownloadFileDB {
    private BaseDBHelper helper;
    private static DownloadFileDB db;

    private DownloadFileDB (Context context) {
        this.helper = new BaseDBHelper(context);
    }

    /**
     * Lazily built on the first call; later calls return it and ignore the context.
     */
    public static DownloadFileDB getInstance(Context context) {
        if(db == null) {
            db = new DownloadFileDB(context);
        }
        return db;
    }

    /**
     * 保存下载记录
     * @param item
     */
    public synchronized boolean save(DownFileItem item){
        helper.getDBManager().save(item);
        return true;
    }

    /**
     * 删除下载记录
     * @param item
     */
    public synchronized boolean delete(DownFileItem item){
        helper.getDBManager().delete(item);
        return true;
    }

    public synchronized boolean update(DownFileItem item) {
        helper.getDBManager().update(item);
        return true;
    }

    /**
     * 修改，无则新增
     * @param item
     * @return
     */
    public synchronized boolean saveorUpdate(DownFileItem item){
        // A blank or null serverurl writes nothing yet still returns true; item itself must not be
        // null.
        if(!StringUtils.isNullWithTrim(item.getServerurl())){
            DownFileItem item2 = findByUrl(item.getServerurl());
            if(item2 != null){
                // Taking the stored id makes update overwrite the existing record for that URL.
                item.setId(item2.getId());
                update(item);
            }else{
                save(item);
            }
        }

        return true;
    }

    /**
     * 根据serverurl查询
     * @param serverurl
     * @return
     */
    public DownFileItem findByUrl(String serverurl){
        List<DownFileItem> items= helper.getDBManager().findAllByWhere(DownFileItem.class, "serverurl="+DatabaseUtils.sqlEscapeString(String.valueOf(serverurl)));
        if(items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

}
