package com.google.android.gms.oooo0o00OO;

import android.content.Context;

final class OOOooo0OO implements O0o0oOOo0 {

    @Override
    public final OOo0ooOoO0 o00ooooOO0(Context context, String moduleName, oooOo00O00 moduleVersions) {
        OOo0ooOoO0 selectionResult = new OOo0ooOoO0();
        selectionResult.a = moduleVersions.a(context, moduleName);
        if(selectionResult.a != 0) {
            // The third argument is true only when a is 0.
            selectionResult.b = moduleVersions.o00ooooOO0(context, moduleName, false);
        } else {
            selectionResult.b = moduleVersions.o00ooooOO0(context, moduleName, true);
        }
         // Both zero gives 0. Otherwise b wins ties: a=3, b=3 gives 1, and a=5, b=2 gives -1.
         if( selectionResult.a == 0 && selectionResult.b == 0) {
            selectionResult.c = 0;
        } else if (selectionResult.b >= selectionResult.a) {
            selectionResult.c = 1;
        } else {
            selectionResult.c = -1;
        }
        return selectionResult;
    }
}
