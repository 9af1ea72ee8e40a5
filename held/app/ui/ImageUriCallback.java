/*
 * Receives the result of a media operation that yields a URI, and reports it on the UI thread of a
 * KeyboardSettings context. On success it builds an ImageOpenClickListener and posts a UiRunnable
 * that carries the view and that listener. On failure it posts a DeferredTask. Both paths do
 * nothing when the context is not a KeyboardSettings.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import j$.util.Objects;

import normeno.keyboard.KeyboardSettings;

public final class ImageUriCallback implements media.UriCallback {
    public final Context context;
    public final View view;

    public ImageUriCallback(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void failed() {
        Context context = this.context;
        if (context instanceof KeyboardSettings) {
            ((KeyboardSettings) context).runOnUiThread(new DeferredTask(context, 0));
        }
    }

    @Override
    public void success(Uri return_uri) {
        ImageOpenClickListener onClickListener;
        Context context = this.context;
        int i = Build.VERSION.SDK_INT;
        // API 29 and up uses mode 0, which fixes the type as image/jpeg. Lower levels use mode 1,
        // which looks the type up from the URI.
        if (i >= 29) {
            onClickListener = new ImageOpenClickListener(return_uri, context, 0);
        } else {
            onClickListener = new ImageOpenClickListener(return_uri, context, 1);
        }
        Objects.toString(context);
        Objects.toString(return_uri);
        if (context instanceof KeyboardSettings) {
            Objects.toString(context);
            ((KeyboardSettings) context).runOnUiThread(new tasks.UiRunnable(this.view, onClickListener, context, 2));
        }
    }
}
