package com.zenderia.infinity.activities;

/**
 * Recharge section of the tablet screens (the section bar's Recharge entry): the recharge amount
 * and duration screen.
 */
public class RechargeTabActivity extends RechargeLtrTabActivity {
}
