// Stands in for androidx.activity's edge-to-edge enforcer view: an invisible child of the decor
// view that applies the bar styles again when the configuration changes.
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public class EnforcerView extends View {
    public final Runnable onConfigurationChange;

    public EnforcerView(Runnable onConfigurationChange, Context context) {
        super(context);
        this.onConfigurationChange = onConfigurationChange;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onConfigurationChange.run();
    }
}
