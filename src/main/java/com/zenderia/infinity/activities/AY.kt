/*
 * Loads the infinitynative library once, when the class initialises, and declares three natively
 * implemented functions.
 */
package com.zenderia.infinity.activities

class AY {

    companion object  {
        init {
            System.loadLibrary("infinitynative")
        }
    }

    external fun desENC(data: String) : String
    external fun desDC(data: String) :ByteArray
    external fun desCBCENC(data: String): String
}
