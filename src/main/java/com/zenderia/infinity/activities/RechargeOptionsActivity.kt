package com.zenderia.infinity.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.zenderia.infinity.R
import com.zenderia.infinity.fragments.RechargeOptionsFragment

/**
 * Hosts RechargeOptionsFragment for the "wallet_list" and "amount" extras; the fragment sets the
 * chosen payment mode as this activity's result and finishes it.
 */
class RechargeOptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        title = intent.getStringExtra("type")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RechargeOptionsFragment.newInstance(
                    intent.getParcelableArrayListExtra("wallet_list") ?: ArrayList(),
                    intent.getStringExtra("amount")))
                .commit()
        }
    }
}
