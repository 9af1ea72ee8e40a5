/*
 * Ends a BillingClient connection when invoked as a completion callback. The Throwable argument is
 * accepted but ignored, so the connection is closed whether completion was normal or failed.
 */
package app.screens;

import com.android.billingclient.api.BillingClient;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Completion callback that ends the connection
public final class ConnectionCloseHandler implements Function1 {
    public final BillingClient connection;

    public ConnectionCloseHandler(BillingClient connection) {
        this.connection = connection;
    }

    // lambda -> this.connection.endConnection()
    @Override
    public Object invoke(Object p1) {
        // The cast accepts null, so a completion that passes no Throwable still reaches
        // endConnection.
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        // Every invocation calls endConnection on the captured client.
        this.connection.endConnection();
    }
}
