/*
 * Room entity for the wallet_journey table, one wallet name per row. The name is fixed at
 * construction, and only the id can change.
 */
package com.zenderia.infinity.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "wallet_journey")
public class WalletJourneyModel {

    /**
     * With autoGenerate, an id of 0 lets Room assign the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private final String walletName;

    public WalletJourneyModel(String walletName) {
        this.walletName = walletName;
    }

    public int getId() {
        return id;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setId(int id) {
        this.id = id;
    }
}
