/*
 * Callbacks for guide events: a programme picked by channel and programme position, a channel
 * picked, and a refresh request.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;

public interface EpgListener {
    void onProgrammeSelected(int channelPosition, int programmePosition, ProgrammeSlot program);

    void onChannelSelected(int channelPosition, ChannelSummary summary);

    void onRefresh();
}
