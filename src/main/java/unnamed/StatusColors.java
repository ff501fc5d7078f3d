package unnamed;

/**
 * Six packed color values. Equality compares each one with ValueComparator.areEqual, and hashing
 * folds them in field order.
 */
public final class StatusColors {
  public final long ok;
  public final long onOkContainer;
  public final long okContainer;
  public final long warn;
  public final long onWarnContainer;
  public final long warnContainer;

  public StatusColors(long ok, long onOkContainer, long okContainer, long warn, long onWarnContainer, long warnContainer) {
    this.ok = ok;
    this.onOkContainer = onOkContainer;
    this.okContainer = okContainer;
    this.warn = warn;
    this.onWarnContainer = onWarnContainer;
    this.warnContainer = warnContainer;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof StatusColors)) {
        return false;
      }
      StatusColors other = (StatusColors) obj;
      int initToken = TextConstants.classInitToken;
      if (!ValueComparator.areEqual(this.ok, other.ok)
          || !ValueComparator.areEqual(this.onOkContainer, other.onOkContainer)
          || !ValueComparator.areEqual(this.okContainer, other.okContainer)
          || !ValueComparator.areEqual(this.warn, other.warn)
          || !ValueComparator.areEqual(this.onWarnContainer, other.onWarnContainer)
          || !ValueComparator.areEqual(this.warnContainer, other.warnContainer)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int initToken = TextConstants.classInitToken;
    // Each step multiplies by 31, starting from ok. warnContainer is added last, unmultiplied, so
    // swapping two colors changes the hash.
    return Long.hashCode(this.warnContainer) + JsonBuilder.hashStep(this.onWarnContainer, JsonBuilder.hashStep(this.warn, JsonBuilder.hashStep(this.okContainer, JsonBuilder.hashStep(this.onOkContainer, Long.hashCode(this.ok) * 31, 31), 31), 31), 31);
  }

  @Override
  public final String toString() {
    // Each color is formatted through colorToString, not printed as its raw packed long.
    return "StatusColors(ok=" + TextConstants.colorToString(this.ok) + ", onOkContainer=" + TextConstants.colorToString(this.onOkContainer) + ", okContainer=" + TextConstants.colorToString(this.okContainer) + ", warn=" + TextConstants.colorToString(this.warn) + ", onWarnContainer=" + TextConstants.colorToString(this.onWarnContainer) + ", warnContainer=" + TextConstants.colorToString(this.warnContainer) + ")";
  }
}
