// Stands in for androidx.compose.ui.Modifier.Node (Compose is not served here): one node of a modifier chain.
// Nothing lays out or attaches nodes in this stand-in; the hooks are called by whoever attaches a node.
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public abstract class ModifierNode {
    /** True while the node is part of an attached chain. */
    public boolean isAttached;

    /** Modifier.Node.onAttach. */
    public void attachNode() {
    }

    /** Modifier.Node.onDetach. */
    public void detachNode() {
    }

    /** Modifier.Node.shouldAutoInvalidate. */
    public boolean shouldDelayLayout() {
        return true;
    }

    private CoroutineScope coroutineScope;

    /** Modifier.Node.coroutineScope: a scope for this node's work, made on first use. */
    public final CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined().plus(JobKt.Job(null)));
        }
        return coroutineScope;
    }

    /** Modifier.Node.onReset: the node is reused for other content. */
    public void onReset() {
    }
}
