package normeno.keyboard.network

/**
 * The translate endpoint's answer, a JSON array of arrays as it comes: [0] holds one entry per
 * piece of the text, each [translation, source, ...].
 */
class TranslateModels : ArrayList<Any?>()
