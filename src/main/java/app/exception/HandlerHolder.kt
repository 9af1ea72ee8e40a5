package app.exception

import android.os.Handler

/** Holds the Handler whose posts HandlerRemover and DispatchFunction kind 1 remove. */
class HandlerHolder(@JvmField val handler: Handler)
