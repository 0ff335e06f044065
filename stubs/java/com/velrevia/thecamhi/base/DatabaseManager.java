/*
 * Stand-in for the CamHi demo app's DatabaseManager (package renamed to com.velrevia by the app):
 * the user's cameras (table device) and their alarms (table alarm_event) in a local SQLite
 * database.
 */
package com.velrevia.thecamhi.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrevia.thecamhi.bean.MyCamera;

public class DatabaseManager {
    /** One open database for the app, as each manager shares it. */
    private static Helper shared;
    private final Helper helper;

    public DatabaseManager(Context context) {
        synchronized (DatabaseManager.class) {
            if (shared == null || shared.app != context.getApplicationContext()) {
                shared = new Helper(context.getApplicationContext());
            }
            helper = shared;
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    private static ContentValues values(MyCamera camera) {
        ContentValues v = new ContentValues();
        v.put("dev_nickname", camera.getNikeName());
        v.put("dev_uid", camera.getUid());
        v.put("view_acc", camera.getUsername());
        v.put("view_pwd", camera.getPassword());
        v.put("dev_videoQuality", camera.getVideoQuality());
        v.put("dev_alarmState", camera.getAlarmState());
        v.put("dev_pushState", camera.getPushState());
        v.put("dev_serverData", camera.getServerData());
        return v;
    }

    /** Adds the camera, or updates its row when the uid is stored already. */
    public void addDevice(MyCamera camera) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.update("device", values(camera), "dev_uid = ?", new String[]{camera.getUid()}) == 0) {
            db.insert("device", null, values(camera));
        }
    }

    public void updateDevice(MyCamera camera) {
        addDevice(camera);
    }

    public void deleteDevice(String uid) {
        helper.getWritableDatabase().delete("device", "dev_uid = ?", new String[]{uid});
    }

    public void updateAlarmStateByUID(String uid, int state) {
        ContentValues values = new ContentValues();
        values.put("dev_alarmState", state);
        helper.getWritableDatabase().update("device", values, "dev_uid = ?", new String[]{uid});
    }

    public void addAlarmEvent(String uid, int time, int event) {
        ContentValues values = new ContentValues();
        values.put("dev_uid", uid);
        values.put("time", time);
        values.put("type", event);
        helper.getWritableDatabase().insert("alarm_event", null, values);
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context context) {
            super(context, "camhi_devices.db", null, 2);
            app = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE device (dev_uid TEXT PRIMARY KEY, dev_nickname TEXT, view_acc TEXT, view_pwd TEXT,"
                    + " dev_videoQuality INTEGER, dev_alarmState INTEGER, dev_pushState INTEGER, dev_serverData TEXT)");
            db.execSQL("CREATE TABLE alarm_event (dev_uid TEXT, time INTEGER, type INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS device");
            db.execSQL("DROP TABLE IF EXISTS alarm_event");
            onCreate(db);
        }
    }
}
