/*
 * Converts romanised ASCII spellings into Bangla script by greedy longest-match lookup.
 * transliterateToBangla walks the lowercased word, matches substrings of up to four characters
 * against romanToBangla, and adds a hat to vowel groups that start a syllable. It tracks whether
 * the last piece written was a consonant. When two consonants meet, conjunctConsonants decides
 * whether a hasanta joins them; a consonant followed by y or z always takes one. The tables are
 * read-only, so calls do not affect each other.
 */
package text.bangla

import kotlin.math.min

/**
 * Transforms English word into Bangla Letters.
 *
 */
object BanglaTransliterator {

    /**
     * Only the five lowercase vowels, so isVowel and areAllVowels treat w and y as consonants.
     */
    @JvmField
    val vowels = setOf('a', 'e', 'i', 'o', 'u')

    /**
     * Keys are one to four letters; a leading ^ marks the form used without a consonant before it.
     * Longer keys are tried first, so "dhhh" beats "dhh", "dh" and "d". "o" maps to an empty
     * string.
     */
    @JvmField
    val romanToBangla = mapOf(
            "^a" to "\u0986",
            "^e" to "\u098F",
            "^i" to "\u0987",
            "^ii" to "\u0988",
            "^o" to "\u0985",
            "^oii" to "\u0990",
            "^oo" to "\u0993",
            "^ouu" to "\u0994",
            "^rri" to "\u098B",
            "^u" to "\u0989",
            "^uu" to "\u098A",
            "^w" to "\u0993",
            "^wa" to "\u0993\u09DF\u09BE",
            "a" to "\u09BE",
            "e" to "\u09C7",
            "i" to "\u09BF",
            "ii" to "\u09C0",
            "o" to "",
            "oi" to "\u0987",
            "oii" to "\u09C8",
            "oo" to "\u09CB",
            "ooo" to "\u0993",
            "ouu" to "\u09CC",
            "u" to "\u09C1",
            "uu" to "\u09C2",
            "b" to "\u09AC",
            "bh" to "\u09AD",
            "c" to "\u099A",
            "ch" to "\u099B",
            "d" to "\u09A6",
            "dh" to "\u09A7",
            "dhh" to "\u09A1",
            "dhhh" to "\u09A2",
            "f" to "\u09AB",
            "g" to "\u0997",
            "gh" to "\u0998",
            "gg" to "\u099C\u09CD\u099E",
            "h" to "\u09B9",
            "j" to "\u099C",
            "jh" to "\u099D",
            "k" to "\u0995",
            "kh" to "\u0996",
            "l" to "\u09B2",
            "m" to "\u09AE",
            "n" to "\u09A8",
            "nh" to "\u09A3",
            "ng" to "\u0982",
            "ngg" to "\u0999",
            "ngh" to "\u099E",
            "nj" to "\u099E\u09CD\u099C",
            "p" to "\u09AA",
            "ph" to "\u09AB",
            "r" to "\u09B0",
            "rh" to "\u09A1\u09BC",
            "rhh" to "\u09A2\u09BC",
            "rri" to "\u09C3",
            "ry" to "\u09B0\u200D\u09CD\u09AF", // RA + ZERO WIDTH JOINER + HASANTA + YA
            "s" to "\u09B8",
            "sh" to "\u09B6",
            "shh" to "\u09B7",
            "t" to "\u09A4",
            "th" to "\u09A5",
            "thh" to "\u099F",
            "thhh" to "\u09A0",
            "thth" to "\u09CE",
            "v" to "\u09AD",
            "w" to "\u09AC",
            "y" to "\u09AF\u09BC",
            "z" to "\u09AF",
            "zz" to "\u09CD\u09AF",
            "kkh" to "\u0995\u09CD\u09B7",
            "hs" to "\u09CD\u200C",   // HASANTA + zwnj
            "vv" to "\u0981"
                                     )

