/*
 * Parcelable request carrying a version, an Account, flags and a GoogleSignInAccount, written as
 * four numbered fields between beginObject and finishObject. CREATOR, an IndexedCreator, builds
 * instances back from a Parcel.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends ParcelableBase
{
    public static final Parcelable.Creator<SignInRequest> CREATOR = new IndexedCreator(13);
    public final int version;
    public final Account googleAccount;
    public final int flags;
    public final GoogleSignInAccount signInAccount;
    
    public SignInRequest(final int version, final Account googleAccount, final int flags, final GoogleSignInAccount account) {
        this.version = version;
        this.googleAccount = googleAccount;
        this.flags = flags;
        this.signInAccount = account;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The start returned here must reach finishObject, so every field write has to sit between
        // the two calls.
        final int start = CoroutineScopes.beginObject(parcel, 20293);
        // Int fields 1 and 3 get an explicit header before writeInt; parcelable fields 2 and 4 go
        // through writeParcelable with the caller's flags.
        CoroutineScopes.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        CoroutineScopes.writeParcelable(parcel, 2, this.googleAccount, n);
        CoroutineScopes.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        CoroutineScopes.writeParcelable(parcel, 4, this.signInAccount, n);
        CoroutineScopes.finishObject(parcel, start);
    }
}
