/*
 * Queues at most one invalidation task on the owner view; invalidateScheduled makes every call
 * after the first do nothing.
 */
package unnamed;

public final class NodeInvalidator {

   public FocusManager node;
   public ComposeView owner;
   public IdentityArraySet startBounds;
   public IdentityArraySet endBounds;
   public boolean invalidateScheduled;

   public final void scheduleInvalidation() {
      if (!invalidateScheduled) {
         final ComposeView owner = this.owner;
         final MultiCaseTask task = new MultiCaseTask(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 6);
         final ObjectList tasks = owner.pendingTasks;
         // The indexOf check also skips adding a task equal to one that is already pending.
         if (tasks.indexOf(task) < 0) tasks.add(task);
         invalidateScheduled = true;
      }
   }
}
