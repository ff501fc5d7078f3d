package unnamed;

import okio.ByteString;

public abstract class ColorConstants {
  public static final ByteString black;

  static {
    ByteString.Companion defaultPool = ByteString.Companion;
    // Built once, when the class loads, from a fixed hex string.
    black = defaultPool.decodeHex("000000ffff");
  }
}
