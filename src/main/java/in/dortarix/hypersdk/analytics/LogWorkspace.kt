/*
 * Builds a workspace on a logs directory taken from the cache, creating that directory when it is
 * missing and then setting it as the root.
 */
package `in`.dortarix.hypersdk.analytics

import `in`.dortarix.hypersdk.services.Workspace

import java.io.File

class LogWorkspace(w: Workspace): Workspace(w) {
    @JvmField
    val logsDir: File = openInCache(LOGS_DIR_NAME)
    init {
        if (!logsDir.exists()) {
            logsDir.mkdir()
        }
        setRoot(logsDir)
    }

    companion object {
        private const val LOGS_DIR_NAME = "dortarix_logs"
    }
}
