/*
 * Describes a list-shaped serial type by wrapping the descriptor of its element type. The kind is
 * always LIST and there is exactly one element. Every index that passes the check is never
 * optional, is named by its decimal value, and maps to the same element descriptor. The serial
 * name is not defined here; getSerialName is left to a subclass. equals, hashCode and toString all
 * combine that name with the element descriptor, so two wrappers match only when both agree.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public abstract class IndexedTypeWrapper implements SerialDescriptor {

    public final SerialDescriptor element;

    /**
     * Constructor that takes the descriptor of the element type.
     * 
     * @param element The descriptor of the element type
     */
    public IndexedTypeWrapper(SerialDescriptor element) {
        this.element = element;
    }

    @Override
    public final SerialKind getKind() {
        return StructureKind.LIST.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        // The index is checked against this descriptor's serial name first; a valid index is then
        // named by its digits, e.g. 0 gives "0".
        CollectionArrays.checkIndex(serialName(), index);
        return String.valueOf(index);
    }

    @Override
    public final boolean isElementOptional(int index) {
        CollectionArrays.checkIndex(serialName(), index);
        return false;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        CollectionArrays.checkIndex(serialName(), index);
        return element;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IndexedTypeWrapper)) return false;

        IndexedTypeWrapper that = (IndexedTypeWrapper) other;
        SerialDescriptor thisElement = this.element;
        SerialDescriptor thatElement = that.element;
        
        return thisElement.equals(thatElement) &&
                Intrinsics.areEqual(this.serialName(), that.serialName());
    }

    @Override
    public final int hashCode() {
        // The element's hash times 31 plus the name's hash, built from the same two fields that
        // equals compares.
        int result = element.hashCode() * 31;
        return serialName().hashCode() + result;
    }

    @Override
    public final String toString() {
        return serialName() + '(' + element + ')';
    }

    /** The descriptor's serial name (getSerialName). */
    public final String serialName() {
        return getSerialName();
    }
}
