// Stands in for an R8 class-initialisation marker that Config reads when it loads; its value is unused.
package unnamed;

public final class ClassInit {
    public static final int MARKER = 0;

    private ClassInit() {
    }
}
