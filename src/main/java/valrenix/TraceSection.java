package valrenix;

import androidx.tracing.Trace;

/**
 * A named section of the system trace. Every begin must be followed by an end on the same thread.
 */
final class TraceSection {

    private TraceSection() {
    }

    static void begin(String sectionName) {
        Trace.beginSection(sectionName);
    }

    static void end() {
        Trace.endSection();
    }
}