    /**
     * Keys are a consonant's output. Each value lists, one character apiece, the letters that take
     * a hasanta after it. The last key is two characters long, so the lookup falls back to the
     * last two output characters.
     */
    @JvmField
    val conjunctConsonants = mapOf(
            "\u0995" to "\u0995\u099F\u09A4\u09A3\u09B8\u09B2\u09AC\u09B7\u09B0",
            "\u0997" to "\u0997\u09A8\u09A3\u09AE\u09B2\u09AC\u0996\u09A7\u09B0",
            "\u0998" to "\u0997\u09A8\u09A3\u09AE\u09B2\u09AC\u09B0",
            "\u0999" to "\u0997\u0995\u09AE\u0998",
            "\u099A" to "\u099A\u099B\u099E",
            "\u099B" to "\u09AC\u09B6",
            "\u099C" to "\u099C\u09AC\u099D\u099E\u09B0",
            "\u099E" to "\u099A\u099C\u099D\u099B",
            "\u099F" to "\u099F\u09B0",
            "\u09A1" to "\u09A1\u09B0",
            "\u09A2" to "\u09B0",
            "\u09A3" to "\u0996\u09A2\u09A0\u099C",
            "\u09A4" to "\u09A4\u09A8\u09AE\u09AC\u09A3\u09A5\u09B0",
            "\u09A5" to "\u09AC\u09B0",
            "\u09A6" to "\u09AC\u09A6\u09AE\u09AD\u09A7\u09B0",
            "\u09A7" to "\u09AC\u09A8\u09B0",
            "\u09A8" to "\u09A8\u09A6\u09AC\u09AE\u09A4\u09B8\u09A1\u099F\u09A7\u09A5\u09A0",
            "\u09AA" to "\u09AA\u09B2\u099F\u09A4\u09A8\u09B8\u09B0",
            "\u09AB" to "\u09B2\u09B0",
            "\u09AC" to "\u099C\u09A6\u09AC\u09B2\u09A7\u09B0",
            "\u09AD" to "\u09B2\u09B0",
            "\u09AE" to "\u09A8\u09AA\u09AB\u09AC\u09AD\u09AE\u09B2\u09AF\u09B0",
            "\u09B2" to "\u09B2\u09AC\u09AE\u09AA\u0995\u099F\u09A1\u09AB\u09A7\u09A4",
            "\u09B6" to "\u099A\u09B2\u09AC\u09A8\u09AE\u099B\u09B0",
            "\u09B7" to "\u0995\u099F\u09A3\u09AA\u09AE\u09AB\u09A0",
            "\u09B8" to "\u0995\u099F\u09A4\u09A8\u09AA\u09AB\u09AE\u09B2\u09AC\u0996\u09A5\u09B0\u09AF",
            "\u09B9" to "\u09A3\u09A8\u09AE\u09B2\u09AC\u09B0",
            "\u09A1\u09BC" to "\u0997"
                                       )

    /**
     * Roman spellings paired with Bangla spellings. They cover rr, y and z after a consonant, and
     * hat forms.
     */
    @JvmField
    val exampleWords = listOf(
            "kolotan" to "কলতান",
            "khabar" to "খাবার",
            "amar" to "আমার",
            "mohasagor" to "মহাসাগর",
            "bhoiirob" to "ভৈরব",
            "krrishhnh" to "কৃষ্ণ",
            "rugn" to "রুগ্ন",
            "bonggg" to "বঙ্গ",
            "rrinh" to "ঋণ",
            "ullas" to "উল্লাস",
            "millattin" to "মিল্লাত্তিন",
            "milladdinin" to "মিল্লাদ্দিনিন",
            "shombhuugonj" to "\u09B6\u09AE\u09CD\u09AD\u09C2\u0997\u099E\u09CD\u099C",
            "shikkha" to "শিক্ষা",
            "korrtrritw" to "কর্তৃত্ব",
            "ryab" to "\u09B0\u200D\u09CD\u09AF\u09BE\u09AC",
            "ozzanimzashon" to "অ্যানিম্যাশন",
            "boiishhnhb" to "বৈষ্ণব",
            "mingha" to "মিঞা",
            "splzash" to "স্প্ল্যাশ",
            "hrd" to "হ্রদ",
            "korrm" to "কর্ম",
            "wyaj" to "\u0993\u09AF\u09BC\u09BE\u099C",
            "shwashwt" to "শ্বাশ্বত",
            "brritt" to "বৃত্ত",
            "nirrmol" to "নির্মল",
            "lokkhnhouu" to "\u09B2\u0995\u09CD\u09B7\u09CD\u09A3\u09CC",
            "songogga" to "সংজ্ঞা",
            "amio" to "আমিও",
            "oi" to "অই",
            "amioi" to "আমিই",
            "mouulik" to "\u09AE\u09CC\u09B2\u09BF\u0995",
            "sohy" to "সহ্য",
            "sohz" to "সহ্য",
            "thhaka" to "টাকা",
            "songkhya" to "সংখ্যা",
            "rrth" to "\u09B0\u09CD\u09A5",
            "coturrth" to "চতুর্থ")

