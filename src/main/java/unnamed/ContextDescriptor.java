/*
 * Wraps a BasicDescriptor and answers every element, annotation and kind query from it, while
 * giving itself a serial name and identity tied to a kClass. The serial name is the original's
 * name with the class name in angle brackets, so an original named "Payload" with a kClass named
 * "Box" gives "Payload<Box>".
 */
package unnamed;

import java.util.List;

public final class ContextDescriptor implements SerialDescriptor {
    public final BasicDescriptor original;
    public final MigrationKey kClass;
    public final String serialName;

    public ContextDescriptor(BasicDescriptor original, MigrationKey kClass) {
        this.original = original;
        this.kClass = kClass;
        this.serialName = original.serialName + '<' + kClass.getName() + '>';
    }

    /**
     * Equal only to another ContextDescriptor whose original and kClass are both equal to this
     * one's; null or any other type gives false.
     */
    public final boolean equals(Object other) {
        ContextDescriptor contextDescriptor = other instanceof ContextDescriptor ? (ContextDescriptor) other : null;
        return contextDescriptor != null && this.original.equals(contextDescriptor.original) && contextDescriptor.kClass.equals(this.kClass);
    }

    @Override // unnamed.SerialDescriptor
    public final List getAnnotations() {
        return this.original.annotations;
    }

    @Override // unnamed.SerialDescriptor
    public final int getElementIndex(String name) {
        // A null name throws NullPointerException here, before the call is delegated.
        name.getClass();
        return this.original.getElementIndex(name);
    }

    @Override // unnamed.SerialDescriptor
    public final List getElementAnnotations(int i) {
        // The element accessors index the original's arrays directly, so an index outside an
        // array's bounds throws ArrayIndexOutOfBoundsException.
        return this.original.elementAnnotations[i];
    }

    @Override // unnamed.SerialDescriptor
    public final SerialDescriptor getElementDescriptor(int i) {
        return this.original.elementDescriptors[i];
    }

    @Override // unnamed.SerialDescriptor
    public final String getElementName(int i) {
        return this.original.elementNames[i];
    }

    @Override // unnamed.SerialDescriptor
    public final int getElementsCount() {
        return this.original.elementsCount;
    }

    @Override // unnamed.SerialDescriptor
    public final CoroutineScopes getKind() {
        return this.original.kind;
    }

    @Override // unnamed.SerialDescriptor
    public final String getSerialName() {
        return this.serialName;
    }

    public final int hashCode() {
        // Combines the hash of the derived serial name with the kClass hash weighted by 31.
        return this.serialName.hashCode() + (this.kClass.hashCode() * 31);
    }

    @Override // unnamed.SerialDescriptor
    public final boolean isElementOptional(int i) {
        return this.original.elementOptionality[i];
    }

    @Override // unnamed.SerialDescriptor
    public final boolean isInline() {
        // Returns false whatever the original reports; isNullable does the same.
        return false;
    }

    @Override // unnamed.SerialDescriptor
    public final boolean isNullable() {
        return false;
    }

    public final String toString() {
        return "ContextDescriptor(kClass: " + this.kClass + ", original: " + this.original + ")";
    }
}
