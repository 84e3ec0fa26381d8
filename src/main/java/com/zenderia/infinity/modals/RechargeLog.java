package com.zenderia.infinity.modals;

/**
 * This class defines Bean class for recharge Log
 * which has rechargeId
 */
public class RechargeLog {
    /**
     * Package-private, so classes in this package can set it without the setter.
     */
    String rechargeId;//id of recharge

    /**
     * get recharge id
     */
    public String getRechargeId() {
        return rechargeId;
    }

    /**
     * assign recharge id
     */
    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
