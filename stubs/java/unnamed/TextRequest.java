// Stands in for compose-foundation's TextFieldPreparedSelection as BackspaceCommand reads it: the
// text and the packed selection (start in the high 32 bits, end in the low).
package unnamed;

public final class TextRequest {
    public Layout layout;
    public long selection;

    public static final class Layout {
        public String text;
    }
}
