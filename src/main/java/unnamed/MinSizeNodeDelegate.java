/*
 * Creates and updates a MinSizeNode from a stored minSize value. d builds a new node that carries
 * minSize. f resolves minSize through SizeResolver against wk2.R(node).C, hands the result to the
 * node, then writes it into the node's state and calls q10.C on the node. Equality and hashing use
 * minSize alone.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;

final class MinSizeNodeDelegate extends c41 {
    public CacheKeyParts minSize;

    @Override
    public final x31 d() {
        CacheKeyParts size = minSize;
        MinSizeNode node = new MinSizeNode();
        node.minSize = size;
        // The fence keeps the minSize write ordered before the node is returned.
        VarHandle.storeStoreFence();
        return node;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if((other instanceof MinSizeNodeDelegate)) {
            return Intrinsics.areEqual(minSize, ((MinSizeNodeDelegate)other).minSize);
        }

        return false;
    }

    @Override
    public void f(x31 arg) {
        MinSizeNode node = (MinSizeNode)arg;
        CacheKeyParts minSizeValue = minSize;
        CacheKeyParts resolved = SizeResolver.resolve(minSizeValue, wk2.R(node).C);
        node.updateMinSize(resolved, (sa0) l6.h(node, ts.k));
        MinSizeState state = node.state;
        // The node's state must already be set; only then is the resolved size stored and q10.C
        // called.
        if(state != null) {
            MinSizeState.update(state, null, null, resolved, 23);
            q10.C(node);
            return;
        }

        ol0.b("Min size state is not set.");
        c.m();
    }

    @Override
    public int hashCode() {
        return minSize.hashCode();
    }

    public MinSizeNodeDelegate() {}
}
