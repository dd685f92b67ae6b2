// Stand-in for Play Billing's Purchase (Play Billing is not served here).
package com.android.billingclient.api;

public final class Purchase {
}
