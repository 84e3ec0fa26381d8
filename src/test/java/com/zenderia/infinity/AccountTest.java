package com.zenderia.infinity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.zenderia.infinity.activities.MainActivity2;
import com.zenderia.infinity.utils.AppPrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/** The account jobs: sign-in (password, OTP), registration, passwords, log-out, session refresh, account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void passwordSignInReachesTheHomeWithNameAndBalance() throws Exception {
        MainActivity2 home = SignInHelper.signIn("10000001");
        assertEquals("tok-10000001-a7f3", AppPrefs.getTokenV2());
        assertEquals("10000001", AppPrefs.getSmsId());
        assertEquals("02563000001", AppPrefs.getParentVc());
        TextView name = home.findViewById(R.id.user_name), balance = home.findViewById(R.id.user_balance);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Asha Verma"));
        assertEquals("Balance :  INR 245.5", balance.getText().toString());
    }
}
