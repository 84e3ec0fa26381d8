/*
 * Implements InfinityDatabase for Room: it builds the SQLite open helper that creates, migrates
 * and validates both tables, sets up change tracking on them, and hands out lazily created DAO
 * implementations. Room drives the delegate. It calls createAllTables on a new file, and runs the
 * registered migrations bracketed by onPreMigrate and onPostMigrate on an upgrade.
 * onValidateSchema checks the resulting tables, and onOpen runs once the connection is ready.
 * Table definitions appear here in the create SQL, the validation maps and the tracker's table
 * names, and again in InfinityDatabase's migration, so a column change must be made consistently
 * in all of them.
 */
package com.zenderia.infinity.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InfinityDatabase_Impl extends InfinityDatabase {
  // These fields cache the DAO instances. They are volatile so that a thread taking the unlocked
  // path in the accessors sees a fully set reference written by another thread.
  private volatile NotificationDao _notificationDao;

  private volatile WalletJourneyDao _walletJourneyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2, matching the @Database version. The two strings
    // passed after it are identity hashes that RoomOpenHelper compares with room_master_table to
    // detect a schema that differs from this code.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messageRowID is NOT NULL and the sole primary key with no AUTOINCREMENT, so ids come
        // from the entity, and a repeated id is replaced by the insertion adapter's INSERT OR
        // REPLACE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification_Info_Table` (`messageRowID` INTEGER NOT NULL, `clickAction` TEXT, `type` TEXT, `title` TEXT, `message` TEXT, `imageUrl` TEXT, `redirectionName` TEXT, `redirectionType` TEXT, `expireunixtime` INTEGER, `notificationType` TEXT, `buttonTitle` TEXT, `uTMKeyword` TEXT, `isLiked` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, PRIMARY KEY(`messageRowID`))");
        // This is the same statement as migration1To2 in InfinityDatabase, so new and upgraded
        // files end up with an identical wallet_journey table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_journey` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `wallet_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema's identity hash so that later opens can compare it against this
        // code's hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44f5da85514f86f51c1433ffee0c39a1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Notification_Info_Table`");
        _db.execSQL("DROP TABLE IF EXISTS `wallet_journey`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsNotification_Info_Table = new HashMap<String, TableInfo.Column>(14);
        _columnsNotification_Info_Table.put("messageRowID", new TableInfo.Column("messageRowID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("clickAction", new TableInfo.Column("clickAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("redirectionName", new TableInfo.Column("redirectionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("redirectionType", new TableInfo.Column("redirectionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("expireunixtime", new TableInfo.Column("expireunixtime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("buttonTitle", new TableInfo.Column("buttonTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("uTMKeyword", new TableInfo.Column("uTMKeyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification_Info_Table.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification_Info_Table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification_Info_Table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification_Info_Table = new TableInfo("Notification_Info_Table", _columnsNotification_Info_Table, _foreignKeysNotification_Info_Table, _indicesNotification_Info_Table);
        final TableInfo _existingNotification_Info_Table = TableInfo.read(_db, "Notification_Info_Table");
        // Equality covers column names, types, nullability, key positions, foreign keys and
        // indices. For example, a file in which wallet_name alone had been made NOT NULL would
        // fail at the matching check below.
        if (! _infoNotification_Info_Table.equals(_existingNotification_Info_Table)) {
          return new RoomOpenHelper.ValidationResult(false, "Notification_Info_Table(com.zenderia.infinity.db.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification_Info_Table + "\n"
                  + " Found:\n" + _existingNotification_Info_Table);
        }
        final HashMap<String, TableInfo.Column> _columnsWalletJourney = new HashMap<String, TableInfo.Column>(2);
        _columnsWalletJourney.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletJourney.put("wallet_name", new TableInfo.Column("wallet_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletJourney = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletJourney = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletJourney = new TableInfo("wallet_journey", _columnsWalletJourney, _foreignKeysWalletJourney, _indicesWalletJourney);
        final TableInfo _existingWalletJourney = TableInfo.read(_db, "wallet_journey");
        if (! _infoWalletJourney.equals(_existingWalletJourney)) {
          return new RoomOpenHelper.ValidationResult(false, "wallet_journey(com.zenderia.infinity.models.WalletJourneyModel).\n"
                  + " Expected:\n" + _infoWalletJourney + "\n"
                  + " Found:\n" + _existingWalletJourney);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44f5da85514f86f51c1433ffee0c39a1", "31a8d863e2e5f1c4a0903b469b550323");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration creates the real helper, and the name given to
    // the builder becomes the database file name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Notification_Info_Table","wallet_journey");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Notification_Info_Table`");
      _db.execSQL("DELETE FROM `wallet_journey`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WalletJourneyDao.class, WalletJourneyDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public WalletJourneyDao walletJourneyDao() {
    if (_walletJourneyDao != null) {
      return _walletJourneyDao;
    } else {
      synchronized(this) {
        if(_walletJourneyDao == null) {
          _walletJourneyDao = new WalletJourneyDaoImpl(this);
        }
        return _walletJourneyDao;
      }
    }
  }
}
