package com.google.android.gms.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;

final class PreferLocalPolicy implements VersionPolicy {

    @Override
    public final VersionPolicy.SelectionResult selectModule(Context context, String moduleName, VersionPolicy.IVersions moduleVersions) {
        VersionPolicy.SelectionResult selectionResult = new VersionPolicy.SelectionResult();
        selectionResult.localVersion = moduleVersions.getLocalVersion(context, moduleName);
        // A nonzero localVersion always gives -1, and remoteVersion is then never queried. With a
        // zero, selection becomes 1 only when remoteVersion is nonzero; otherwise it keeps its default.
        if(selectionResult.localVersion != 0) {
            selectionResult.selection = -1;
        } else {
            selectionResult.remoteVersion = moduleVersions.getRemoteVersion(context, moduleName, true);
            if(selectionResult.remoteVersion != 0) {
                selectionResult.selection = 1;
            }
         }
        return selectionResult;
    }
}
