/*
 * Coroutine exception handler that, on Android API 26 and 27 only, passes each exception to the
 * pre-handler returned by a static Thread method found by reflection; on other API levels it does
 * nothing. The Method lookup runs once, and its outcome is cached in _preHandler, with the
 * instance itself as the not-yet-looked-up marker. Any throwable raised along the way, including
 * one from the pre-handler, is rethrown unchanged.
 */
package app.exception;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this until the lookup has run, afterwards the found Method or null
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                Object cached = this._preHandler;
                Object result = null;
                Method method;
                // A cached null means an earlier lookup found no usable method, so the lookup is
                // not repeated.
                if (cached != this) {
                    method = (Method) cached;
                } else {
                    try {
                        Class<Thread> cls = Thread.class;
                        Method candidate = cls.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                        method = null;
                        // The method is kept only if it is public and static, because it is later
                        // invoked with a null receiver; otherwise method stays null.
                        if (Modifier.isPublic(candidate.getModifiers())) {
                            if (Modifier.isStatic(candidate.getModifiers())) {
                                method = candidate;
                            }
                        }
                    } catch (Throwable ignored) {
                        method = null;
                    }
                    // Concurrent first calls may each run the lookup and store their own outcome;
                    // volatile makes the stored value visible to other threads.
                    this._preHandler = method;
                }
                if (method != null) {
                    result = method.invoke((Object) null, new Object[0]);
                }
                Thread.UncaughtExceptionHandler preHandler = result instanceof Thread.UncaughtExceptionHandler
                        ? (Thread.UncaughtExceptionHandler) result
                        : null;
                if (preHandler != null) {
                    preHandler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // This never returns normally; the RuntimeException return type only lets the caller write
        // throw, which ends that path for flow analysis.
        throw (T) thrown;
    }
}
