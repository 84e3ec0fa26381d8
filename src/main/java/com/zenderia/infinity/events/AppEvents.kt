/*
 * Reports the user profile and named events to the CleverTap instance held by Application, and
 * sends event updates through a ViewModel. onUserLogin and pushEvent call that instance directly
 * and skip it when it is null. pushEventAsync hands the work to ClevertapUpdatesViewModel on the
 * main thread.
 */
package com.zenderia.infinity.events

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenderia.infinity.Application
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.network.client.ApiClient
import com.zenderia.infinity.newActivity.utils.ViewModelFactory
import com.zenderia.infinity.newActivity.viewmodel.ClevertapUpdatesViewModel
import com.zenderia.infinity.utils.AppPrefs
import com.zenderia.infinity.utils.CommonUtils
import com.zenderia.infinity.utils.PrefKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

class AppEvents {

    companion object {
        /**
         * "Identity" and "smsid" both carry the SMS id. The profile is pushed only when an
         * instance exists, but the log line is written either way and then shows a null CleverTap
         * ID.
         */
        fun onUserLogin() {
            val cleverTapAPI = Application.getCleverTapInstance()
            val profileMap = HashMap<String, Any?>()
            // Populate the profileMap with values from AppPrefs
            profileMap["Identity"] = AppPrefs.getSmsId()
            profileMap["Name"] = AppPrefs.getString(PrefKeys.getNameKey(), "")
            profileMap["VC"] = AppPrefs.getParentVc()
            profileMap["smsid"] = AppPrefs.getSmsId()
            // Holds the result of AY().desENC on "smsid=" plus the id, URL-encoded as UTF-8.
            profileMap["smsid_enc"] = URLEncoder.encode(AY().desENC("smsid=" + AppPrefs.getSmsId()), Charsets.UTF_8.name())
            // Push the profile to CleverTap
            cleverTapAPI?.pushProfile(profileMap)
            CommonUtils.trackEvent("CleverTap onUserLogin", "CleverTapID: ${cleverTapAPI?.cleverTapID}, Profile: $profileMap")
        }

        fun pushEvent( map: HashMap<String, Any?>, name: String ){
            try {
                // With no instance the call ends silently, and SDK exceptions are printed and
                // swallowed.
                val instance = Application.getCleverTapInstance() ?: return
                instance.pushEvent(name, map )
                CommonUtils.trackEvent("CleverTapAPI.pushEvent()", "$name -> $map")
            } catch (ex: Exception){ex.printStackTrace()}
        }

        fun pushEventAsync(activity : ViewModelStoreOwner, eventName : String, updateJson : String){
            // init viewModel
            GlobalScope.launch (Dispatchers.Main.immediate){
                val retrofitService = ApiClient.getBearerRetrofitA()
                val viewModelFactory = ViewModelFactory(retrofitService)
                ViewModelProvider(activity, viewModelFactory)
                    .get(ClevertapUpdatesViewModel::class.java).launchFetchUpdates(
                        eventName, updateJson
                    )
            }
        }
    }

}
