/* Stand-in for IntegrityTokenResponse of Play Integrity (not served by any registry); the stand-in never issues one. */
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
