/*
 * Value holder pairing a user agent with a list of used dates, with equality, hashing and text
 * over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult
{
    public final String userAgent;

    public final ArrayList usedDates;

    public HeartBeatResult( final String userAgent, final ArrayList usedDates )
    {
        // A null userAgent is reported through Assertions, and then throw null raises a
        // NullPointerException. usedDates is not checked, though equals and hashCode call methods
        // on it.
        if ( userAgent == null )
        {
            Assertions.reportNull( "Null userAgent" ); throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public boolean equals( final Object o )
    {
        if ( o != this )
        {
            if ( !( o instanceof HeartBeatResult ) )
                return false;
            final HeartBeatResult h = ( HeartBeatResult ) o;
            if ( !userAgent.equals( h.userAgent ) || !usedDates.equals( h.usedDates ) )
                return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return ( ( userAgent.hashCode() ^ 1000003 ) * 1000003 ) ^ usedDates.hashCode();
    }

    @Override
    public String toString()
    {
        return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
    }
}
