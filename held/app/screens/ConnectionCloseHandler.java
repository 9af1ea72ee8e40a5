package app.screens;

import j9.a_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Completion callback that ends the connection
public final class ConnectionCloseHandler implements Function1 {
    public final a_2 connection;

    public ConnectionCloseHandler(a_2 connection) {
        this.connection = connection;
    }

    // lambda -> this.connection.endConnection()
    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    /**
     * Ends the connection whether throwable is null or not.
     */
    public final void invoke(Throwable throwable) {
        this.connection.endConnection();
    }
}
