/*
 * A path segment holding one y coordinate. Equality and hashing use only y, through Float.compare
 * and Float.hashCode, so NaN equals NaN while 0.0 and -0.0 differ. The kind passed to the
 * constructor plays no part in equality.
 */
package unnamed;

public final class VerticalToSegment extends SegmentBase {

    public float y;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof VerticalToSegment)) {
            return false;
        } else {
            VerticalToSegment other = (VerticalToSegment) obj;
            return Float.compare(this.y, other.y) == 0;
        }
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VerticalTo(y=");
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }

    public VerticalToSegment(int kind) {
        super(kind);
    }
}
