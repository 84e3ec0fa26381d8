/*
 * Sort key for the second grid in the OTT apps dialog. Both arguments are cast to OTT app items,
 * so any other element type throws ClassCastException. Kotlin's compareValues puts a null sequence
 * number first.
 */
package com.zenderia.infinity.watcho;

import com.zenderia.infinity.models.WatchoFlexiPackOttAppsResponse;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders apps by ascending sequence number.
public final class OtherAppsSortComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((WatchoFlexiPackOttAppsResponse.WatchoResult.OttAppItem)first).getOTTAppSeqNo(), ((WatchoFlexiPackOttAppsResponse.WatchoResult.OttAppItem)second).getOTTAppSeqNo());
   }
}
