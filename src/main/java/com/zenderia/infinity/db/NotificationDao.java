/*
 * Declares writes on notification rows: insert replaces any row with the same messageRowID, and
 * both deletes match rows by messageRowID only.
 */
package com.zenderia.infinity.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

@Dao
public interface NotificationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationEntity notificationEntity);

    @Delete
    void delete(NotificationEntity notificationEntity);

    @Delete
    void deleteAll(List notificationEntitiyList);
}
