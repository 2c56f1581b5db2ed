/*
 * Runnable that dismisses the splash manager's dialog when it is showing, unless the owning
 * activity has already been destroyed.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class DismissDialogTask implements Runnable {
    public final Context context;
    public final SplashAdManager holder;

    public DismissDialogTask(SplashAdManager splashAdManager, Context context) {
        this.holder = splashAdManager;
        this.context = context;
    }

    @Override
    public final void run() {
        if (this.holder.dialog != null && holder.dialog.isShowing()) {
            // The context must be an Activity, or this cast throws a ClassCastException.
            if (((Activity) this.context).isDestroyed()) {
                return;
            }
            holder.dialog.dismiss();
        }
    }
}
