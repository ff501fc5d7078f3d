package unnamed;

import ai.tortevex.agent.TortevexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Block content of the status screen's current task: its text. The stop control (stopVisible,
 * stopState, agent) comes with stopping tasks.
 */
public final class StatusBlock implements Function2<Object, Object, Object> {
    public boolean stopVisible;
    public StatusInfo info;
    public String text;
    public StopState stopState;
    public TortevexApp app;
    public AgentCore agent;
    public StateHolder detailState;
    public StateHolder detailFlow;

    @Override
    public Object invoke(Object composer, Object changed) {
        if (text != null) {
            ((Composer) composer).recordText(text);
        }
        return Unit.INSTANCE;
    }
}
