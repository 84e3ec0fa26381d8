package com.zenderia.infinity.newActivity.utils

import com.google.gson.Gson
import com.zenderia.infinity.activities.AY
import com.zenderia.infinity.newActivity.model.EncryptedRequest

/**
 * Wire envelope of the coroutine endpoints: the JSON body goes DES-encrypted (AY) under "InputData";
 * encrypted replies are decrypted the same way before parsing.
 */
object SecureJsonMapper {
    fun encryptRequest(json: String): EncryptedRequest = EncryptedRequest(AY().desENC(json).trim())

    fun <T> decryptAndParse(encryptedBody: String, type: Class<T>): T =
        Gson().fromJson(String(AY().desDC(encryptedBody), Charsets.UTF_8).trim(), type)
}
