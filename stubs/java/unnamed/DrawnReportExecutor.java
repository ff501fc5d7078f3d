// Stands in for ComponentActivity.ReportFullyDrawnExecutorImpl: runs work on the activity's
// decor view once it is drawn (here: posted to it).
package unnamed;

import java.util.concurrent.Executor;

public class DrawnReportExecutor implements Executor {
    public BaseActivity activity;
    /** uptimeMillis until which draws are watched. */
    public long deadline;

    @Override
    public void execute(Runnable command) {
        activity.getWindow().getDecorView().post(command);
    }
}
