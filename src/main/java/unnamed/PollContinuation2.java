/*
 * Holds the state of a suspended RelayLink.relay call. When resumed, it stores the result and
 * calls relay again with itself as the continuation. The other fields are set and read by relay.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.serialization.json.JsonObject;

public final class PollContinuation2 extends ContinuationImpl {

    public String name;
    public JsonObject request;
    public CompletableDeferred channel;
    public boolean flag;
    public int index;
    public Object result;
    public int labelBits;

    public final RelayLink owner;

    public PollContinuation2(RelayLink relayLink, Continuation completion) {
        super(completion);
        this.owner = relayLink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.labelBits |= Integer.MIN_VALUE;
        // The first argument is null on this path, because the call passes this object.
        return this.owner.relay(null, this);
    }
}
