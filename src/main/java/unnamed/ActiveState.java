package unnamed;

/**
 * Has no equals override, so instances compare by identity; INSTANCE is the shared one.
 */
public final class ActiveState implements ActiveStateType {
  public static final ActiveState INSTANCE = new ActiveState();

  @Override
  public final String toString() {
    return "Active";
  }
}
