/*
 * Exception wrapping a connection result. Before storing the result, the constructor passes
 * CloseUtils.checkArgument the condition that the error code is non-zero and a resolution is
 * present.
 */
package unnamed;

/**
 * Wraps a connection result that carries a resolution.
 */
public final class ResolvableConnectionException extends Exception
{
    public final ConnectionResult connectionResult;

    public ResolvableConnectionException( final ConnectionResult connectionResult )
    {
        CloseUtils.checkArgument(
                "ResolvableConnectionException can only be created with a connection result containing a "
                        + "resolution.",
                connectionResult.errorCode != 0 && connectionResult.resolution != null
        );
        this.connectionResult = connectionResult;
    }
}
