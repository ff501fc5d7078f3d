/*
 * Holds eight corner sizes and compares them by value, with equals, hashCode and toString each
 * covering all eight fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Shapes {
    public final CornerSize extraSmall;
    public final CornerSize small;
    public final CornerSize medium;
    public final CornerSize large;
    public final CornerSize largeIncreased;
    public final CornerSize extraLarge;
    public final CornerSize extraLargeIncreased;
    public final CornerSize extraExtraLarge;

    /**
     * Only five sizes are parameters. largeIncreased, extraLargeIncreased and extraExtraLarge
     * always take whatever ShapeDefaults holds when this runs, and callers cannot set them.
     */
    public Shapes(
            final CornerSize extraSmall,
            final CornerSize small,
            final CornerSize medium,
            final CornerSize large,
            final CornerSize extraLarge) {
        final CornerSize largeIncreased = ShapeDefaults.largeIncreased;
        final CornerSize extraLargeIncreased = ShapeDefaults.extraLargeIncreased;
        final CornerSize extraExtraLarge = ShapeDefaults.extraExtraLarge;
        this.extraSmall = extraSmall;
        this.small = small;
        this.medium = medium;
        this.large = large;
        this.extraLarge = extraLarge;
        this.largeIncreased = largeIncreased;
        this.extraLargeIncreased = extraLargeIncreased;
        this.extraExtraLarge = extraExtraLarge;
    }

    @Override
    public final boolean equals(final Object other) {
        // The same reference short-circuits to true. Otherwise the other object must be a Shapes
        // whose eight sizes all match under areEqual, with null matching only null, and any
        // mismatch falls through to false.
        if (this != other) {
            if (other instanceof Shapes) {
                final Shapes shapes = (Shapes) other;
                final CornerSize extraSmall = shapes.extraSmall;
                if (Intrinsics.areEqual(this.extraSmall, extraSmall)) {
                    if (Intrinsics.areEqual(this.small, shapes.small)) {
                        if (Intrinsics.areEqual(this.medium, shapes.medium)) {
                            if (Intrinsics.areEqual(this.large, shapes.large)) {
                                if (Intrinsics.areEqual(this.extraLarge, shapes.extraLarge)) {
                                    if (Intrinsics.areEqual(this.largeIncreased, shapes.largeIncreased)) {
                                        if (Intrinsics.areEqual(this.extraLargeIncreased, shapes.extraLargeIncreased)) {
                                            if (Intrinsics.areEqual(this.extraExtraLarge, shapes.extraExtraLarge)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All eight fields must be non-null, since each is dereferenced. Int arithmetic wraps on
        // overflow. extraExtraLarge enters with weight 1, and each field further left gains one
        // more factor of 31; extraSmall, multiplied twice in the innermost group, ends with weight
        // 31^8 while small has 31^6.
        return this.extraExtraLarge.hashCode() + (this.extraLargeIncreased.hashCode() + (this.largeIncreased.hashCode() + (this.extraLarge.hashCode() + (this.large.hashCode() + (this.medium.hashCode() + (this.small.hashCode() + (this.extraSmall.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        // Prints every field with a label, nulls as null; largeIncreased appears before extraLarge
        // here, so the text order differs from the declaration order.
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extraLargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ")";
    }
}
