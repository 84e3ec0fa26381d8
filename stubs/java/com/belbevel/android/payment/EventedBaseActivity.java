// Stand-in for the belbevel card-payment SDK (billing service, no public registry): base of the SDK's
// screens: registers the screen on the SDK's EventBus while it is started, so its onEvent methods get answers.
package com.belbevel.android.payment;

import androidx.appcompat.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

public class EventedBaseActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
