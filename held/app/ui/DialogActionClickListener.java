/*
 * Turns a tap in a link dialog into one of four actions, picked by the code given at construction.
 * Codes 0 and 1 open the dialog's primaryUrl or secondaryUrl with an ACTION_VIEW intent started
 * from the dialog. Code 2 dismisses the dialog and runs its dismissCallback. Any other code
 * dismisses the dialog and finishes its host activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final LinkActionDialog dialog;

    public DialogActionClickListener(LinkActionDialog linkActionDialog, int i) {
        this.action = i;
        this.dialog = linkActionDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LinkActionDialog dialog = this.dialog;
        // Every code outside 0 to 2 falls to default, so a new action needs its own case, or taps
        // using it will close the host activity.
        switch (i) {
            case 0:
                Intent intent = new Intent("android.intent.action.VIEW");
                Uri parse = Uri.parse(dialog.primaryUrl);
                intent.setData(parse);
                dialog.startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                Uri parse2 = Uri.parse(dialog.secondaryUrl);
                intent2.setData(parse2);
                dialog.startActivity(intent2);
                return;
            case 2:
                // The dialog is dismissed before the callback runs, so the callback sees a dialog
                // that is already closing.
                dialog.dismiss();
                dialog.dismissCallback.invoke();
                return;
            default:
                dialog.dismiss();
                Activity activity = dialog.getActivity();
                // When getActivity returns null, only the dismissal takes effect.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
