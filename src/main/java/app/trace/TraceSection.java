package app.trace;

import android.os.Trace;

/**
 * Thin wrapper around {@code android.os.Trace} sections.
 */
public final class TraceSection {

    /**
     * Ends the most recent section begun on this thread; pair every call.
     */
    public static void endSection() {
        Trace.endSection();
    }

    public static void beginSection(final String sectionName) {
        Trace.beginSection(sectionName);
    }
}
