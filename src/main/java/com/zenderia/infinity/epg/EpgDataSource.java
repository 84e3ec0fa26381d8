/*
 * Read-only access to channels and their programme slots, addressed by channel position and,
 * within a channel, by programme position.
 */
package com.zenderia.infinity.epg;

import com.zenderia.infinity.epg.domain.ChannelSummary;
import com.zenderia.infinity.epg.domain.ProgrammeSlot;

import java.util.List;

public interface EpgDataSource {
    int getChannelCount();

    ChannelSummary getChannel(int channelPosition);

    boolean hasProgrammes();

    List getProgrammes(int channelPosition);

    ProgrammeSlot getProgramme(int channelPosition, int programmePosition);
}
