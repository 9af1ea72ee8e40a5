/*
 * Opens an image URI in another app through an ACTION_VIEW intent. Mode 0 types the URI as
 * image/jpeg, and any other mode asks MediaFileUtils for the URI's MIME type using the context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ImageOpenClickListener implements View.OnClickListener {
    public final int mode;
    public final Uri uri;
    public final Context context;

    public ImageOpenClickListener(Uri uri, Context context, int i) {
        this.mode = i;
        this.uri = uri;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(this.uri, Intent.normalizeMimeType("image/jpeg"));
            this.context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("image/*");
        Uri uri = this.uri;
        Context context = this.context;
        intent.setDataAndType(uri, media.MediaFileUtils.getMimeType(uri, context));
        context.startActivity(intent);
    }
}
