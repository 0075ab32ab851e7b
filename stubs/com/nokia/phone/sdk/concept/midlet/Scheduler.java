/*
 * Stand-in for the platform's MIDlet scheduler, which runs the MIDlets and is
 * not here: it only hands out the running suite.
 */
package com.nokia.phone.sdk.concept.midlet;

public class Scheduler {
    private static final Scheduler scheduler = new Scheduler();

    private final MIDletSuite suite = new MIDletSuite();

    public static Scheduler getScheduler() {
        return scheduler;
    }

    public MIDletSuite getMIDletSuite() {
        return suite;
    }
}
