/*
 * Holds two secret strings, each decrypted from a fixed encoded literal by AY().desDC and read as
 * UTF-8 bytes. The lazy delegates run each provider at most once, and only when its getter is
 * first called; later calls return the cached string.
 */
package com.zenderia.infinity.addCard.helper.utils

import com.zenderia.infinity.activities.AY

object ApiKeys {
    /**
     * The provider objects are passed straight to lazy, which works because each one is a function
     * returning String.
     */
    private val primaryKeyValue by lazy(PrimaryKeyProvider)
    private val secondaryKeyValue by lazy(SecondaryKeyProvider)

    fun getPrimaryKey(): String = primaryKeyValue

    fun getSecondaryKey(): String = secondaryKeyValue

    // Decrypted on first use through the native helper.
    private object PrimaryKeyProvider : () -> String {
        override fun invoke(): String {
            val encrypted = "i3vQkgUYgPc="
            return String(AY().desDC(encrypted), Charsets.UTF_8)
        }


    }

    private object SecondaryKeyProvider : () -> String {
        override fun invoke(): String {
            val encrypted = "JjJx0SwNP/m/IZ2/MA3ipfX0kITBD1Y316Sv0A1D/m25b1SXNlJu2A=="
            return String(AY().desDC(encrypted), Charsets.UTF_8)
        }
    }


}
