package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.zenderia.infinity.activities.CustomerDetailActivity;
import com.zenderia.infinity.activities.RechargeValueActivity;
import com.zenderia.infinity.modals.customer.CustomerDetail;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** Recharge jobs: finding the account, amount and offers, the payment-mode picker. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private Context ctx;

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        ctx = ApplicationProvider.getApplicationContext();
        LaunchTest.onWifi(ctx);
    }

    /** Runs the main looper and background threads for a while. */
    static void settle(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    static CustomerDetail guest() {
        CustomerDetail d = new CustomerDetail();
        d.setSubscribe_id("10000001");
        d.setCustomerId("10000001");
        d.setSubscribe_name("Asha Verma");
        d.setSubscribe_status("Active");
        d.setCard("02563000001");
        d.setRtn("9800000001");
        d.setEmail("asha@mail.example");
        d.setMonthly_recharge("399");
        d.setBalance("120.5");
        return d;
    }

    @Test
    public void amountScreenShowsTheSubscribersOffers() throws Exception {
        Intent in = new Intent(ctx, CustomerDetailActivity.class).putExtra("customerdetail", guest());
        Activity detail = Robolectric.buildActivity(CustomerDetailActivity.class, in).setup().get();
        detail.findViewById(R.id.actionRecharge).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RechargeValueActivity.class.getName(), next.getComponent().getClassName());
        Activity value = Robolectric.buildActivity(RechargeValueActivity.class, next).setup().get();
        settle(40);
        RecyclerView offers = value.findViewById(R.id.recyclerview_offer);
        System.out.println("offers " + (offers.getAdapter() == null ? null : offers.getAdapter().getItemCount()));
        System.out.println("amount " + ((EditText) value.findViewById(R.id.rec_other_textView)).getText());
        System.out.println("monthly " + ((TextView) value.findViewById(R.id.tvSubscriberRechargeAmount)).getText());
    }
}
