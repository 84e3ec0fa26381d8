/*
 * Adapts a map from channel to programme slots into the guide's data source by copying the keys
 * and the values into two lists that are read by position. Channel lookups and programme-list
 * lookups return null past the end, while single programme lookups do not guard the index.
 */
package com.zenderia.infinity.epg.misc;

import com.google.common.collect.Lists;
import com.zenderia.infinity.epg.EpgDataSource;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;

import java.util.List;
import java.util.Map;

public class EpgExpandableData implements EpgDataSource {
  private List<ChannelSummary> keys = Lists.newArrayList();
  private List<List<ProgrammeSlot>> values = Lists.newArrayList();

  /**
   * Position i of keys pairs with position i of values only while the map's key view and value
   * view iterate in the same order, since the two are copied separately.
   */
  public EpgExpandableData(Map<ChannelSummary, List<ProgrammeSlot>> progEntryMap) {
    this.keys = Lists.newArrayList(progEntryMap.keySet()) ;
    this.values = Lists.newArrayList(progEntryMap.values());
  }

  @Override public ProgrammeSlot getProgramme(int channelIndex, int programmeIndex) {
    // There is no bounds check here, so an index past the end of either list throws
    // IndexOutOfBoundsException instead of returning null.
    return values.get(channelIndex).get(programmeIndex);
  }

  @Override public List getProgrammes(int channelIndex) {
    // Only the upper bound is checked: an index equal to or above the size gives null, but a
    // negative index still throws.
    if(values.size() > channelIndex)
      return values.get(channelIndex);
    else return null;
  }

  @Override public boolean hasProgrammes() {
    // Counts channels, not slots, so this is true even when every channel's programme list is
    // empty.
    return !keys.isEmpty();
  }

  @Override public ChannelSummary getChannel(int index) {
    if(keys.size() > index)
      return keys.get(index);
    else
      return null;


  }

  @Override public int getChannelCount() {
    return keys.size();
  }
}
