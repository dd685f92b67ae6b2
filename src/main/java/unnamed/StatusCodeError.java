/*
 * StatusCode subclass that hands its code name and number straight to the parent.
 */
package unnamed;

public final class StatusCodeError extends StatusCode
{
    public StatusCodeError( final String codeName, final int code )
    {
        super( codeName, code );
    }
}
