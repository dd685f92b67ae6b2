/*
 * Immutable record of a loaded binary image, holding its base address, size, name and optional
 * uuid, with equality, hashing and text built from all four fields.
 */
package unnamed;

public final class BinaryImage extends ImageInfo
{
    public final long baseAddress, size;
    public final String name, uuid;

    public BinaryImage( final long baseAddress, final long size, final String name, final String uuid )
    {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public boolean equals( final Object object )
    {
        if ( object == this )
            return true;
        if ( !( object instanceof BinaryImage ) )
            return false;
        final BinaryImage that = ( BinaryImage ) object;
        // name is compared with equals, so it must be non-null; uuid may be null, and two null
        // uuids count as equal.
        return baseAddress == that.baseAddress &&
                size == that.size &&
                name.equals( that.name ) &&
                ( uuid == null ? that.uuid == null : uuid.equals( that.uuid ) );
    }

    @Override
    public int hashCode()
    {
        // Each long folds to an int by XOR of its high and low halves, e.g. 0x100000002 gives 1 ^
        // 2 = 3; the fields are then mixed in turn with 1000003, and a null uuid adds 0.
        int result = ( int ) ( baseAddress >>> 32 ^ baseAddress ) ^ 1000003;
        result *= 1000003;
        result ^= ( int ) ( size >>> 32 ^ size );
        result *= 1000003;
        result ^= name.hashCode();
        result *= 1000003;
        result ^= uuid == null ? 0 : uuid.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        final StringBuilder
        builder = new StringBuilder();
        builder.append( "BinaryImage{" );
        builder.append( "baseAddress=" );
        builder.append( baseAddress );
        builder.append( ", size=" );
        builder.append( size );
        builder.append( ", name=" );
        builder.append( name );
        builder.append( ", uuid=" );
        return Formatter.finish( builder, uuid, "}" );
    }
}
