package com.google.android.gms.dynamite;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;

final class PreferHighestOrRemoteVersionPolicy implements VersionPolicy {

    @Override
    public final VersionPolicy.SelectionResult selectModule(Context context, String moduleName, VersionPolicy.IVersions moduleVersions) {
        VersionPolicy.SelectionResult selectionResult = new VersionPolicy.SelectionResult();
        selectionResult.localVersion = moduleVersions.getLocalVersion(context, moduleName);
        if(selectionResult.localVersion != 0) {
            // The third argument is true only when localVersion is 0.
            selectionResult.remoteVersion = moduleVersions.getRemoteVersion(context, moduleName, false);
        } else {
            selectionResult.remoteVersion = moduleVersions.getRemoteVersion(context, moduleName, true);
        }
         // Both zero gives 0. Otherwise remoteVersion wins ties: local 3, remote 3 gives 1, and local 5,
         // remote 2 gives -1.
         if( selectionResult.localVersion == 0 && selectionResult.remoteVersion == 0) {
            selectionResult.selection = 0;
        } else if (selectionResult.remoteVersion >= selectionResult.localVersion) {
            selectionResult.selection = 1;
        } else {
            selectionResult.selection = -1;
        }
        return selectionResult;
    }
}
