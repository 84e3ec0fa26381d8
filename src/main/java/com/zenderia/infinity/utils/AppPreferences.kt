/*
 * Keeps app settings in one private SharedPreferences file through a single shared instance.
 * getInstance must run first: it creates the AY instance, opens the file and takes one editor, all
 * held in companion fields that the getters and setters read. Until then, those nullable fields
 * make most calls do nothing or return null or an empty value. Strings pass through desENC on
 * write and desDC on read, while booleans and string sets are stored as given, and each write
 * commits at once through the shared editor.
 */
package com.zenderia.infinity.utils

import android.content.Context
import android.content.SharedPreferences
import com.zenderia.infinity.activities.AY

class AppPreferences private constructor() {
    private object Holder {
        val INSTANCE = AppPreferences()
    }

    /**
     * getInstance reads this instance field through Holder.INSTANCE to open the file.
     */
    private val fileName = "D2hInfinityPreference"
    fun clearAll() {
        editor?.clear()
        editor?.commit()
    }

    fun getLogoUrl(): String {
        var url = ""
        try {
            val logo = preferences?.getString("logoUrl", null)
            // An absent or empty entry, or any failure while decoding, leaves the result as "".
            if (logo != null && logo.length > 0) {
                url = String(cipher!!.desDC(logo), Charsets.UTF_8)

            }
        } catch (ex: Exception) {
        }
        return url
    }


    /**
     * Returns null before getInstance has run, and false for a missing key.
     */
    fun getBoolean(key: String?): Boolean? {
        return preferences?.getBoolean(key, false)
    }


    fun getBooleanOrDefault(key: String?, defaultValue: Boolean): Boolean? {
        return preferences?.getBoolean(key, defaultValue)
    }

    // Stored strings are DES-encrypted; returns "" when missing or undecodable
    fun getString(key: String): String {
        var stringValue = ""
        try {
            val stringValueEnc = preferences?.getString(key, null)
            if (stringValueEnc != null && stringValueEnc.length > 0) {
                stringValue = String(cipher!!.desDC(stringValueEnc), Charsets.UTF_8)
            }
        } catch (ex: Exception) {
        }
        return stringValue
    }

    fun getStringOrDefault(key: String, defaultValue: String?): String? {
        // A missing or empty stored value gives defaultValue, but a decoding failure gives ""
        // instead of the default.
        var stringValue = defaultValue
        try {
            val stringValueEnc = preferences?.getString(key, null)
            if (stringValueEnc != null && stringValueEnc.length > 0) {
                stringValue = String(cipher!!.desDC(stringValueEnc), Charsets.UTF_8)
            }
        } catch (ex: Exception) {
            stringValue = ""
        }
        return stringValue
    }

    fun getStringSetOrDefault(key: String?, stringSetValue: Set<String?>?): Set<String?>? {
        var value: Set<String?>? = null
        if (preferences != null) {
            value = preferences?.getStringSet(key, null)
        }
        // An empty stored set is treated like a missing one, so the caller's set comes back.
        return if (null != value && value.isNotEmpty()) {
            value
        } else {
            stringSetValue
        }
    }

    /**
     * Unlike isLogoShow, this falls back to false both for a missing key and before getInstance
     * has run.
     */
    val isTemperCheckStatus: Boolean
        get() = preferences?.getBoolean("TemperCheckStatus", false) ?: false

    fun getActiveTopBanks(): String {
        val activeTopBanks = getString("ActiveTopBanks")
        return if (activeTopBanks.length == 0) {
            ""
        } else activeTopBanks
    }

    val isLogoShow: Boolean?
        get() = preferences?.getBoolean("isLogoShow", false)

    fun remove(key: String) {
        editor?.remove(key)
        editor?.commit()
    }

    fun setLogoUrl(url: String) {
        val logoUrlEnc = cipher!!.desENC(url)
        editor?.putString("logoUrl", logoUrlEnc)
        editor?.commit()
    }

    fun setLogoShow(isLogoShow: Boolean) {
        editor?.putBoolean("isLogoShow", isLogoShow)
        editor?.commit()
    }

    fun setTemperCheckStatus(temperCheckStatus: Boolean) {
        editor?.putBoolean("TemperCheckStatus", temperCheckStatus)
        editor?.commit()
    }

    fun setActiveTopBanks(topBanks: String?) {
        putEncryptedString("ActiveTopBanks", topBanks)
    }

    fun putBoolean(key: String?, value: Boolean) {
        editor?.putBoolean(key, value)
        editor?.commit()
    }

    fun putEncryptedString(key: String?, value: String?) {
        // A null value writes nothing. An empty string is stored as "" without desENC, and
        // getString reads it back as "".
        if (value != null) {
            var encValue = ""
            if (value.length > 0) {
                encValue = cipher!!.desENC(value)
            }
            editor?.putString(key, encValue)
            editor?.commit()
        }
    }

    fun putStringSet(key: String?, stringSet: Set<String?>?) {
        editor?.putStringSet(key, stringSet)
        editor?.commit()
    }

    companion object {
        @Volatile
        private var instance: AppPreferences? = null
        private var cipher: AY? = null
        private var preferences: SharedPreferences? = null
        private var editor: SharedPreferences.Editor? = null

        @JvmStatic
        fun getInstance(context: Context): AppPreferences? {
            // Only the first call's context opens the file, and later calls ignore their argument.
            if (instance == null) {
                instance = Holder.INSTANCE
                cipher = AY()
                preferences = context.getSharedPreferences(instance!!.fileName, Context.MODE_PRIVATE)
                editor = preferences?.edit()
            }
            return instance
        }

        @JvmStatic
        fun getInstanceFor(context: Context): AppPreferences = getInstance(context)!!
    }
}
