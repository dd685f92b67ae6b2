/*
 * Modifier node whose elements are KeyedElements. createElement builds one holding the key with
 * its flag set, and updateElement rewrites an existing element the same way. Equality and hash
 * depend only on the key.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class KeyedElementFactory extends ModifierNode
{
    public final ElementKey key;

    public KeyedElementFactory( final ElementKey key )
    {
        this.key = key;
    }

    @Override
    public boolean equals( final Object other )
    {
        return other instanceof KeyedElementFactory && Intrinsics.areEqual( key, ( ( KeyedElementFactory ) other ).key );
    }

    @Override
    public int hashCode()
    {
        final int hash = HashCodes.mixBoolean( key.hashCode() * 31, 31, false );
        // Boolean.hashCode(true) is 1231, which is added to the mixed key hash.
        return Boolean.hashCode( true ) + hash;
    }

    @Override
    public Element createElement()
    {
        final KeyedElement result = new KeyedElement();
        result.key = key;
        result.flag = true;
        return result;
    }

    @Override
    public void updateElement( final Element result )
    {
        // Any element that is not a KeyedElement throws ClassCastException here.
        final KeyedElement
        keyedNode = ( KeyedElement ) result;
        keyedNode.key = key;
        keyedNode.flag = true;
    }
}
