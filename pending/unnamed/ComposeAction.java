package unnamed;

public final class ComposeAction extends FunctionBase implements ComposableAction {

    public final ContentOwner owner;

    public final ComposableAction content;

    public final ContentAnchor anchor;

    public final ContentState state;

    public ComposeAction(ContentOwner owner, ComposableAction content, ContentAnchor anchor, ContentState state) {
        // Arity 0 matches the no-argument invoke below.
        super(0);
        this.owner = owner;
        this.content = content;
        this.anchor = anchor;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        ContentAnchor anchor = this.anchor;
        ContentState state = this.state;
        // Passes the stored content, anchor and state on every call.
        owner.attach(content, anchor, state);
        return Unit.INSTANCE;
    }
}
