package com.ixdatro.wlcshop.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ixdatro.wlcshop.model.mine.MineModel;

/**
 * 功能:用户数据库. The member centre's last answer (User/Index) per user, so the profile screens
 * show it without asking the server again. One row per user_id, the model as JSON.
 */
public class UserDB extends SQLiteOpenHelper {

    private static final String TABLE = "wlc_user";

    private final Gson mGson = new Gson();

    public UserDB(Context context) {
        super(context, "wlcshop_user.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (user_id TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The stored user, or null when there is none.
     */
    public MineModel getUserSingle(String userId) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, "user_id = ?",
                new String[]{userId}, null, null, null);
        try {
            return cursor.moveToFirst() ? mGson.fromJson(cursor.getString(0), MineModel.class) : null;
        } finally {
            cursor.close();
        }
    }

    public void addUser(MineModel model) {
        ContentValues values = new ContentValues();
        values.put("user_id", model.user_id);
        values.put("data", mGson.toJson(model));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The whole model again (the member centre's refresh); type is not used.
     */
    public void update(MineModel model, int type) {
        addUser(model);
    }

    /**
     * One value of the profile: 0 real name, 1 birthday, 2 QQ, 3 e-mail. Answers the stored user
     * after the change (null when there is none).
     */
    public MineModel update(int type, String userId, String value) {
        MineModel model = getUserSingle(userId);
        if (model == null) {
            return null;
        }
        switch (type) {
            case 0:
                model.real_name = value;
                break;
            case 1:
                model.birthday = value;
                break;
            case 2:
                model.im_qq = value;
                break;
            case 3:
                model.email = value;
                break;
        }
        addUser(model);
        return model;
    }
}
