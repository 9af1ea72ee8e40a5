/*
 * Relays the outcome of a payment session from the payment library's listener to a
 * PaymentCallback. Failures are sorted into timeouts and ordinary failures, and a success that
 * carries no transaction data is turned into a failure. Each relay casts the callback to
 * PaymentEventListener, so a callback of any other type throws ClassCastException.
 */
package app.ads;

import com.sslwireless.sslcommerzlibrary.model.response.SSLCTransactionInfoModel;
import com.sslwireless.sslcommerzlibrary.viewmodel.listener.SSLCTransactionResponseListener;

import app.ui.PaymentEventListener;
import listener.PaymentCallback;
import text.StringUtils;

public final class PaymentResultAdapter implements SSLCTransactionResponseListener {
    /**
     * May be null; each handler reads it once into a local and checks it before use, so a null
     * callback makes every event a no-op.
     */
    public final PaymentCallback callback;

    public PaymentResultAdapter(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void closed(String reason) {
        PaymentCallback callback = this.callback;
        if (callback != null) {
            ((PaymentEventListener) callback).closed(reason);
        }
    }

    @Override
    public void transactionFail(String error) {
        PaymentCallback callback = this.callback;
        // A null error skips the substring check and is reported as an ordinary failure.
        if (error != null && StringUtils.contains(error, "Session Time Out", true)) {
            if (callback != null) {
                ((PaymentEventListener) callback).transactionTimeout(error);
            }
        } else {
            if (callback != null) {
                ((PaymentEventListener) callback).transactionFail(error);
            }
        }

    }

    @Override
    public void transactionSuccess(SSLCTransactionInfoModel transaction) {
        PaymentCallback callback = this.callback;
        // A success with no transaction model is downgraded to a failure with a fixed message, so
        // listeners never get a null model from transactionSuccess.
        if (transaction == null) {
            if (callback != null) {
                ((PaymentEventListener) callback).transactionFail("Transaction is success but transactionInfo is null");
            }
        } else {
            transaction.getRiskLevel();

            if (callback != null) {
                ((PaymentEventListener) callback).transactionSuccess(transaction);
            }
        }

    }
}
