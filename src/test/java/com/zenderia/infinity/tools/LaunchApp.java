package com.zenderia.infinity.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.zenderia.infinity.LaunchTest;
import stubserver.StubServer;

/**
 * "Start" the app without a device: starts the stand-in server, resolves the MAIN/LAUNCHER activity from the
 * manifest, creates it under Robolectric (the Application class first), lets the splash run, follows the
 * activities it starts, and prints the screen reached. Excluded from `mvn test`; run with:
 * mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        StubServer.start();
        Context ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Intent next = main.setClassName(ctx, found.get(0).activityInfo.name);
        System.out.println("activity: " + next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // the splash routes on to the first screen; that screen is the one shown
        next = LaunchTest.runUntilNext(a, 15);
        if (next != null) {
            System.out.println("activity: " + next.getComponent().getClassName());
            a = Robolectric.buildActivity(activityClass(next), next).setup().get();
            Intent onTop = LaunchTest.runUntilNext(a, 2);
            if (onTop != null) System.out.println("it opens on top: " + onTop.getComponent().getClassName());
        }
        System.out.println("screen reached: " + a.getClass().getName() + ", title: " + a.getTitle());
        dump(a.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent i) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (Resources.NotFoundException ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() == View.VISIBLE ? "" : " hidden") + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
