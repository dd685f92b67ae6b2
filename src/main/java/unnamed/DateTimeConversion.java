/*
 * Formats one date-time argument of a format string. It rebuilds a %t or %T pattern from the
 * specifier's flags and case and the spec's conversion letter, then passes it to String.format
 * with Locales.DEFAULT. An argument of any other type goes to FormatSink's fallback instead.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * A single datetime conversion argument to a format string.
 */
public final class DateTimeConversion extends FormatArgument
{
    public final DateTimeSpec spec;

    public DateTimeConversion( final FormatSpecifier parser, final int index, final DateTimeSpec spec )
    {
        super( parser, index );
        this.spec = spec;
        final StringBuilder conversionBuilder = new StringBuilder( "%" );
        parser.appendFlags( conversionBuilder );
        final char time = parser.isUpperCase() ? 'T' : 't';
        conversionBuilder.append( time ).append( spec.conversion );
    }

    @Override
    public final void appendTo( final FormatSink sink, final Object date )
    {
        final char conversion = spec.conversion;
        final FormatSpecifier parser = ( FormatSpecifier ) this.specifier;
        final StringBuilder builder = ( StringBuilder ) sink.buffer;
        // Only Calendar, Date and Long are accepted by %t in java.util.Formatter; any other type
        // would throw there.
        final boolean correct = date instanceof Calendar || date instanceof Date || date instanceof Long;
        if ( correct )
        {
            final StringBuilder conversionBuilder = new StringBuilder( "%" );
            parser.appendFlags( conversionBuilder );
            // The T form makes the formatter upper-case its output, e.g. conversion B then prints
            // the month name in capitals.
            final char time = parser.isUpperCase() ? 'T' : 't';
            conversionBuilder.append( time ).append( conversion );
            final String dateTime = conversionBuilder.toString();
            builder.append( String.format( Locales.DEFAULT, dateTime, date ) );
            return;
        }
        FormatSink.appendFallback( builder, date, "%t" + conversion );
    }
}
