/*
 * IOException with a public retryable flag that starts false; callers may set it after
 * construction.
 */
package unnamed;

import java.io.IOException;

public class FlaggedIOException extends IOException
{
    public boolean retryable;

    public FlaggedIOException( final String message )
    {
        super( message );
    }

    public FlaggedIOException( final String message, final Throwable cause )
    {
        super( message, cause );
    }
}
