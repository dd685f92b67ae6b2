/*
 * Supplies Firebase's component registry with the RemoteConfig extension components by returning
 * an existing list rather than building one per call.
 */
package com.google.firebase.remoteconfig.ktx;

import P4.a_2;

import Q4.u_2;

import androidx.annotation.Keep;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Registers Firebase RemoteConfig KTX extensions.
 */
@a_2
@Keep
public final class FirebaseRemoteConfigKtxRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return u_2.a;
    }
}