    /**
     * @return true if word consists of only vowels
     */
    @JvmStatic
    fun areAllVowels(word: String): Boolean {
        // An empty string yields true, but the caller never passes one because every substring has
        // at least one character.
        word.forEach {
            if (!vowels.contains(it)) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun isVowel(c: Char): Boolean {
        return vowels.contains(c)
    }

    @JvmStatic
    fun transliterateToBangla(word: String): String {
        // Every key is lowercase, so uppercase input still matches. An empty word skips the loop
        // and returns "".
        val sWord = word.lowercase()
        val wordLength = sWord.length
        var substring: String
        var result = ""
        var previousWasConsonant = false
        var i = 0
        // Four is the longest unhatted key, such as "dhhh". The ^ is added after cutting the
        // substring, so hatted keys fit the same limit.
        val maxlen = 4
        while (i < wordLength) {
            // Each break ends this loop once a piece is consumed, and the while loop resumes at
            // the new i.
            for (len in min(maxlen, wordLength - i) downTo 1) {
                substring = sWord.substring(i, i + len)
                // A word consisting of only vowels needs to be marked with a ^ (hat/carat)
                val startOfWord = areAllVowels(substring) || (substring == "w" && i == 0) || substring == "rri"
                // An inner o after a consonant writes nothing and clears the consonant flag, so in
                // "kolotan" the k and l stay separate letters; after a vowel it is the letter o.
                if (i > 0 && substring == "o") { // by default o comes at the end of consonant
                    // After a vowel, o is written as a full letter. Either way the flag clears, so
                    // the next consonant starts a new run.
                    if (!previousWasConsonant) result += "\u0993" // ও
                    i++
                    previousWasConsonant = false
                    break
                } else if (i > 0 && substring == "oi") {
                    // By default oi comes at the end of a consonant
                } else if (startOfWord && (i == 0 || !previousWasConsonant)) {
                    // For "amar" at i=0, "amar", "ama" and "am" miss the table. Then "a" becomes
                    // "^a" and maps to its word-initial form. A missing hatted key such as "^oi"
                    // falls through to shorter lengths.
                    substring = "^" + substring
                } else if (sWord.length >= i + 3 && (i > 0 && isVowel(sWord[i - 1]) || i == 0)
                        && sWord[i] == 'r' && sWord[i + 1] == 'r' && !isVowel(sWord[i + 2])) {
                    // At the start or after a vowel, "rr" before a consonant writes the ra and
                    // hasanta shown, as in "korrm". Both r are consumed and the flag clears. The
                    // length test keeps sWord[i + 2] in range, so a final "rr" goes to the table
                    // instead.
                    result += "\u09B0\u09CD" // "র্"
                    previousWasConsonant = false
                    i += 2
                    break
                }
                // Converting y to z forces the unconditional hasanta below. So "sohy" and "sohz"
                // give the same output.
                if (previousWasConsonant && result.isNotEmpty() && substring == "y") {
                    // make any 'y' after consonant as 'z'
                    substring = "z"
                }

                val hasbeen = romanToBangla[substring]
                if (hasbeen != null) {
                    // A hasanta is added only when the previous output character lists this letter
                    // in conjunctConsonants. Otherwise the last two output characters are tried as a key.
                    if (previousWasConsonant && result.isNotEmpty()) {
                        val lastCharacter = result.substring(result.length - 1)
                        // The last single character is tried as a key first, then the last two
                        // characters.
                        val map = conjunctConsonants[lastCharacter] ?: conjunctConsonants[result.takeLast(2)]
                        if (substring != "z") {
                            // The value is split into one-character strings, so only a
                            // one-character output can match. Multi-character outputs such as "gg"
                            // or "kkh" never get a hasanta here.
                            if (map?.map { it.toString() }?.toSet()?.contains(hasbeen) == true) {
                                // append hasanta
                                result += "\u09cd" // ্
                            }
                        } else {
                            // z takes a hasanta after any consonant, whatever the table says.
                            result += "\u09cd" // ্, jofola
                        }
                    }
                    // startOfWord comes from the unhatted substring, so a vowel after a consonant
                    // clears the flag too. In "amar" the final r finds the flag false and gets no
                    // hasanta check.
                    previousWasConsonant = !startOfWord
                    result += hasbeen
                    i += len
                    break
                }

                // Unmatched characters such as digits are copied unchanged and end any consonant
                // run.
                if (len == 1) {
                    i++
                    result += substring
                    previousWasConsonant = false
                }
            }
        }
        return result
    }
}
