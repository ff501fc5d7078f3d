package unnamed;

/**
 * Every instance holds the same fixed values (start 10, top 40, end 10, bottom 40), so any two
 * instances are equal and share one constant hash code.
 */
public final class DpTouchBoundsExpansion {
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DpTouchBoundsExpansion)) {
      return false;
    }
    if (!DpUtils.dpEquals(10.0f, 10.0f)
        || !DpUtils.dpEquals(40.0f, 40.0f)
        || !DpUtils.dpEquals(10.0f, 10.0f)
        || !DpUtils.dpEquals(40.0f, 40.0f)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return 905970895;
  }

  @Override
  public final String toString() {
    String start = DpUtils.toDpString(10.0f);
    return "DpTouchBoundsExpansion(start=" + start + ", top=" + DpUtils.toDpString(40.0f) + ", end=" + DpUtils.toDpString(10.0f) + ", bottom=" + DpUtils.toDpString(40.0f) + ", isLayoutDirectionAware=true)";
  }
}
