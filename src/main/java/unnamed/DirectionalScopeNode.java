/*
 * Layout node that owns a DirectionalDelegate child and, when available, the ScopeNode of the
 * active ScopeSpec, which is alternateScope while isReversed holds and defaultScope otherwise.
 * attachNode adds the delegate once and remembers it in cachedNode; updateParams, refreshScope and
 * onDirectionChanged recompute the active scope and direction flag and push them into that
 * delegate. pendingNode tracks the scope node this node added, so it can be removed and replaced
 * when the scope, the reversed flag or the ScopeKey changes.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class DirectionalScopeNode extends BaseNode implements LayoutAware, ModifierAware {
    public ScopeSpec alternateScope;
    public AlignmentSpec alignment;
    public DirectionalDelegate cachedNode;
    public ScopeSpec defaultScope;
    public AxisDirection direction;
    public boolean isFlipped;
    public boolean isReversed;
    public boolean isRtl;
    public ScopeKey lastState;
    public Key2 padding;
    public NodeBase pendingNode;
    public LayoutStrategy strategy;

    @Override
    public final void attachNode() {
        // isRtl holds the result of isLtrOrVertical, true unless the layout is Rtl on a horizontal
        // axis; it is set first so the delegate is built with the current value.
        this.isRtl = isLtrOrVertical();
        updatePendingNode();
        // The delegate is built only once; detachNode removes only the scope node, so a later
        // attach reuses the cached delegate.
        if (this.cachedNode == null) {
            LayoutStrategy layoutStrategy = this.strategy;
            ScopeSpec scopeSpec = this.isReversed ? this.alternateScope : this.defaultScope;
            AlignmentSpec alignmentSpec = this.alignment;
            AxisDirection layoutDirection = this.direction;
            boolean flipped = this.isFlipped;
            boolean rtl = this.isRtl;
            Key2 key2 = this.padding;
            DirectionalDelegate directionalDelegate = new DirectionalDelegate(scopeSpec, alignmentSpec, key2, layoutDirection, layoutStrategy, flipped, rtl);
            addNode(directionalDelegate);
            this.cachedNode = directionalDelegate;
        }
    }

    @Override
    public final void detachNode() {
        // pendingNode is kept, so the next updatePendingNode finds it detached and adds it back.
        NodeBase nodeBase = this.pendingNode;
        if (nodeBase != null) {
            removeNode(nodeBase);
        }
    }

    @Override
    public final void refreshScope() {
        // Work happens only when the key differs from the last one seen; equalsNullable treats two
        // nulls as equal.
        ScopeKey scopeKey = (ScopeKey) CollectionArrays.get(this, ScopeKeys.KEY);
        if (TortevexUtils.equalsNullable(scopeKey, this.lastState)) {
            return;
        }
        this.lastState = scopeKey;
        // With alternateScope cleared, reversed mode has no active scope after a key change, so
        // updatePendingNode adds no scope node then.
        this.alternateScope = null;
        NodeBase nodeBase = this.pendingNode;
        if (nodeBase != null) {
            removeNode(nodeBase);
        }
        this.pendingNode = null;
        updatePendingNode();
        DirectionalDelegate directionalDelegate = this.cachedNode;
        if (directionalDelegate != null) {
            LayoutStrategy layoutStrategy = this.strategy;
            AxisDirection layoutDirection = this.direction;
            ScopeSpec scopeSpec = this.isReversed ? this.alternateScope : this.defaultScope;
            boolean flipped = this.isFlipped;
            boolean rtl = this.isRtl;
            directionalDelegate.update(scopeSpec, this.alignment, this.padding, layoutDirection, layoutStrategy, flipped, rtl);
        }
    }

    public final void updatePendingNode() {
        NodeBase nodeBase = this.pendingNode;
        if (nodeBase == null) {
            if (this.isReversed) {
                // In reversed mode an InvalidateTask owned by this node is scheduled each time the
                // pending node is rebuilt.
                InvalidateTask invalidateTask = new InvalidateTask((byte) 1);
                invalidateTask.owner = this;
                VarHandle.storeStoreFence();
                LongUtils.scheduleTask(this, invalidateTask);
            }
            ScopeSpec scopeSpec = this.isReversed ? this.alternateScope : this.defaultScope;
            if (scopeSpec != null) {
                ScopeNode scopeNode = scopeSpec.modifierNode;
                // The scope node is added and tracked only when it is not already attached;
                // otherwise pendingNode stays null.
                if (!scopeNode.baseNode.isAttached) {
                    addNode(scopeNode);
                    this.pendingNode = scopeNode;
                    return;
                }
            }
            return;
        }
        // An existing pending node is added again only when detached, as after detachNode.
        if (((ScopeNode) nodeBase).baseNode.isAttached) {
            return;
        }
        addNode(nodeBase);
    }

    public final boolean isLtrOrVertical() {
        DrawDirection contentState = DrawDirection.Ltr;
        // An unattached node assumes Ltr, so the result is true; attached Rtl with a horizontal
        // axis gives false.
        DrawDirection contentState2 = this.isAttached ? NodeLayouts.layoutOf(this).layoutDirection : contentState;
        AxisDirection layoutDirection = this.direction;
        return contentState2 != DrawDirection.Rtl || layoutDirection == AxisDirection.Vertical;
    }

    public final void updateParams(ScopeSpec scopeSpec, AlignmentSpec alignmentSpec, Key2 key2, AxisDirection layoutDirection, LayoutStrategy layoutStrategy, boolean reversed, boolean flipped) {
        boolean reversedChanged = false;
        boolean scopeChanged = false;
        this.strategy = layoutStrategy;
        this.direction = layoutDirection;
        if (this.isReversed != reversed) {
            this.isReversed = reversed;
            reversedChanged = true;
        }
        if (!TortevexUtils.equalsNullable(this.defaultScope, scopeSpec)) {
            this.defaultScope = scopeSpec;
            scopeChanged = true;
        }
        // The scope node is rebuilt when the reversed flag flips, or when defaultScope changes
        // while it is the active one. Example: reversed stays false and the scope changes, so it
        // rebuilds; reversed stays true, so the new defaultScope is only stored.
        if (reversedChanged || (scopeChanged && !reversed)) {
            NodeBase nodeBase = this.pendingNode;
            if (nodeBase != null) {
                removeNode(nodeBase);
            }
            this.pendingNode = null;
            updatePendingNode();
        }
        this.isFlipped = flipped;
        this.alignment = alignmentSpec;
        this.padding = key2;
        boolean ltrOrVertical = isLtrOrVertical();
        this.isRtl = ltrOrVertical;
        DirectionalDelegate directionalDelegate = this.cachedNode;
        if (directionalDelegate != null) {
            // The active scope is chosen from the updated isReversed, matching the scope node that
            // was just rebuilt.
            directionalDelegate.update(this.isReversed ? this.alternateScope : this.defaultScope, alignmentSpec, key2, layoutDirection, layoutStrategy, flipped, ltrOrVertical);
        }
    }

    @Override
    public final void onDirectionChanged() {
        DrawDirection contentState = DrawDirection.Ltr;
        DrawDirection contentState2 = this.isAttached ? NodeLayouts.layoutOf(this).layoutDirection : contentState;
        AxisDirection layoutDirection = this.direction;
        // Same test as isLtrOrVertical; only a change triggers updateParams with the stored
        // values, which leaves the scope node alone and pushes the new flag to the delegate.
        boolean ltrOrVertical = contentState2 != DrawDirection.Rtl || layoutDirection == AxisDirection.Vertical;
        if (this.isRtl != ltrOrVertical) {
            this.isRtl = ltrOrVertical;
            LayoutStrategy layoutStrategy = this.strategy;
            AxisDirection layoutDirection2 = this.direction;
            boolean reversed = this.isReversed;
            updateParams(this.defaultScope, this.alignment, this.padding, layoutDirection2, layoutStrategy, reversed, this.isFlipped);
        }
    }

    @Override
    public final boolean shouldDelayLayout() {
        // Layout is never delayed for this node.
        return false;
    }
}
