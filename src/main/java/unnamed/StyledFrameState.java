/*
 * Mutable holder grouping a style, an owner, a frame, two offsets and a count.
 */
package unnamed;

public final class StyledFrameState {
   public StyleHolder style;
   public PairingCertificateManager owner;
   public FrameHolder frame;
   public int offsetX;
   public int offsetY;
   public int count;
}
