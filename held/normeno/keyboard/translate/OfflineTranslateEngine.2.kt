package normeno.keyboard.translate

/**
 * Compile-time constant, so its value is inlined into every caller when they are compiled.
 */
const val TRANSLATE_MODULE = "Offlinetranslation"
