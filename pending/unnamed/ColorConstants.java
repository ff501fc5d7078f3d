package unnamed;

public abstract class ColorConstants {
  public static final AutoPool black;

  static {
    AutoPool defaultPool = AutoPool.DEFAULT;
    // Built once, when the class loads, from a fixed hex string.
    black = TaskStatusFormatter.fromHex("000000ffff");
  }
}
