/*
 * API client that sends a string query. request stores the string in a QueryCall, builds the call
 * and executes it with code 0, returning the pending task.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public final class LoaderService extends ApiClientBase {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Pair.create(new ClientKey(15), CommonUtils.wrap(null));
    }

    public final PendingTask request(String str) {
        CallBuilder builder = CallBuilder.create();
        QueryCall call = new QueryCall();
        call.query = str;
        builder.call = call;
        return execute(0, builder.build());
    }

    public LoaderService(Context context, ApiDescriptor descriptor, ApiOptions options, ClientSettings settings) {
        super(context, descriptor, options, settings);
    }
}
