/*
 * Static protobuf helpers for repeated fields. The sizers total the bytes of a list. The writers
 * emit a list to the ProtoOutput inside a FieldWriter, either packed or unpacked. Packed means one
 * length-delimited tag, the payload length and then the bare values; unpacked means a tag before
 * every value. Packed writers make two passes over the list: the first adds up each value's
 * encoded size and the second writes the values, so the length prefix matches the bytes that
 * follow. mergeUnknownFields appends one message's unknown fields to another's. The static block
 * loads GeneratedMessage when present and creates the shared UnknownFieldHandler.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public abstract class RepeatedFieldCodec
{
    public static final Class generatedMessageClass;
    public static final UnknownFieldHandler recycler;

    /**
     * Sums the tagless size of each element; no tags are counted, so callers add them. An empty
     * list gives 0 without touching any element.
     */
    public static int computeInt32ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
            result += ProtoOutput.computeInt32SizeNoTag( (( Integer ) list.get( i )) );
        return result;
    }

    static
    {
        // touches Platform so that it is initialized first
        final Class defaultClass = Platform.defaultClass;
        Class
        clazz = null;
        // Any failure to load the class, including a missing class, is swallowed and leaves
        // generatedMessageClass null instead of failing class initialization.
        try { clazz = Class.forName( "androidx.datastore.preferences.protobuf.GeneratedMessage" ); }
        catch ( Throwable ignored ) { }
        generatedMessageClass = clazz;
        recycler = new UnknownFieldHandler( 29 );
    }

    /**
     * Unlike the varint sizers, the fixed-width ones count a tag per element, which gives the
     * unpacked size, e.g. three values with a one-byte tag take (1 + 4) * 3 = 15 bytes.
     */
    public static int computeFixed32ListSize( final int tag, final List list )
    {
        final int size = list.size();
        return size == 0 ? 0 : (( ProtoOutput.computeTagSize( tag ) + 4 /* FIXED32_SIZE */ ) * size );
    }

    /**
     * Same shape with 8 bytes per value, e.g. two values with a one-byte tag take 18 bytes.
     */
    public static int computeFixed64ListSize( final int tag, final List list )
    {
        final int size = list.size();
        return size == 0 ? 0 : (( ProtoOutput.computeTagSize( tag ) + 8 /* FIXED64_SIZE */ ) * size );
    }

    /**
     * Sized with the int32 sizer, the same one writeUInt32List uses, so the two agree.
     */
    public static int computeUInt32ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
            result += ProtoOutput.computeInt32SizeNoTag( (( Integer ) list.get( i ) ) );
        return result;
    }

    /**
     * Both 64-bit varint list sizers, this one and computeUInt64ListSize, use
     * computeInt64SizeNoTag per element.
     */
    public static int computeInt64ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
            result += ProtoOutput.computeInt64SizeNoTag( ( Long ) list.get( i ) );
        return result;
    }

    public static int computeSInt32ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
        {
            // ZigZag maps signed values to unsigned ones so small magnitudes stay short: value >>
            // 31 ^ value << 1 turns 0, -1, 1, -2 into 0, 1, 2, 3.
            final int value = ( Integer ) list.get( i );
            result += ProtoOutput.computeUInt32SizeNoTag( value >> 31 ^ value << 1 ); /* encodeZigZag32 */
        }
        return result;
    }

    public static int computeSInt64ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
        {
            // 64-bit ZigZag shifts by 63 instead, e.g. -1 becomes 1 and 1 becomes 2.
            final long value = ( Long ) list.get( i );
            result += ProtoOutput.computeInt64SizeNoTag( value >> 63 ^ value << 1 ); /* encodeZigZag64 */
        }
        return result;
    }

    /**
     * Enum numbers are sized as unsigned 32-bit varints.
     */
    public static int computeEnumListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
            result += ProtoOutput.computeUInt32SizeNoTag( (( Integer ) list.get( i )) );
        return result;
    }

    /**
     * Unsigned 64-bit values are sized with the int64 sizer, as in computeInt64ListSize.
     */
    public static int computeUInt64ListSize( final List list )
    {
        final int size = list.size();
        if ( size == 0 )
            return 0;
        int result = 0;
        for ( int i = 0; i < size; ++i )
            result += ProtoOutput.computeInt64SizeNoTag( ( Long ) list.get( i ) );
        return result;
    }

    /**
     * Returns the container unchanged; the message, entry, field and handler arguments are not
     * used.
     */
    public static Object filterUnknownFields( final Object message, final int containerEntry, final FieldDescriptor field, final Object container, final UnknownFieldHandler recycler )
    {
        return container;
    }

    /**
     * Appends source's unknown fields after target's and stores the result back on target.
     * Target's own entries keep their positions, and an empty source leaves target as it was.
     */
    public static void mergeUnknownFields( final UnknownFieldHandler unknown, final Object target, final Object source )
    {
        unknown.getClass();
        final MessageBase masterContainer = ( MessageBase ) target;
        UnknownFieldSet targetFields = masterContainer.unknownFields;
        final UnknownFieldSet sourceFields = (( MessageBase ) source ).unknownFields;
        final UnknownFieldSet empty = UnknownFieldSet.EMPTY;
        // Emptiness is tested by equals against the shared EMPTY set.
        if ( !empty.equals( sourceFields ) )
        {
            if ( empty.equals( targetFields ) )
            {
                // An empty target is replaced rather than written to: a fresh mutable set is built
                // from copies of both arrays, e.g. 0 target and 3 source entries give a new set of
                // 3.
                final int size = targetFields.count + sourceFields.count;
                final int[] tags = Arrays.copyOf( targetFields.tags, size );
                System.arraycopy( sourceFields.tags, 0, tags, targetFields.count, sourceFields.count );
                final Object[] objects = Arrays.copyOf( targetFields.values, size );
                System.arraycopy( sourceFields.values, 0, objects, targetFields.count, sourceFields.count );
                targetFields = new UnknownFieldSet( size, tags, objects, true );
            }
            else
            {
                targetFields.getClass();
                if ( !sourceFields.equals( empty ) )
                {
                    // A non-empty target must be mutable; otherwise Assertions.throwUnsupported is
                    // called and the method returns without merging.
                    if ( !targetFields.isMutable )
                    {
                        Assertions.throwUnsupported();
                        return;
                    }
                    final int size = targetFields.count + sourceFields.count;
                    // Capacity grows before the two copies so they fit after the existing entries,
                    // and count is raised only after both copies, e.g. 2 + 3 puts the source
                    // entries at indexes 2 to 4.
                    targetFields.ensureCapacity( size );
                    System.arraycopy( sourceFields.tags, 0, targetFields.tags, targetFields.count, sourceFields.count );
                    System.arraycopy( sourceFields.values, 0, targetFields.values, targetFields.count, sourceFields.count );
                    targetFields.count = size;
                }
            }
        }
        // The reference is stored on every path, so a newly built set replaces EMPTY on the
        // target.
        masterContainer.unknownFields = targetFields;
    }

    public static boolean objectsEqual( final Object first, final Object second )
    {
        // Null-tolerant equality: two nulls are equal, and a null first never equals a non-null
        // second.
        return first == second || first != null && first.equals( second );
    }

    /**
     * Each writer writes nothing, not even a tag, for a null or empty list. Packed bools take one
     * byte each, e.g. [true, false, true] gives length 3, then bytes 1, 0, 1.
     */
    public static void writeBoolList( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output);
        if ( packed )
        {
            // Wire type 2 marks a length-delimited field, the form every packed list here uses.
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            // The counting pass casts and dereferences each element, so a null or non-Boolean
            // element throws after the tag but before the length is written.
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Boolean ) list.get( i )).getClass();
                ++size;
            }
            // The length prefix is itself a varint, written before any value.
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeRawByte( ( byte ) ( (( Boolean ) list.get( i )).booleanValue() ? 1 : 0 ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeBool( fieldNumber, (( Boolean ) list.get( i )));
    }

    /**
     * Doubles go out as raw IEEE bits in 8 bytes, so three values give a packed length of 24; raw
     * bits keep NaN payloads unchanged.
     */
    public static void writeDoubleList( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output);
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Double ) list.get( i ) ).getClass();
                size += 8; // FIXED64_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64NoTag( Double.doubleToRawLongBits( (( Double ) list.get( i )) ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64( fieldNumber, Double.doubleToRawLongBits( (( Double ) list.get( i ))) );
    }

    /**
     * The packed length is the sum of the int32 sizes from the first pass; it must equal what
     * writeInt32NoTag then writes for the prefix to be correct.
     */
    public static void writeInt32List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output);
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
                size += ProtoOutput.computeInt32SizeNoTag( (( Integer ) list.get( i ) ));
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeInt32NoTag( (( Integer ) list.get( i ) ));
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeInt32( fieldNumber, (( Integer ) list.get( i )) );
    }

    /**
     * Four bytes per value, e.g. five values give a packed length of 20.
     */
    public static void writeFixed32List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Integer ) list.get( i )).getClass();
                size += 4; // FIXED32_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32NoTag( (( Integer ) list.get( i ) ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32( fieldNumber, (( Integer ) list.get( i ) ) );
    }

    /**
     * Eight bytes per value, e.g. two values give a packed length of 16.
     */
    public static void writeFixed64List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Long ) list.get( i ) ).getClass();
                size += 8; // FIXED64_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64NoTag( (( Long ) list.get( i ) ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64( fieldNumber, (( Long ) list.get( i )) );
    }

    /**
     * Floats go out as raw 32-bit IEEE bits, 4 bytes each.
     */
    public static void writeFloatList( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Float ) list.get( i ) ).getClass();
                size += 4; // FIXED32_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32NoTag( Float.floatToRawIntBits( (( Float ) list.get( i )) ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32( fieldNumber, Float.floatToRawIntBits( (( Float ) list.get( i )) ) );
    }
    /**
     * Sized and written through the int32 methods, exactly as writeInt32List does.
     */
    public static void writeUInt32List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
                size += ProtoOutput.computeInt32SizeNoTag( (( Integer ) list.get( i )) );
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeInt32NoTag( (( Integer ) list.get( i )) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeInt32( fieldNumber, (( Integer ) list.get( i )) );
    }

    /**
     * Sized with computeInt64SizeNoTag but written with writeUInt64NoTag, so the packed prefix is
     * right only while those two agree on each value's length.
     */
    public static void writeInt64List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
                size += ProtoOutput.computeInt64SizeNoTag( (( Long ) list.get( i )) );
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt64NoTag( (( Long ) list.get( i )) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt64( fieldNumber, (( Long ) list.get( i )) );
    }

    /**
     * Same bytes as a fixed32 list: 4 bytes per value through the fixed32 write methods.
     */
    public static void writeSFixed32List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Integer ) list.get( i )).getClass();
                size += 4; // FIXED32_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32NoTag( (( Integer ) list.get( i )) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed32( fieldNumber, (( Integer ) list.get( i )) );
    }

    /**
     * Same bytes as a fixed64 list: 8 bytes per value through the fixed64 write methods.
     */
    public static void writeSFixed64List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                (( Long ) list.get( i ) ).getClass();
                size += 8; // FIXED64_SIZE
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64NoTag( (( Long ) list.get( i )) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeFixed64( fieldNumber, (( Long ) list.get( i )) );
    }

    /**
     * Each value is ZigZag-encoded in both passes, then sized and written as an unsigned varint,
     * e.g. -3 becomes 5; unpacked mode encodes each tagged value the same way.
     */
    public static void writeSInt32List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                final int value = (( Integer ) list.get( i ));
                size += ProtoOutput.computeUInt32SizeNoTag( value >> 31 ^ value << 1 ); // zigzag
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
            {
                final int value = (( Integer ) list.get( i )) ;
                // The second pass repeats the same encoding, so the written bytes match the
                // counted length.
                output.writeUInt32NoTag( value >> 31 ^ value << 1 );
            }
        }
        else
            for ( int i = 0; i < list.size(); ++i )
            {
                final int value = (( Integer ) list.get( i ));
                output.writeUInt32( fieldNumber, value >> 31 ^ value << 1 );
            }
    }

    /**
     * 64-bit ZigZag in both passes, e.g. -2 becomes 3, written as unsigned 64-bit varints.
     */
    public static void writeSInt64List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
            {
                final long value = (( Long ) list.get( i ));
                size += ProtoOutput.computeInt64SizeNoTag( value >> 63 ^ value << 1 ); // zigzag
            }
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
            {
                final long value = (( Long ) list.get( i ));
                output.writeUInt64NoTag( value >> 63 ^ value << 1 );
            }
        }
        else
            for ( int i = 0; i < list.size(); ++i )
            {
                final long value = (( Long ) list.get( i ));
                output.writeUInt64( fieldNumber, value >> 63 ^ value << 1 );
            }
    }

    /**
     * Enum numbers are sized and written as unsigned 32-bit varints.
     */
    public static void writeEnumList( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
                size += ProtoOutput.computeUInt32SizeNoTag( (( Integer ) list.get( i ) ) );
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt32NoTag( (( Integer ) list.get( i )) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt32( fieldNumber, (( Integer ) list.get( i )) );
    }

    /**
     * Same methods as writeInt64List: sized by computeInt64SizeNoTag and written by
     * writeUInt64NoTag.
     */
    public static void writeUInt64List( final int fieldNumber, final List list, final FieldWriter fieldWriter, final boolean packed ) throws IOException
    {
        if ( list == null || list.isEmpty() )
            return;
        final ProtoOutput output = (( ProtoOutput ) fieldWriter.output );
        if ( packed )
        {
            output.writeTag( fieldNumber, 2 );
            int size = 0;
            for ( int i = 0; i < list.size(); ++i )
                size += ProtoOutput.computeInt64SizeNoTag( (( Long ) list.get( i )) );
            output.writeUInt32NoTag( size );
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt64NoTag( (( Long ) list.get( i ) ) );
        }
        else
            for ( int i = 0; i < list.size(); ++i )
                output.writeUInt64( fieldNumber, (( Long ) list.get( i ) ) );
    }
}
