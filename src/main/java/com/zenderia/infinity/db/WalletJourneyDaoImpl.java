/*
 * Implements WalletJourneyDao over a RoomDatabase, with two write paths into the `wallet_journey`
 * table. An insertion adapter binds each model's id and wallet name into an insert-or-replace
 * statement, and a shared statement deletes every row. Both writes first assert they are not
 * inside a suspending transaction, then run in a transaction of their own that commits only when
 * the statement completes.
 */
package com.zenderia.infinity.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenderia.infinity.models.WalletJourneyModel;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletJourneyDaoImpl implements WalletJourneyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WalletJourneyModel> __insertionAdapterOfWalletJourneyModel;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public WalletJourneyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its insert statement against this database and reuses it for each
    // insert() call.
    this.__insertionAdapterOfWalletJourneyModel = new EntityInsertionAdapter<WalletJourneyModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so SQLite assigns a new rowid; any other id
        // is inserted as given and a clash replaces the existing row.
        return "INSERT OR REPLACE INTO `wallet_journey` (`id`,`wallet_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WalletJourneyModel value) {
        // Id goes to the first placeholder, where nullif turns 0 into NULL.
        stmt.bindLong(1, value.getId());
        // A null wallet name must be bound explicitly as SQL NULL, since bindString does not take
        // null.
        if (value.getWalletName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWalletName());
        }
      }
    };
    // The shared statement is compiled once and lent out through acquire and release, so repeated
    // clearAll calls reuse it.
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wallet_journey";
        return _query;
      }
    };
  }

  @Override
  public void insert(final WalletJourneyModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWalletJourneyModel.insert(model);
      // Marking success before endTransaction commits the insert; if insert throws, endTransaction
      // runs without it and the transaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally, so it is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // The entity needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
