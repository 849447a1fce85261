/* Stand-in for the Google Mobile Ads SDK (19.x API), which no registry here serves. */
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    /**
     * Unlike the real enum, which also has NOT_READY, this one has only READY.
     */
    public enum State {
        READY
    }

    private final State state;
    private final String description;

    public AdapterStatus(State state, String description) {
        this.state = state;
        this.description = description;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }
}
