/*
 * Handles clicks on the clip preview popup's buttons by asking the popup to animate back to its
 * source, handing it a ClipboardAction for the popup's current clip.
 */
package app.ads;

import android.view.View;

import app.clipboard.ClipItem;

public final class KeyboardClickListener implements View.OnClickListener {
  public final int mode;
  public final ClipPreviewPopup owner;

  public KeyboardClickListener(ClipPreviewPopup owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  /**
   * This method will be invoked when a click event happens.
   * @param v View that is clicked.
   **/
  @Override
  public final void onClick(View v) {
    ClipItem clip;
    // The click mode is not the action mode: click 0 maps to action 2 (delete), 1 to 1 (paste), 2
    // to 0 (pin). With no clip the click does nothing, and any other click mode animates back with
    // no action.
    switch (mode) {
      case 0: 
        clip = owner.getClipData();
        if (clip != null) {
          owner.animateBackToSource(new ClipboardAction(owner, clip, 2));
        }
        break;
      case 1: 
        clip = owner.getClipData();
        if (clip != null) {
          owner.animateBackToSource(new ClipboardAction(owner, clip, 1));
        }
        break;
      case 2: 
        clip = owner.getClipData();
        if (clip != null) {
          owner.animateBackToSource(new ClipboardAction(owner, clip, 0));
        }
        break;
      default: 
        owner.animateBackToSource(null);
    }
  }
}
