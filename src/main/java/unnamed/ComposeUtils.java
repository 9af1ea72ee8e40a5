/*
 * Static helpers for integer arithmetic, string joining and step classification. The join helpers
 * differ in what they return. Most return a new String. appendLongAndString, appendPair and
 * appendTriple write into the caller's builder and return its full text. buildIntPair, buildMixed
 * and buildQuint return a StringBuilder that can still be extended.
 */
package unnamed;

public abstract class ComposeUtils {

    public static int scaleAndOffset(int value, int mult, int div, int offset) {
        // Multiplies before dividing, all in int math: value 7, mult 3, div 2, offset 1 gives 21 /
        // 2 = 10, plus 1, so 11. A div of 0 throws ArithmeticException, and a product beyond the
        // int range wraps before the division.
        return value * mult / div + offset;
    }

    public static String joinPair(String first, String second) {
        // A null operand is joined as the text null.
        return first + second;
    }

    public static String joinTriple(String first, String second, String third) {
        return first + second + third;
    }

    // 1, 2 and 3 give false, 4 and 5 give true; any other value throws.
    public static boolean isFinalStep(int step) {
        // Steps 1 to 3 return here and never reach the switch.
        if (step == 1 || step == 2 || step == 3) {
            return false;
        }
        switch (step) {
            case 4:
            case 5:
                return true;
            default:
                // throw null raises NullPointerException, so a step of 0, 6 or any negative value
                // ends in that exception.
                throw null;
        }
    }

    public static String concatWithInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String appendLongAndString(long value, String s, StringBuilder sb) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    public static String concatClassName(Class cls, String s) {
        return new StringBuilder(s).append(cls).toString();
    }

    public static String concatObject(Object obj, String s) {
        return new StringBuilder(s).append(obj).toString();
    }

    public static String buildPair(String a, String b) {
        // new StringBuilder(a) throws NullPointerException when a is null, while a null b, or a
        // null later part in the sibling builders, is appended as the text null.
        return new StringBuilder(a).append(b).toString();
    }

    public static String buildTriple(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String buildQuad(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        // Writes into the caller's builder, so the returned text includes anything already in sb.
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendTriple(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static StringBuilder buildIntPair(int number, String prefix, String suffix) {
        // Returns the builder itself: buildIntPair(3, "x", "y") holds x3y and can take more
        // appends.
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static StringBuilder buildMixed(String prefix, int number1, String middle, int number2, String suffix) {
        return new StringBuilder(prefix).append(number1).append(middle).append(number2).append(suffix);
    }

    public static StringBuilder buildQuint(String base, String a, String b, String c, String d) {
        return new StringBuilder(base).append(a).append(b).append(c).append(d);
    }

    public static void requireNull(Object receiver) {
        // A null receiver passes; any non-null value, of any type, throws ClassCastException.
        if (receiver != null) {
            throw new ClassCastException();
        }
    }
}
