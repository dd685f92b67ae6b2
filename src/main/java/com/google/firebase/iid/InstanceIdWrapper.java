package com.google.firebase.iid;

@Deprecated
public final class InstanceIdWrapper {

    private final FirebaseInstanceId instanceId;

    private InstanceIdWrapper(FirebaseInstanceId id) {
        this.instanceId = id;
    }

    /**
     * Each call builds a new wrapper around whatever FirebaseInstanceId.getInstance() returns.
     */
    public static InstanceIdWrapper getInstance() {
        return new InstanceIdWrapper(FirebaseInstanceId.getInstance());
    }

    /**
     * Both getters delegate straight through and cache nothing.
     */
    public final String b() {
        return this.instanceId.b();
    }

    public final String c() {
        return this.instanceId.c();
    }
}
