package app.ads;

public abstract class HexColorUtils {
    // Turns a percentage (0-100) into a two-digit hex alpha value
    public static String convert(int percent) {
        // For example, 50 gives 12750 / 100 = 127 in integer arithmetic, which is "7f". Results
        // below 16 get a leading zero.
        String s = Integer.toHexString(Math.round(percent * 255 / 100));
        return (s.length() < 2 ? "0" : "").concat(s);
    }

    public static String convertIntoColor(int color, int alphaPercent) {
        String s = "000000";
        try {
            // Drops the alpha byte and keeps the six RGB hex digits, zero-padded.
            s = String.format("%08X", color).substring(2);
        } catch (Exception e) {}
        if (!s.isEmpty() && alphaPercent < 100) {
            if (s.trim().length() == 6) {
                return "#" + convert(alphaPercent) + s;
            }
            return convert(alphaPercent) + s;
        }
        return "#" + Integer.toHexString(android.graphics.Color.BLACK).toUpperCase().substring(2);
    }

    public static String transparentColor(int color, int alphaPercent) {
        return convertIntoColor(color, alphaPercent);
    }
}
