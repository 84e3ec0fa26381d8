/*
 * Declares writes on wallet_journey: insert replaces a row on an id conflict, and clearAll deletes
 * every row. InfinityDatabase.getWalletJourneys reads the table with raw SQL.
 */
package com.zenderia.infinity.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zenderia.infinity.models.WalletJourneyModel;

@Dao
public interface WalletJourneyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WalletJourneyModel walletJourneyModel);

    @Query("DELETE FROM wallet_journey")
    void clearAll();


}
