package unnamed;

public final class FocusedNodeResolver implements jc0 {
   public final byte kind;
   public qt1 owner;

   public FocusedNodeResolver(byte b) {
      this.kind = b;
   }

   @Override
   public final Object n() {
      // Kind 0 returns owner.r; every other kind resolves focus bounds.
      switch (this.kind) {
         case 0:
            return this.owner.r;
         default:
            la0 focusNode = this.owner.T;
            gn1 bounds = null;
            // Bounds stay null unless e.r is set on the focus node.
            if (((x31) focusNode).e.r) {
               ka0 focusState = focusNode.N0();
               int ordinal = focusState.ordinal();
               // Ordinals 0 to 2 give bounds; ordinal 3 gives null; any other calls c.q().
               if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                  if (ordinal != 3) {
                     c.q();
                  }
               } else if (focusState.a()) {
                  bounds = focusNode.L0(null);
               } else {
                  // When this node is not itself focused, the focus owner's focused node is
                  // measured relative to this node.
                  la0 focused = ((ea0)wk2.S(focusNode).getFocusOwner()).f();
                  if (focused != null) {
                     bounds = focused.L0(wk2.Q(focusNode));
                  }
               }
            }

            return bounds;
      }
   }
}
