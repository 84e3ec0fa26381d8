package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.DialogRoomSelectorActivity;
import com.zenderia.infinity.activities.HomeTabActivity;
import com.zenderia.infinity.activities.RecordByTimeActivity;
import com.zenderia.infinity.activities.TvGuideTabActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.StubServer;

/** G5: record by time, reached from the tablet guide (the phone path through ShareActivity is dead). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TabletTest.TABLET)
public class GuideRecordTest {
    /** A channel's options on the tablet guide offer recording by time (Asha's HD room records). */
    @Test
    public void recordByTimeOpensForTheChannelFromTheTabletGuide() throws Exception {
        StubServer.start();
        StubServer.reset();
        LaunchTest.onWifi(ApplicationProvider.getApplicationContext());
        HomeTabActivity home = TabletTest.signedInHome();
        TabletTest.settle(10);
        while (shadowOf(home).getNextStartedActivity() != null) { } // the home's alerts
        home.findViewById(R.id.tvGuide_Button).performClick();
        TvGuideTabActivity guide = Robolectric.buildActivity(TvGuideTabActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabletTest.settle(40);
        View logo = ((ViewGroup) guide.findViewById(R.id.epg_channelLogoLayout)).getChildAt(0);
        logo.performLongClick();
        DialogRoomSelectorActivity options = Robolectric.buildActivity(DialogRoomSelectorActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ListView list = options.findViewById(R.id.room_listView);
        assertEquals("Record by Time", ((String[]) list.getAdapter().getItem(1))[0]);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent record = shadowOf(options).getNextStartedActivity();
        assertEquals(RecordByTimeActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(String.valueOf(logo.getTag()), record.getStringExtra("service_Id"));
    }
}
