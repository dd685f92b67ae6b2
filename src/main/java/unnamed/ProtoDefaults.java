/*
 * Builds shared serial descriptors once at class load. The primitive ones are taken directly from
 * each format's INSTANCE, and three are wrapped in WrappedDescriptor with a second argument of 1
 * or 0.
 */
package unnamed;

import java.util.Objects;

public abstract class ProtoDefaults
{
    public static final WrappedDescriptor timestampAdapter;
    public static final WrappedDescriptor durationAdapter;
    public static final TypeDescriptor intType;
    public static final TypeDescriptor longType;
    public static final TypeDescriptor doubleType;
    public static final TypeDescriptor floatType;
    public static final TypeDescriptor boolType;
    public static final TypeDescriptor stringType;
    public static final WrappedDescriptor bytesAdapter;
    
    static {
        final TimestampFormat timestampFormat = TimestampFormat.INSTANCE;
        // requireNonNull makes class loading fail with an ExceptionInInitializerError if a
        // descriptor is still null.
        timestampAdapter = new WrappedDescriptor(Objects.requireNonNull(TimestampFormat.descriptor), 1);
        final SerialFormat durationFormat = DurationFormat.INSTANCE;
        durationAdapter = new WrappedDescriptor(Objects.requireNonNull(DurationFormat.descriptor), 1);
        intType = IntFormat.INSTANCE.descriptor;
        longType = LongFormat.INSTANCE.descriptor;
        doubleType = DoubleFormat.INSTANCE.descriptor;
        floatType = FloatFormat.INSTANCE.descriptor;
        boolType = BoolFormat.INSTANCE.descriptor;
        stringType = StringFormat.INSTANCE.descriptor;
        ClassRefs.classOf(String.class);
        // bytesAdapter wraps the descriptor returned by DurationFormat.INSTANCE.getDescriptor(),
        // with second argument 0 rather than the 1 used above.
        bytesAdapter = new WrappedDescriptor(Objects.requireNonNull(durationFormat.getDescriptor()), 0);
    }
}
