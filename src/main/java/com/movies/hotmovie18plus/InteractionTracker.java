/*
 * Keeps one process-wide static tally; both methods add one to the same count.
 */
package com.movies.hotmovie18plus;

/**
 * Counts the taps that open a screen.
 */
public class InteractionTracker {
    static int count;

    public static void recordInteraction() {
        count++;
    }

    public static void registerClick() {
        count++;
    }
}
