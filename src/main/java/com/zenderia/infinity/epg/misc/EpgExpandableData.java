package com.zenderia.infinity.epg.misc;

import com.google.common.collect.v0;
import com.zenderia.infinity.epg.EpgDataSource;
import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;

import java.util.List;
import java.util.Map;

public class EpgExpandableData implements EpgDataSource {
  private List<ChannelSummary> keys = v0.e();
  private List<List<ProgrammeSlot>> values = v0.e();

  public EpgExpandableData(Map<ChannelSummary, List<ProgrammeSlot>> progEntryMap) {
    this.keys = v0.f(progEntryMap.keySet()) ;
    this.values = v0.f(progEntryMap.values());
  }

  @Override public ProgrammeSlot getProgramme(int channelIndex, int programmeIndex) {
    return values.get(channelIndex).get(programmeIndex);
  }

  @Override public List getProgrammes(int channelIndex) {
    if(values.size() > channelIndex)
      return values.get(channelIndex);
    else return null;
  }

  @Override public boolean hasProgrammes() {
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
