// Stands in for androidx.activity.result.IntentSenderRequest: the IntentSender to start and its fill-in Intent and flags.
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class SenderRequest {
    public IntentSender intentSender;
    public Intent fillInIntent;
    public int flagsMask;
    public int flagsValues;
}
