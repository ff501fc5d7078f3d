/*
 * Change operation that, when its scope has a provided-values entry, swaps the applier's
 * previousScopes for the entry's scopes and stacks the old value on lastSnapshot.
 */
package unnamed;

import java.util.ArrayList;

public final class ScopedModifierNode extends ChangeOperation {

   /**
    * Shared instance that passes 0 ints, 1 object and 1 push to the base.
    */
   public static final ScopedModifierNode INSTANCE = new ScopedModifierNode(0, 1, 1);

   @Override
   public final void execute(final OperationArgs writer, final NodeApplier block, final SlotWriter context, final Composition applier, final RememberTracker tracker) {
      final RestartScope scope = (RestartScope) writer.get(0);
      final ProvidedValuesHolder providedValuesHolder = (ProvidedValuesHolder) applier.lastValue;
      final ScopeEntry entry;
      if (providedValuesHolder != null) {
         entry = (ScopeEntry) providedValuesHolder.get(scope);
      } else entry = null;
      if (entry != null) {
         // The list is created on first use; each match appends to it, so saved values keep the
         // order in which they were replaced.
         ArrayList saved = (ArrayList) applier.lastSnapshot;
         if (saved == null) {
            saved = new ArrayList();
            applier.lastSnapshot = saved;
         }
         saved.add((ObjectVector) applier.previousScopes);
         applier.previousScopes = entry.scopes;
      }
   }

   public ScopedModifierNode(final int ints, final int objects, final int pushes) {
      super(ints, objects, pushes);
   }
}
