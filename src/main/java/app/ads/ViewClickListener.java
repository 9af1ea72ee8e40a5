package app.ads;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
  public final int mode;
  public final DailyQuestionController owner;

  public ViewClickListener(DailyQuestionController owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  /**
   * This method will be invoked when a click event happens.
   * @param v View that is clicked.
   **/
  @Override
  public final void onClick(View v) {
    // Every mode opens the Play Store; the mode value does not change the outcome.
    switch (mode) {
      case 0: 
    	  owner.openPlayStore(); break;
      default:
    	  owner.openPlayStore(); break;
    }
  }
}
