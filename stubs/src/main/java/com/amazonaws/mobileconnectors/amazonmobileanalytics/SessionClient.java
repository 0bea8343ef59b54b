/*
 * Stand-in for Amazon Mobile Analytics (see MobileAnalyticsManager): whether a session is open.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {

    private boolean active;

    public void resumeSession() {
        active = true;
    }

    public void pauseSession() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }
}
