// Stands in for Jetpack Compose (not served here). It does no drawing.
package unnamed;

/** The composer under the names ContentItems uses; Composer implements them. */
public abstract class GroupComposer extends qd0 {
    public abstract GroupComposer startRestartGroup(int key);

    public abstract RestartScope endRestartGroup();

    public abstract boolean changed(Object value);

    public abstract boolean shouldExecute(int parametersChanged, boolean flags);

    public abstract void skipToGroupEnd();
}
