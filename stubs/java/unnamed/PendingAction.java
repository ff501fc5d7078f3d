// Stands in for androidx.activity's ReportFullyDrawnExecutor: the runnable it still has to run.
package unnamed;

public class PendingAction {
    public Runnable pending;
}
