/*
 * Turns SAX element events into drawing calls on a Picture as the document streams past. The first
 * svg starts recording and sizes the canvas. Each nested svg or g saves the canvas and pushes its
 * resolved inherited attributes, and its end pops them and restores. The outermost svg's end stops
 * recording. Each shape becomes a Path that draw fills and strokes under the element's own
 * transform, and setPaint applies the colour swap and white mode. So those setters take effect
 * only for colours drawn after they are called. hiddenDepth skips whole subtrees of elements that
 * are not drawn.
 */
package svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.RectF;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that draws an SVG document into a Picture while it is parsed. It draws the basic
 * shapes and path data with solid fill and stroke colours and their opacities, inside groups,
 * transforms and the viewBox. Gradients, text and the content of defs, clipPath, mask, symbol,
 * pattern and marker are not drawn.
 */
public class SvgHandler extends DefaultHandler {
    /**
     * These presentation attributes are read from an element's own XML attributes. style= may add
     * other keys, and everything in a group's map is copied to its children.
     */
    private static final String[] INHERITED = {"fill", "fill-opacity", "fill-rule", "stroke", "stroke-width",
            "stroke-opacity", "opacity"};
    /**
     * An element with one of these names hides itself and everything nested in it.
     */
    private static final Set<String> NOT_DRAWN = new HashSet<>(Arrays.asList("defs", "clipPath", "mask", "symbol",
            "pattern", "marker"));
    /**
     * Each match is one command letter plus the text up to the next letter. An exponent's e is not
     * a command letter, so 1e-3 stays with its numbers.
     */
    private static final Pattern PATH_COMMAND = Pattern.compile("([MmZzLlHhVvCcSsQqTtAa])([^MmZzLlHhVvCcSsQqTtAa]*)");

    /** Union of the drawn shapes' bounds, each in its own coordinates; infinite until a shape is drawn. */
    public final RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    private final Picture picture;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Inherited presentation attributes of each open svg or g element
    private final ArrayDeque<HashMap<String, String>> styles = new ArrayDeque<>();
    /**
     * Stays null until the outermost svg begins recording, and every drawing call goes to it.
     */
    private Canvas canvas;
    private Integer colorFrom;
    private Integer colorTo;
    private boolean whiteMode;
    /**
     * Depth of open elements inside a hidden element, counting that element; 0 means drawing is
     * on.
     */
    private int hiddenDepth;

    public SvgHandler(Picture picture) {
        this.picture = picture;
    }

    /** A colour with the RGB of from is drawn as to (both may be null: no swap). */
    public void setColorSwap(Integer from, Integer to) {
        colorFrom = from;
        colorTo = to;
    }

