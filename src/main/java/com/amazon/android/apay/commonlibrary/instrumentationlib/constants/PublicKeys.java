/*
 * Holds a fixed lookup table from identifier strings to public key strings, exposed as the static
 * PUBLIC_KEYS map next to a singleton INSTANCE that carries no state. Kotlin's mapOf builds the
 * map once when the class loads; it has three entries and iterates them in the listed order.
 * Looking up an identifier that is not listed returns null, so callers must handle unknown ids.
 */
package com.amazon.android.apay.commonlibrary.instrumentationlib.constants;

import java.util.Map;

import kotlin.TuplesKt;

public final class PublicKeys {
    public static final PublicKeys INSTANCE = new PublicKeys();
    /**
     * Keys are matched by exact string equality, so an identifier that differs in case or
     * whitespace finds no key.
     */
    public static final Map<String, String> PUBLIC_KEYS = kotlin.collections.MapsKt.mapOf(
            TuplesKt.to("5a19174c-d4dc-436e-867c-866e396b4904", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAp6ZlgWNKom5mmPTN7Hckph84/L8hq0ec6Xbw7IUcZ/hhxPMseDicU3MBNVQ/oAs3i8eIHPgG0sS6CEU5rPKY3AhStyzCGNUSU4As7txNnXWHl0vh3nr8FUkee+65IY00FCiBFDj8Tf1gl62azQEbBHNsijmXJD6QhnjhwqlzxOlxwHG5puClLicPhrXT+1AhBxd8oiaGOnBqrsTTOGytox8qKqcMB+nHNH60zTrJJTGlhweeF4SHEc7Qtt/sj2MdSclPt7vJl1ZJ1iiTEcaLRp5R8ZFwyRw+A8SzK0Vfc6uyZkpaa0lnXpV4++LdArUWRqe7CM6z8WTkR2qXYOI6KQIDAQAB"),
            TuplesKt.to("f6feefbb-ec15-40fc-a95d-920d767d36f0", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8CDwZQKMbA3uzofCmrRU/y0A1NMu9s8CK1dxccSDMBWzhtyK32kgTC5OiGwlxXDbCb8OrA4BNOL+1+OT2ZDa9LH9te+UqSpfD8d2ZGCnEEFrzhZSwGU+RJ+XdN+4KAfJkKAzxftXTeK4QYMGZhanntQCCqFyYJMt415uU8CsM93cyME+slzg3I/c9Esx7TAKVv2leTvk5/A9WV0NdijFpLwvYzdzg2Vo+bSFZ4rj7LtJcsQCEvZFlTZYulKa/i9eeHSDlVJD32eZ2vnB+iZWDkNtKGx6xN4i4XKQJtg/Cb2YQmEdUR0I6yuVDfFxGO81R013ZcbiUCE9rIqMPTpVQQIDAQAB"),
            TuplesKt.to("66342e6a-221b-4be7-acdf-953a00dabf02", "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmHqeYAAErDJ4U2srkiFOiQ9quTW6dJPJLUUpYA6YmcxRn0dMlKfDHfSUcKiCrLdqlENEJ7uT8x3ph/qLNdKGUVBT2zwLRNHdV/KLD0ZocspoD9gyfXI8SWXANmcQySeCEioSkISwzXOzgV6ILfHp7rIXDIQjuPpGfiZxRkWYXa3OFBigr0TDFQOSZAhlXrV3o7dHP/e2V+Po0UVNXYIF7iRJ78T3fNweX1vgWs7f5mnj21YIY7KoyneOXbuV+cmIrD6/NQP/oZWhL6qaDdqBftrCc0GN2WGQ6cB1jLV2uS4Xs25Xfirj0FHZOcFyCRY4BgKDnn/d0VIK7MiGd7gsUwIDAQAB")
    );
}
