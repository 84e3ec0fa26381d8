/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.zenderia.infinity.voice;

public class VoiceKeywords {
}
