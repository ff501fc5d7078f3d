/*
 * Wraps a deferred call to owner.attach with the stored content, anchor and state; invoking it as
 * a zero-argument Kotlin function does the attach and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ComposeAction extends Lambda implements Function0 {

    public final ContentOwner owner;

    public final Function0 content;

    public final ContentAnchor anchor;

    public final DrawDirection state;

    public ComposeAction(ContentOwner owner, Function0 content, ContentAnchor anchor, DrawDirection state) {
        // Arity 0 matches Function0, so callers pass no arguments.
        super(0);
        this.owner = owner;
        this.content = content;
        this.anchor = anchor;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ContentAnchor anchor = this.anchor;
        DrawDirection state = this.state;
        owner.attach(content, anchor, state);
        return Unit.INSTANCE;
    }
}
