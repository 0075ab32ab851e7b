/*
 * Stand-in for the platform's running MIDlet suite. The permissions that it
 * was granted are read from the system property MIDlet-Permissions, a list
 * separated by commas as a JAD's MIDlet-Permissions attribute gives it;
 * nothing else is granted.
 */
package com.nokia.phone.sdk.concept.midlet;

public class MIDletSuite {
    static final String PERMISSIONS = "MIDlet-Permissions";

    MIDletSuite() {
    }

    /** @return 1 if the suite was granted the permission, 0 if not */
    public int checkPermission(String permission) {
        final String granted = System.getProperty(PERMISSIONS);
        if (granted == null) return 0;
        int s = 0;
        for (int e; s <= granted.length(); s = e + 1) {
            e = granted.indexOf(',', s);
            if (e < 0) e = granted.length();
            if (granted.substring(s, e).trim().equals(permission)) return 1;
        }
        return 0;
    }
}
