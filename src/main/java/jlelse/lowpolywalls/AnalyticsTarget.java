/*
 * Targets for analytics trackers; APP is the only constant.
 */
package jlelse.lowpolywalls;

public enum AnalyticsTarget {
    APP,

}
