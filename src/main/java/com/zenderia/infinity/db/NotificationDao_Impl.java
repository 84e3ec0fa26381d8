/*
 * Implements the notification writes with a prepared INSERT OR REPLACE and a DELETE by
 * messageRowID, each with a bind step that copies entity fields into statement parameters. Every
 * public method asserts it is not inside a suspending transaction and runs its adapter within a
 * database transaction. Success is marked only after the adapter returns, so a throw rolls the
 * write back. Bind positions must stay aligned with the column list in each query.
 */
package com.zenderia.infinity.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  private final EntityDeletionOrUpdateAdapter<NotificationEntity> __deletionAdapterOfNotificationEntity;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameters 1 to 14 follow the column list order. Wrapper-typed fields bind NULL explicitly
    // when null, since unboxing a null Integer or Long for bindLong would throw.
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Notification_Info_Table` (`messageRowID`,`clickAction`,`type`,`title`,`message`,`imageUrl`,`redirectionName`,`redirectionType`,`expireunixtime`,`notificationType`,`buttonTitle`,`uTMKeyword`,`isLiked`,`createdOn`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.getMessageRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMessageRowId());
        }
        if (value.getClickAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClickAction());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessage());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getRedirectionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRedirectionName());
        }
        if (value.getRedirectionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRedirectionType());
        }
        if (value.getExpireUnixTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpireUnixTime());
        }
        if (value.getNotificationType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotificationType());
        }
        if (value.getButtonTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getButtonTitle());
        }
        if (value.getUtmKeyword() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUtmKeyword());
        }
        // isLiked is stored as 1 or 0, and readNotification maps any positive value back to true.
        final int _tmp;
        _tmp = value.isLiked() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // createdOn is a primitive, so it is always bound and never NULL, which matches its NOT
        // NULL column.
        stmt.bindLong(14, value.getCreatedOn());
      }
    };
    // The delete matches on messageRowID alone; the entity's other fields are ignored, and an id
    // with no matching row deletes nothing.
    this.__deletionAdapterOfNotificationEntity = new EntityDeletionOrUpdateAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Notification_Info_Table` WHERE `messageRowID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        if (value.getMessageRowId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getMessageRowId());
        }
      }
    };
  }

  @Override
  public void insert(NotificationEntity notificationEntity) {
    // Throws if called inside a suspending transaction, where this blocking call would tie up that
    // transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationEntity notificationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationEntity.handle(notificationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed entity by id within one transaction, so either all listed deletions commit
  // or none do.
  @Override
  public void deleteAll(List notificationEntitiyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationEntity.handleMultiple(notificationEntitiyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, since every field maps directly to a SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
