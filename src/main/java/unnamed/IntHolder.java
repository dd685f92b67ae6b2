/*
 * Mutable, serializable int box whose toString gives only the decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class IntHolder implements Serializable
{
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
