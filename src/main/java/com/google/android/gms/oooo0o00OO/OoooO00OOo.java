package com.google.android.gms.oooo0o00OO;

import android.content.Context;

final class OoooO00OOo implements O0o0oOOo0 {

    @Override
    public final OOo0ooOoO0 o00ooooOO0(Context context, String moduleName, oooOo00O00 moduleVersions) {
        OOo0ooOoO0 selectionResult = new OOo0ooOoO0();
        selectionResult.a = moduleVersions.a(context, moduleName);
        // A nonzero a always gives -1, and b is then never queried. With a zero, c becomes 1 only
        // when b is nonzero; otherwise c keeps its default.
        if(selectionResult.a != 0) {
            selectionResult.c = -1;
        } else {
            selectionResult.b = moduleVersions.o00ooooOO0(context, moduleName, true);
            if(selectionResult.b != 0) {
                selectionResult.c = 1;
            }
         }
        return selectionResult;
    }
}
