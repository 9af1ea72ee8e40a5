/*
 * Wraps a deferred call in a Runnable. run() switches on kind, casts target, argument and label to
 * the types that branch expects, and makes one call into work scheduling, ad, login, download or
 * keyboard code. No type is checked at construction, so a wrong kind and value pairing only fails
 * with ClassCastException when the task runs. The fields are read-only, so running the same task
 * again repeats the same call.
 */
package unnamed

import android.app.Activity
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.applovin.impl.l7_2
import com.applovin.impl.m8_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p8_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.vungle.ads.internal.protos.Sdk
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

/** Runs one of several deferred calls, chosen by [kind], on the stored [target], [argument] and [label]. */
public class DispatchTask(public val target: Any?, public val argument: Any?, public val label: Any?, public val kind: Int) : Runnable {
  /**
   * Each branch casts the three stored values and makes a single call, and nothing runs after the
   * when.
   */
  override fun run() {
    when(kind) {
      // A null target skips the callback, but the progress listener keyed by label is still
      // removed.
      0 -> {
        (target as FailureListener?)?.onFailed(argument as Exception?)
        ProgressListenerRegistry.removeProgressListenerForRequest(label as String?)
      }
      1 -> {
        // Starts as true, so if waiting on the future is interrupted or the computation throws,
        // the work is still reported as needing a reschedule.
        var reschedule : Boolean = true
        target as b8.q_2
        argument as fg.d_2<*>
        label as b8.s1_2
        try {
          // Blocks the running thread until the future completes. A non-Boolean result throws
          // ClassCastException, which these clauses do not catch.
          reschedule = argument.get() as Boolean
        } catch(e : InterruptedException) {
        } catch(e : ExecutionException) {
        }
        // Holding target.k makes the identity check, the call to a and the listener loop one step
        // with respect to other code that locks the same object.
        synchronized(target.k) {
          val workId : i8.v_2 = label.workGenerationalId
          val workSpecId : String = workId.workSpecId
          // This is reference equality, so target.a is called only when target.b still returns
          // this exact label object for the id.
          if (target.b(workSpecId) === label) {
            target.a(workSpecId)
          }
          a8.n0_2.get().debug(b8.q_2.l, b8.q_2::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule)
          // Listeners are called in list order while the lock is still held, and each receives the
          // generational id and the final reschedule flag.
          for(listener in target.j as ArrayList<b8.e_2>) {
            listener.onExecuted(workId, reschedule)
          }
        }
      }
      2 -> {
        target as b8.z0_2
        argument as b8.w_2
        label as a8.v1_2
        target.a.startWork(argument, label)
      }
      3 -> {
        (target as bg.p_2).a(argument as y.n_2, label as Runnable)
      }
      4 -> {
        target as com.android.inputmethod.keyboard.k1_2
        argument as (Any?) -> Any?
        (label as ResultCallback).invoke(target.f(argument.invoke(null) as Cursor))
      }
      5 -> {
        // Here label comes before argument in the call. Kinds 9, 11, 15, 16, 20 and 26 use the
        // same swapped order, so each value must be stored in the slot this branch reads.
        com.applovin.impl.adview.a_2.o(target as com.applovin.impl.adview.a_2, label as String, argument as String)
      }
      6 -> {
        com.applovin.impl.e2_2.a(target as com.applovin.impl.e2_2, argument as com.applovin.impl.d2_2, label as List<Nothing>)
      }
      7 -> {
        com.applovin.impl.f1_2.a(target as com.applovin.impl.f1_2, argument as List<Nothing>, label as x.x_2)
      }
      8 -> {
        com.applovin.impl.f1_2.b(target as com.applovin.impl.f1_2, argument as com.applovin.impl.g1_2, label as x.x_2)
      }
      9 -> {
        com.applovin.impl.f4_2.d(target as com.applovin.impl.f4_2, label as String, argument as Runnable)
      }
      10 -> {
        com.applovin.impl.f4_2.f(target as com.applovin.impl.f4_2, argument as View, label as List<Nothing>)
      }
      11 -> {
        l7_2.b(target as com.applovin.impl.sdk.k_2, label as String, argument as com.applovin.impl.sdk.ad.b_2)
      }
      12 -> {
        m8_2.d(target as m8_2, argument as com.applovin.impl.sdk.network.e_2, label as AppLovinPostbackListener)
      }
      13 -> {
        MaxAdViewImpl.m(target as MaxAdViewImpl, argument as com.applovin.impl.mediation.ads.a_2.a_3, label as com.applovin.impl.i_2)
      }
      14 -> {
        MaxFullscreenAdImpl.b_2.c(target as MaxFullscreenAdImpl.b_2, argument as com.applovin.impl.c3_2, label as MaxAd)
      }
      15 -> {
        MaxFullscreenAdImpl.b_2.b(target as MaxFullscreenAdImpl.b_2, label as String, argument as MaxError)
      }
      16 -> {
        p8_2.e(target as WebView, label as String, argument as com.applovin.impl.t4_2)
      }
      17 -> {
        com.applovin.impl.q5_2.e(target as com.applovin.impl.q5_2, argument as com.applovin.impl.e5_2, label as com.applovin.impl.d5_2.a_2)
      }
      18 -> {
        com.applovin.impl.sdk.network.b_2.e(target as com.applovin.impl.sdk.network.b_2, argument as com.applovin.impl.sdk.network.d_2, label as AppLovinPostbackListener)
      }
      19 -> {
        ImageViewUtils.g(target as com.applovin.impl.sdk.k_2, argument as Bitmap, label as ImageView)
      }
      20 -> {
        com.applovin.impl.t2_2.E(target as MaxAdReviewListener, label as String, argument as MaxAd)
      }
      21 -> {
        com.applovin.impl.t4_2.d(target as com.applovin.impl.t4_2, argument as Executor, label as com.applovin.impl.t4_2.b_2)
      }
      22 -> {
        com.applovin.impl.w1_2.h(target as com.applovin.impl.w1_2, argument as com.applovin.impl.b_2, label as com.applovin.impl.t4_2)
      }
      23 -> {
        com.applovin.impl.z0_2.b(target as com.applovin.impl.z0_2, argument as com.applovin.impl.v0_2, label as Activity)
      }
      24 -> {
        target as com.facebook.login.d_2
        argument as com.facebook.login.m0_2
        label as Bundle
        try {
          // If processCodeExchange throws k0_2, onComplete is called once with a null result and
          // the exception.
          target.onComplete(argument, target.processCodeExchange(argument, label), null)
        } catch(e : com.facebook.k0_2) {
          target.onComplete(argument, null, e)
        }
      }
      25 -> {
        target as com.facebook.login.e1_2
        argument as com.facebook.login.m0_2
        label as Bundle
        try {
          target.handleResultOk(argument, target.processCodeExchange(argument, label))
        } catch(e : com.facebook.b1_2) {
          val requestError : com.facebook.s0_2 = e.requestError
          target.handleResultError(argument, requestError.errorType, requestError.errorMessage, requestError.errorCode.toString())
        } catch(e : com.facebook.k0_2) {
          // Only the message is available here, so the error type and code are passed as null.
          target.handleResultError(argument, null, e.message, null)
        }
      }
      26 -> {
        com.vungle.ads.p_2.d(target as Sdk.SDKError.b_2, label as String, argument as com.vungle.ads.internal.util.k_2)
      }
      27 -> {
        com.vungle.ads.internal.downloader.h_2.a(target as com.vungle.ads.internal.downloader.j_2, argument as com.vungle.ads.internal.downloader.h_2, label as com.vungle.ads.internal.downloader.g_2)
      }
      28 -> {
        com.vungle.ads.internal.load.d_2.a.b(target as com.vungle.ads.internal.load.d_2, argument as jk.k_2, label as com.vungle.ads.internal.network.f_2)
      }
      else -> {
        com.vungle.ads.internal.ui.d_2.b(target as com.vungle.ads.internal.ui.d_2, argument as WebView, label as String)
      }
    }
  }

  /**
   * Takes kind first and label as String?, then forwards to the primary constructor in its own
   * parameter order.
   */
  public constructor(kind: Int, target: Any?, argument: Any?, label: String?) : this(target, argument, label, kind)
}
