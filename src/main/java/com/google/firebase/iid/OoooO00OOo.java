package com.google.firebase.iid;

@Deprecated
public final class OoooO00OOo {

    private final FirebaseInstanceId O0Oo0oO0oO;

    private OoooO00OOo(FirebaseInstanceId id) {
        this.O0Oo0oO0oO = id;
    }

    /**
     * Each call builds a new wrapper around whatever FirebaseInstanceId.oOoooO0Oo() returns.
     */
    public static OoooO00OOo O0O0O0000() {
        return new OoooO00OOo(FirebaseInstanceId.oOoooO0Oo());
    }

    /**
     * Both getters delegate straight through and cache nothing.
     */
    public final String b() {
        return this.O0Oo0oO0oO.b();
    }

    public final String c() {
        return this.O0Oo0oO0oO.c();
    }
}
