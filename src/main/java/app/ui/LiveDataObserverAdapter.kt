package app.ui

import androidx.lifecycle.Observer

/** An Observer that hands each value to fn. */
class LiveDataObserverAdapter<T>(private val fn: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = fn(value)
}
