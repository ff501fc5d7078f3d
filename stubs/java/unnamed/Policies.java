// Stands in for compose-runtime's structuralEqualityPolicy().
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Policies {
    public static final MergePolicy structural = Intrinsics::areEqual;

    private Policies() {
    }
}
