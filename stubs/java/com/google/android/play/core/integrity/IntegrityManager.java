/* Stand-in for IntegrityManager of Play Integrity (not served by any registry); see IntegrityManagerFactory. */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

public interface IntegrityManager {
    Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request);
}
