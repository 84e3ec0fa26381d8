/*
 * Holds one add-on offer as four text fields, each written by its setter and read back unchanged
 * by its getter; no field is set at construction, so every getter returns null until its setter
 * runs.
 */
package com.zenderia.infinity.modals;

public class AddOnsForRechargeVASModel {
    private String CommercialProductId;

    private String CommercialProductName;

    private String LockInPeriod;

    private String Price;

    public String getCommercialProductId ()
    {
        return CommercialProductId;
    }

    public String getCommercialProductName ()
    {
        return CommercialProductName;
    }

    public String getLockInPeriod ()
    {
        return LockInPeriod;
    }

    public String getPrice ()
    {
        return Price;
    }

    public void setCommercialProductId (String CommercialProductId)
    {
        this.CommercialProductId = CommercialProductId;
    }

    public void setCommercialProductName (String CommercialProductName)
    {
        this.CommercialProductName = CommercialProductName;
    }

    public void setLockInPeriod (String LockInPeriod)
    {
        this.LockInPeriod = LockInPeriod;
    }

    public void setPrice (String Price)
    {
        this.Price = Price;
    }

    @Override
    public String toString()
    {
        // Builds a debugging string in field order; a field never set prints as the word null
        // instead of failing.
        return "ClassPojo [CommercialProductId = "+CommercialProductId+", CommercialProductName = "+CommercialProductName+", LockInPeriod = "+LockInPeriod+", Price = "+Price+"]";
    }
}