    /** In white mode every colour is drawn white, keeping its opacity. */
    public void setWhiteMode(boolean whiteMode) {
        this.whiteMode = whiteMode;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        // A namespace-aware parser fills localName; otherwise it is empty and the qualified name
        // is used.
        String name = localName.isEmpty() ? qName : localName;
        // Once hidden, every nested start is counted whatever its name, so endElement can tell
        // when the hidden subtree closes.
        if (hiddenDepth > 0 || NOT_DRAWN.contains(name)) {
            hiddenDepth++;
            return;
        }
        HashMap<String, String> style = style(atts);
        switch (name) {
            case "svg":
                // Only the first svg sets the picture size and viewBox. A nested svg just saves
                // the canvas so that its end can restore it.
                if (canvas == null) {
                    beginRecording(atts);
                } else {
                    canvas.save();
                }
                styles.push(style);
                break;
            case "g":
                // Saving before the group's transform lets endElement undo it with restore.
                canvas.save();
                transform(atts);
                styles.push(style);
                break;
            case "rect": {
                float x = SvgUtils.getFloatAttribute("x", atts, 0f);
                float y = SvgUtils.getFloatAttribute("y", atts, 0f);
                RectF r = new RectF(x, y, x + SvgUtils.getFloatAttribute("width", atts, 0f),
                        y + SvgUtils.getFloatAttribute("height", atts, 0f));
                Float rx = SvgUtils.getFloatAttribute("rx", atts, null);
                // ry falls back to rx, and a lone ry is used for both radii. So rx=4 alone gives 4
                // by 4 corners, and neither gives square corners.
                Float ry = SvgUtils.getFloatAttribute("ry", atts, rx);
                Path p = new Path();
                if (ry == null) {
                    p.addRect(r, Path.Direction.CW);
                } else {
                    p.addRoundRect(r, rx == null ? ry : rx, ry, Path.Direction.CW);
                }
                draw(p, style, atts);
                break;
            }
            case "circle":
            case "ellipse": {
                float cx = SvgUtils.getFloatAttribute("cx", atts, 0f);
                float cy = SvgUtils.getFloatAttribute("cy", atts, 0f);
                // A circle reads r for both radii, so circles and ellipses share the oval code.
                float rx = SvgUtils.getFloatAttribute(name.equals("circle") ? "r" : "rx", atts, 0f);
                float ry = SvgUtils.getFloatAttribute(name.equals("circle") ? "r" : "ry", atts, 0f);
                Path p = new Path();
                p.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                draw(p, style, atts);
                break;
            }
            case "line": {
                Path p = new Path();
                p.moveTo(SvgUtils.getFloatAttribute("x1", atts, 0f), SvgUtils.getFloatAttribute("y1", atts, 0f));
                p.lineTo(SvgUtils.getFloatAttribute("x2", atts, 0f), SvgUtils.getFloatAttribute("y2", atts, 0f));
                draw(p, style, atts);
                break;
            }
            case "polyline":
            case "polygon": {
                String points = SvgUtils.getAttributeValue("points", atts);
                List<Float> v = SvgUtils.parseNumbers(points == null ? "" : points).values;
                Path p = new Path();
                // Points come in x,y pairs: the first pair moves, the rest draw lines, and an odd
                // last number is dropped. Only polygon closes back to the first point.
                for (int i = 0; i + 1 < v.size(); i += 2) {
                    if (i == 0) {
                        p.moveTo(v.get(i), v.get(i + 1));
                    } else {
                        p.lineTo(v.get(i), v.get(i + 1));
                    }
                }
                if (name.equals("polygon")) {
                    p.close();
                }
                draw(p, style, atts);
                break;
            }
            case "path": {
                String d = SvgUtils.getAttributeValue("d", atts);
                draw(parsePath(d == null ? "" : d), style, atts);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = localName.isEmpty() ? qName : localName;
        if (hiddenDepth > 0) {
            hiddenDepth--;
        } else if (name.equals("svg") || name.equals("g")) {
            styles.pop();
            // An empty stack means the outermost svg has closed, so recording ends and there is no
            // save to restore.
            if (styles.isEmpty()) {
                picture.endRecording();
            } else {
                canvas.restore();
            }
        }
    }

    // The picture takes width and height, else the viewBox size, else CSS's default 300 by 150;
    // the viewBox is scaled to fill it
    private void beginRecording(Attributes atts) {
        Float width = size("width", atts);
        Float height = size("height", atts);
        String viewBox = SvgUtils.getAttributeValue("viewBox", atts);
        List<Float> box = viewBox == null ? null : SvgUtils.parseNumbers(viewBox).values;
        // Example: width="48" with viewBox "0 0 24 24" and no height gives a 48 by 24 picture,
        // scaled 2 by 1.
        if (box != null && box.size() == 4) {
            if (width == null) width = box.get(2);
            if (height == null) height = box.get(3);
        }
        if (width == null) width = 300f;
        if (height == null) height = 150f;
        // The picture size is rounded up, so 10.5 gives 11, while the scale below uses the
        // unrounded size.
        canvas = picture.beginRecording((int) Math.ceil(width), (int) Math.ceil(height));
        if (box != null && box.size() == 4) {
            canvas.scale(width / box.get(2), height / box.get(3));
            // Translating after scaling works in viewBox units and moves the box's min-x, min-y
            // corner to the picture's origin.
            canvas.translate(-box.get(0), -box.get(1));
        }
    }

    // A size such as "100%" that isn't a number counts as absent
    private static Float size(String name, Attributes atts) {
        try {
            return SvgUtils.getFloatAttribute(name, atts, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // The parent's inherited attributes, then this element's attributes, then its style="a:b;c:d"
    private HashMap<String, String> style(Attributes atts) {
        // The parent's map is copied, so values set here never reach the group or its other
        // children.
        HashMap<String, String> style = styles.isEmpty() ? new HashMap<>() : new HashMap<>(styles.peek());
        // The parent's opacity is taken out first so it is not multiplied in twice. With a group
        // at 0.5 and an element at 0.5 the result is 0.25, and a child without opacity gets 0.5.
        String inheritedOpacity = style.remove("opacity");
        for (String key : INHERITED) {
            String v = SvgUtils.getAttributeValue(key, atts);
            if (v != null) style.put(key, v.trim());
        }
        String css = SvgUtils.getAttributeValue("style", atts);
        if (css != null) {
            for (String decl : css.split(";")) {
                int colon = decl.indexOf(':');
                // Declarations with nothing before the colon are skipped. style= wins over an
                // attribute of the same name because it is applied last.
                if (colon > 0) style.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
            }
        }
        // An element's opacity multiplies that of the groups around it
        style.put("opacity", String.valueOf(number(inheritedOpacity, 1) * number(style.get("opacity"), 1)));
        return style;
    }

    // Each function of a transform list, applied right to left as SVG says
    private void transform(Attributes atts) {
        String t = SvgUtils.getAttributeValue("transform", atts);
        if (t == null) return;
        Matrix m = new Matrix();
        // Splitting on ')' gives pieces like "translate(10,0" and " scale(2". The bracket is put
        // back before parsing, and pieces that give no matrix are skipped.
        for (String part : t.split("\\)")) {
            Matrix f = SvgUtils.parseTransform(part.trim() + ")");
            // preConcat puts each later function nearer the point. For translate(10,0) scale(2),
            // (1,0) becomes (2,0), then (12,0).
            if (f != null) m.preConcat(f);
        }
        canvas.concat(m);
    }

    private void draw(Path path, HashMap<String, String> style, Attributes atts) {
        // The element's own transform lives inside this save and is undone at restore, so it never
        // reaches the next sibling.
        canvas.save();
        transform(atts);
        // Nonzero is Path's default fill type, so only evenodd needs setting.
        if ("evenodd".equals(style.get("fill-rule"))) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
        float opacity = number(style.get("opacity"), 1);
        // Fill defaults to black and stroke to none
        if (setPaint(style.containsKey("fill") ? style.get("fill") : "#000000",
                number(style.get("fill-opacity"), 1) * opacity)) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);
        }
        if (setPaint(style.get("stroke"), number(style.get("stroke-opacity"), 1) * opacity)) {
            paint.setStyle(Paint.Style.STROKE);
            // "2px" reads as 2, and an unreadable width falls back to 1.
            paint.setStrokeWidth(number(style.get("stroke-width"), 1));
            canvas.drawPath(path, paint);
        }
        canvas.restore();
        RectF r = new RectF();
        path.computeBounds(r, true);
        bounds.union(r);
    }

    // Sets the paint to a colour, or returns false for none, url(...) and colours it can't read
    private boolean setPaint(String value, float opacity) {
        // A paint server such as a gradient (url(...)) draws nothing, and null means the attribute
        // was absent.
        if (value == null || value.equals("none") || value.startsWith("url(")) return false;
        int color;
        try {
            if (value.startsWith("rgb(")) {
                // Numbers are read after "rgb(", so "rgb(255, 128, 0)" gives 255, 128 and 0. Fewer
                // than three numbers throws and is caught below.
                List<Float> v = SvgUtils.parseNumbers(value.substring(4)).values;
                color = Color.rgb(Math.round(v.get(0)), Math.round(v.get(1)), Math.round(v.get(2)));
            } else if (value.length() == 4 && value.charAt(0) == '#') {
                // Each of the three hex digits is doubled, so "#f80" becomes "#ff8800", which
                // parseColor reads.
                color = Color.parseColor("#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
                        + value.charAt(3) + value.charAt(3));
            } else {
                color = Color.parseColor(value);
            }
        } catch (RuntimeException e) {
            // A colour that cannot be read draws nothing instead of stopping the parse.
            return false;
        }
        // Only the RGB bits are compared, so a swap matches whatever the alpha. The replacement
        // carries colorTo's own alpha.
        if (colorFrom != null && colorTo != null && (color & 0xFFFFFF) == (colorFrom & 0xFFFFFF)) {
            color = colorTo;
        }
        if (whiteMode) {
            // Setting the low 24 bits makes the RGB white while the alpha byte stays.
            color |= 0xFFFFFF;
        }
        paint.setColor(color);
        // Opacity is clamped to 0..1 first. For example, an opaque colour with fill-opacity 0.5 in
        // a group of opacity 0.8 gets alpha round(255 × 0.4) = 102.
        paint.setAlpha(Math.round(Color.alpha(color) * Math.max(0, Math.min(1, opacity))));
        return true;
    }

    private static float number(String value, float defaultValue) {
        try {
            // "12px" reads as 12, while "50%" or other text falls back to the default.
            return value == null ? defaultValue : Float.parseFloat(value.replace("px", ""));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    // Path data: M L H V C S Q T A Z, absolute (upper case) and relative (lower case)
    private static Path parsePath(String d) {
        Path path = new Path();
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char prev = ' ';
        Matcher m = PATH_COMMAND.matcher(d);
        while (m.find()) {
            char cmd = m.group(1).charAt(0);
            char c = Character.toUpperCase(cmd);
            // Z takes no numbers and sends the current point back to the subpath's start, so a
            // following relative command starts from there.
            if (c == 'Z') {
                path.close();
                x = startX;
                y = startY;
                prev = c;
                continue;
            }
            List<Float> v = SvgUtils.parseNumbers(m.group(2)).values;
            // Numbers per segment are 1 for H and V; 2 for M, L and T; 4 for S and Q; 6 for C; and
            // 7 for A (rx, ry, rotation, large-arc, sweep, x, y). Left-over numbers short of a
            // full segment are ignored.
            int n = c == 'H' || c == 'V' ? 1 : c == 'C' ? 6 : c == 'S' || c == 'Q' ? 4 : c == 'A' ? 7 : 2;
            for (int i = 0; i + n <= v.size(); i += n) {
                // Lower-case commands add the current point, taken afresh for each repeated
                // segment. From (0,0), "l 10 0 10 0" goes to (10,0), then (20,0).
                float ox = cmd == c ? 0 : x;
                float oy = cmd == c ? 0 : y;
                switch (c) {
                    case 'M':
                    case 'L':
                        x = ox + v.get(i);
                        y = oy + v.get(i + 1);
                        // Pairs after the first of a moveto are linetos
                        if (c == 'M' && i == 0) {
                            path.moveTo(x, y);
                            startX = x;
                            startY = y;
                        } else {
                            path.lineTo(x, y);
                        }
                        break;
                    case 'H':
                        x = ox + v.get(i);
                        path.lineTo(x, y);
                        break;
                    case 'V':
                        y = oy + v.get(i);
                        path.lineTo(x, y);
                        break;
                    case 'C':
                    case 'S': {
                        // S reflects the previous curve's second control point
                        boolean s = c == 'S';
                        // Example: a C ending at (10,10) with second control (8,6), followed by S,
                        // gives a first control of (12,14). After any other command the first
                        // control is the current point.
                        float x1 = s ? (prev == 'C' || prev == 'S' ? 2 * x - ctrlX : x) : ox + v.get(i);
                        float y1 = s ? (prev == 'C' || prev == 'S' ? 2 * y - ctrlY : y) : oy + v.get(i + 1);
                        // S has no first control among its numbers, so its second control and end
                        // start at i; C's start at i+2.
                        int k = s ? i : i + 2;
                        ctrlX = ox + v.get(k);
                        ctrlY = oy + v.get(k + 1);
                        x = ox + v.get(k + 2);
                        y = oy + v.get(k + 3);
                        path.cubicTo(x1, y1, ctrlX, ctrlY, x, y);
                        break;
                    }
                    case 'Q':
                    case 'T': {
                        // T reflects the previous curve's control point
                        boolean t = c == 'T';
                        // Without a Q or T before it, the control is the current point, which
                        // makes the segment a straight line.
                        ctrlX = t ? (prev == 'Q' || prev == 'T' ? 2 * x - ctrlX : x) : ox + v.get(i);
                        ctrlY = t ? (prev == 'Q' || prev == 'T' ? 2 * y - ctrlY : y) : oy + v.get(i + 1);
                        int k = t ? i : i + 2;
                        x = ox + v.get(k);
                        y = oy + v.get(k + 1);
                        path.quadTo(ctrlX, ctrlY, x, y);
                        break;
                    }
                    case 'A': {
                        float ex = ox + v.get(i + 5);
                        float ey = oy + v.get(i + 6);
                        // The flags count as true for any non-zero number.
                        arc(path, x, y, v.get(i), v.get(i + 1), v.get(i + 2), v.get(i + 3) != 0, v.get(i + 4) != 0, ex, ey);
                        x = ex;
                        y = ey;
                        break;
                    }
                    default:
                        break;
                }
                // prev is updated per segment, so S and T look at the segment just before, even
                // within one command.
                prev = c;
            }
        }
        return path;
    }

    // Elliptical arc from (x1,y1) to (x2,y2), turned into centre form as in the SVG spec's notes
    private static void arc(Path path, float x1, float y1, float rx, float ry, float angle,
                            boolean largeArc, boolean sweep, float x2, float y2) {
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        // A zero radius draws a straight line to the end point, as in SVG.
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        double phi = Math.toRadians(angle);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0;
        double dy = (y1 - y2) / 2.0;
        // This is the half-chord turned by -angle into the ellipse's axes.
        double x1p = cos * dx + sin * dy;
        double y1p = -sin * dx + cos * dy;
        // Radii too small to reach the end point are scaled up
        double lambda = x1p * x1p / (rx * rx) + y1p * y1p / (ry * ry);
        // Example: from (0,0) to (10,0) with r=2 gives x1p=-5 and lambda=6.25. Both radii grow by
        // 2.5 to 5, which just reaches the end.
        if (lambda > 1) {
            rx *= (float) Math.sqrt(lambda);
            ry *= (float) Math.sqrt(lambda);
        }
        double num = (double) rx * rx * ry * ry - (double) rx * rx * y1p * y1p - (double) ry * ry * x1p * x1p;
        double den = (double) rx * rx * y1p * y1p + (double) ry * ry * x1p * x1p;
        // In the example num is 0, so the centre is the chord's midpoint (5,0). max(0, ...) stops
        // rounding from giving a negative root, and the sign picks one of the two possible
        // centres.
        double coef = (largeArc == sweep ? -1 : 1) * Math.sqrt(Math.max(0, num / den));
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        // Angles are measured on the ellipse scaled to a unit circle. The difference is wrapped so
        // that sweep=1 gives a positive extent, clockwise on screen, and sweep=0 a negative one.
        double start = Math.atan2((y1p - cyp) / ry, (x1p - cxp) / rx);
        double extent = Math.atan2((-y1p - cyp) / ry, (-x1p - cxp) / rx) - start;
        if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        } else if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        }
        // The centre in the ellipse's own (unrotated) frame; the path is turned into that frame
        // for arcTo and back
        float[] c = {(float) (cxp + cos * (x1 + x2) / 2 + sin * (y1 + y2) / 2),
                (float) (cyp - sin * (x1 + x2) / 2 + cos * (y1 + y2) / 2)};
        Matrix m = new Matrix();
        m.setRotate(-angle);
        // arcTo joins from the rotated current point, which is the arc's start in this frame. Its
        // degrees grow clockwise on screen, like the atan2 angles above.
        path.transform(m);
        path.arcTo(new RectF(c[0] - rx, c[1] - ry, c[0] + rx, c[1] + ry),
                (float) Math.toDegrees(start), (float) Math.toDegrees(extent));
        m.setRotate(angle);
        path.transform(m);
    }
}
