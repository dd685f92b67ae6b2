/*
 * Final serializable subclass of AbstractValue with no members of its own.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableBase extends AbstractValue implements Serializable {
}
