/*
 * Stores search history in SQLite through SearchDBHelper, grouping entries by a type string and
 * returning them as CaryModel objects with cate_name and cate_type set. addCary calls getCary
 * first, so it inserts a given type and name pair at most once. Every query binds its values
 * through ? placeholders.
 */
package com.ixdatro.ystxshop.model.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdatro.ystxshop.model.cary.CaryModel;

import java.util.LinkedList;
import java.util.List;

/**
 * 搜索列表
 */
public class SearchDb {

    private SearchDBHelper helper;

    public SearchDb(Context context) {
        helper = new SearchDBHelper(context);
    }

    /** 查询 */
    public CaryModel getCary(String type, String name) {
        SQLiteDatabase database = helper.getReadableDatabase();
        // Both values are bound as parameters, not joined into the SQL text.
        Cursor query = database.rawQuery("select * from search where type=? and name=?", new String[]{type, name});
        if (!query.moveToFirst()){
            query.close();
            return null;
        }
        // The cursor is only used as an existence check, and the result carries back the inputs,
        // not stored column values.
        query.close();
        CaryModel cary = new CaryModel();
        cary.cate_name = name;
        cary.cate_type = type;
        return cary;
    }

    /** 添加（不存在时） */
    public void addCary(String type, String name) {
        CaryModel cary = getCary(type, name);
        if (cary == null) {
            SQLiteDatabase database = helper.getWritableDatabase();
            // _id is assigned by AUTOINCREMENT, and the unused columns are stored as empty
            // strings.
            database.execSQL("insert into search (logo,name,real,code,date,time,type) values(?,?,?,?,?,?,?)", new Object[]{"", name, "", "", "", "", type});
            database.close();
        }
    }

    /** 列表 */
    public List<CaryModel> getList(String type) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // There is no ORDER BY, so rows come back in SQLite's own order, and an unknown type gives
        // an empty list.
        Cursor query = database.rawQuery("select * from search where type=?", new String[]{type});
        List<CaryModel> list = new LinkedList<>();
        while (query.moveToNext()) {
            CaryModel cary = new CaryModel();
            cary.cate_name = query.getString(query.getColumnIndex("name"));
            cary.cate_type = type;
            list.add(cary);
        }
        query.close();
        database.close();
        return list;
    }

    /** 删除 */
    public void delete(String type) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Removes every history row for the given type at once.
        database.execSQL("delete from search where type=?", new Object[]{type});
        database.close();
    }

    /** 更新 */
    public void update(String name) {
        SQLiteDatabase database = helper.getWritableDatabase();
        // Filters on type equal to the given name, and sets logo to "/" and name to the same value
        // on each matching row.
        database.execSQL("update search set logo=?,name=? where type=?", new Object[]{"/", name, name});
        database.close();
    }

}
