package com.android.inputmethod.latin;

import android.util.Pair;

import java.util.HashSet;

/** A set of key presses and meta states that can activate a shortcut. */
public final class KeyPairSet extends HashSet<Pair<Integer, Integer>> {
}
