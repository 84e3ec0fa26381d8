/*
 * Declares the Room database over notification and wallet-journey rows, with abstract DAO
 * accessors for writes and static helpers for reads. Each helper builds a fresh instance on the
 * same database file with the 1-to-2 migration, opens a readable connection, walks a raw SQL
 * cursor into model objects, then closes the cursor and the instance. The helpers keep no shared
 * in-memory state. readNotification is the one row mapper for the three notification queries, so
 * it must follow the Notification_Info_Table columns.
 */
package com.zenderia.infinity.db;

import android.database.Cursor;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenderia.infinity.Application;
import com.zenderia.infinity.models.WalletJourneyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Version 2 must equal the version the open helper checks and the target of migration1To2; Room
 * refuses to open an older file that has no migration path to it.
 */
@Database(entities = {NotificationEntity.class, WalletJourneyModel.class}, version = 2, exportSchema = false)
public abstract class InfinityDatabase extends RoomDatabase {

    public abstract NotificationDao notificationDao();

    public abstract WalletJourneyDao walletJourneyDao();


    // Adds wallet_journey to a version 1 file. Its SQL must yield exactly the columns the schema
    // check expects, or opening fails after the upgrade; IF NOT EXISTS keeps a rerun harmless.
    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `wallet_journey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_name` TEXT)");
        }
    };


    // Returns each wallet_journey row as a WalletJourneyModel built from wallet_name alone; id is
    // not copied. An empty table gives an empty list.
    public static List getWalletJourneys() {
        // Each helper repeats this builder, so every call opens and closes its own instance;
        // allowMainThreadQueries stops Room's thread check from throwing when this runs on the UI
        // thread.
        InfinityDatabase infinityDatabase = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(migration1To2)
                .build();

        SupportSQLiteDatabase sqLiteDatabase = infinityDatabase.getOpenHelper().getReadableDatabase();
        List walletJourneys = new ArrayList();
        Cursor cursor = sqLiteDatabase.query("Select * from wallet_journey",null);
        // moveToFirst is false on an empty result, which skips the do-while that would otherwise
        // read before the first row.
        if(cursor.moveToFirst()){
            do{
                // Use the cursor to access the fields of the entity
                String wallet_name = cursor.getString(cursor.getColumnIndex("wallet_name"));
                WalletJourneyModel walletJourneyModel = new WalletJourneyModel(wallet_name);
                walletJourneys.add(walletJourneyModel);

            } while(cursor.moveToNext());
        }
        // The cursor is closed before the instance that owns its connection.
        cursor.close();
        infinityDatabase.close();
        return walletJourneys;
    }

    // Returns every notification row, unfiltered and in no set order, each mapped by
    // readNotification.
    public static List getAllNotifications() {
        InfinityDatabase infinityDatabase = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(migration1To2)
                .build();

        SupportSQLiteDatabase sqLiteDatabase = infinityDatabase.getOpenHelper().getReadableDatabase();
        List notifications = new ArrayList();
        Cursor cursor = sqLiteDatabase.query("SELECT * FROM Notification_Info_Table", null);
        if (cursor.moveToFirst()) {
            do {
                NotificationEntity notificationEntity = readNotification(cursor);
                notifications.add(notificationEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        infinityDatabase.close();
        return notifications;
    }

    public static List getActiveOffers(long expireunixtime) {
        InfinityDatabase infinityDatabase = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(migration1To2)
                .build();

        SupportSQLiteDatabase sqLiteDatabase = infinityDatabase.getOpenHelper().getReadableDatabase();
        // Newest five unexpired offers that have an image
        List notifications = new ArrayList();
        // NULLIF turns an empty imageUrl into NULL, so rows with '' or NULL both drop out, and a
        // NULL expireunixtime never passes >=. LIKE with no wildcard matches the whole value while
        // ignoring ASCII case, so 'Offer' also qualifies.
        Cursor cursor = sqLiteDatabase.query("SELECT * FROM Notification_Info_Table where expireunixtime>=? and type LIKE 'offer' and NULLIF(imageUrl,'') is NOT NULL ORDER BY createdOn DESC LIMIT 5", new String[]{String.valueOf(expireunixtime)});
        if (cursor.moveToFirst()) {
            do {
                NotificationEntity notificationEntity = readNotification(cursor);
                notifications.add(notificationEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        infinityDatabase.close();
        return notifications;
    }

    // Uses the same expiry filter, but type is a caller-supplied LIKE pattern and there is no
    // image check or limit. For example, passing "%" returns every unexpired row with a non-null
    // type, newest first.
    public static List getActiveNotifications(long expireunixtime, String type) {
        InfinityDatabase infinityDatabase = Room.databaseBuilder(Application.getAppContext(), InfinityDatabase.class, "d2hInfinityDB")
                .allowMainThreadQueries()
                .addMigrations(migration1To2)
                .build();

        SupportSQLiteDatabase sqLiteDatabase = infinityDatabase.getOpenHelper().getReadableDatabase();
        List notifications = new ArrayList();
        String where = "SELECT * FROM Notification_Info_Table where expireunixtime>=?  and type LIKE ? ORDER BY createdOn DESC";
        Cursor cursor = sqLiteDatabase.query(where, new String[]{String.valueOf(expireunixtime), type});
        if (cursor.moveToFirst()) {
            do {
                NotificationEntity notificationEntity = readNotification(cursor);
                notifications.add(notificationEntity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        infinityDatabase.close();
        return notifications;
    }

    // Reads columns by name, so the column order in the SELECT does not matter; the caller
    // positions and closes the cursor.
    private static NotificationEntity readNotification(Cursor cursor) {
        int messageRowID = cursor.getInt(cursor.getColumnIndex("messageRowID"));
        String clickAction = cursor.getString(cursor.getColumnIndex("clickAction"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String message = cursor.getString(cursor.getColumnIndex("message"));
        String imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
        String redirectionName = cursor.getString(cursor.getColumnIndex("redirectionName"));
        String redirectionType = cursor.getString(cursor.getColumnIndex("redirectionType"));
        long expireunixtime = cursor.getLong(cursor.getColumnIndex("expireunixtime"));
        String notificationType = cursor.getString(cursor.getColumnIndex("notificationType"));
        String buttonTitle = cursor.getString(cursor.getColumnIndex("buttonTitle"));
        String uTMKeyword = cursor.getString(cursor.getColumnIndex("uTMKeyword"));
        // isLiked is stored as 1 or 0; any positive value reads back as true.
        boolean isLiked = cursor.getInt(cursor.getColumnIndex("isLiked")) > 0;
        long createdOn = cursor.getLong(cursor.getColumnIndex("createdOn"));
        NotificationEntity entity = new NotificationEntity();
        entity.setMessageRowId(messageRowID);
        entity.setClickAction(clickAction);
        entity.setType(type);
        entity.setTitle(title);
        entity.setMessage(message);
        entity.setImageUrl(imageUrl);
        entity.setRedirectionName(redirectionName);
        entity.setRedirectionType(redirectionType);
        entity.setExpireUnixTime(expireunixtime);
        entity.setNotificationType(notificationType);
        entity.setButtonTitle(buttonTitle);
        entity.setUtmKeyword(uTMKeyword);
        entity.setLiked(isLiked);
        entity.setCreatedOn(createdOn);

        return entity;
    }

}
