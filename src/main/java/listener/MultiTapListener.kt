package listener

/** Gets the number of taps so far, and whether no further tap followed within the double-tap time. */
typealias MultiTapListener = (Int, Boolean) -> Unit
