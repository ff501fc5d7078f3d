/*
 * Describes the serial form of kotlin.Nothing for kotlinx.serialization: a single shared instance
 * with object kind, serial name "kotlin.Nothing" and zero elements. The element count is 0, so no
 * index or name is valid, and each per-element query throws IllegalStateException. Equality is
 * identity, which fits the single INSTANCE.
 */
package unnamed;

import java.util.List;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class NothingDescriptor implements SerialDescriptor {
    public static final NothingDescriptor INSTANCE = new NothingDescriptor();

    @Override
    public final String getSerialName() {
        return "kotlin.Nothing";
    }

    @Override
    public final SerialKind getKind() {
        return StructureKind.OBJECT.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    @Override
    public final String getElementName(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    public final boolean equals(Object other) {
        return this == other;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    @Override
    public final boolean isElementOptional(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    public final int hashCode() {
        // Multiplies the kind's hash by 31 and adds a fixed constant; the result only needs to
        // stay the same across calls, because equals is identity.
        return StructureKind.OBJECT.INSTANCE.hashCode() * 0x1F - 1818355776;
    }

    public final String toString() {
        // This text differs from the serial name.
        return "NothingSerialDescriptor";
    }

    @Override
    public final int getElementIndex(String name) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }

    @Override
    public final List getElementAnnotations(int index) {
        throw new IllegalStateException("Descriptor for type `kotlin.Nothing` does not have elements");
    }
}
