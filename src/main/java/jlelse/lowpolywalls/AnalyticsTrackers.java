/*
 * Keeps one analytics tracker per target in a process-wide singleton and builds each tracker only
 * on its first request. Callers must run initialize once before getInstance, and the activity
 * wraps that pair in a catch because a repeat initialize throws.
 */
package jlelse.lowpolywalls;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder. initialize must be called exactly once, before getInstance.
 */
public final class AnalyticsTrackers {

    private static AnalyticsTrackers instance;
    /**
     * Raw-typed cache from target to tracker, filled lazily by getTracker.
     */
    private final Map trackers = new HashMap();
    private final Context context;

    private AnalyticsTrackers(final Context context) {
        // Storing the application context rather than the given one keeps the singleton from
        // holding on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public static synchronized void initialize(final Context context) {
        // A second call throws instead of replacing the instance.
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }

        instance = new AnalyticsTrackers(context);
    }

    public synchronized com.google.android.gms.analytics.v getTracker(final AnalyticsTarget target) {

        // On a cache miss the tracker is built once, and later calls for the same target return
        // that same object.
        if (!trackers.containsKey(target)) {

            com.google.android.gms.analytics.v tracker;
            switch (target) {
                case APP:
                    // Built from the app's XML tracker configuration resource through the
                    // analytics library for this context.
                    tracker = com.google.android.gms.analytics.l.a(context).a(R.xml.ga_app_tracker);
                    break;
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }

            trackers.put(target, tracker);
        }

        // The cast is needed because the map is raw-typed.
        return (com.google.android.gms.analytics.v) trackers.get(target);
    }

}
