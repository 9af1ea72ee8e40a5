// Library-internal kinds of RunnableActionHandler (com/android/inputmethod/keyboard/RunnableActionHandler.kt),
// moved out verbatim: copies of AppLovin and InMobi SDK internals under obfuscated names; they wait
// here as they cannot compile.

import com.applovin.impl.t2_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.inmobi.media.Ec
import com.inmobi.media.F5
import com.inmobi.media.Fc
import com.inmobi.media.J7
import com.inmobi.media.L7
import com.inmobi.media.Wc
import com.inmobi.media.z2_2

            1 -> {
                // Each of these branches casts firstArg and secondArg to the types its call
                // expects, so a mismatch throws ClassCastException when run() executes.
                com.applovin.impl.g0_2.a(firstArg as com.applovin.impl.g0_2, flag, secondArg as Runnable)
            }

            2 -> {
                t2_2.p(flag, firstArg as MaxAdRequestListener, secondArg as String)
            }

            3 -> {
                t2_2.t(flag, firstArg as MaxAdRevenueListener, secondArg as MaxAd)
            }

            6 -> {
                Ec.a(firstArg as Fc, secondArg as Wc, flag)
            }

            7 -> {
                J7.a(firstArg as J7, secondArg as L7, flag)
            }

            else -> {
                // Every unlisted actionType, negatives included, lands here.
                z2_2.c(firstArg as String, flag, secondArg as F5)
            }
