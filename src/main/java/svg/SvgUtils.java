/*
 * Converts SVG text into an Android Picture and provides helpers for reading SVG data: transform
 * strings become android.graphics.Matrix objects, SAX attributes are read by local name, and
 * number lists are split out of transform and path text. getSVGFromString runs a SAX parse with an
 * SvgHandler that draws into a Picture, with a color swap configured before parsing starts.
 * parseTransform relies on parseNumbers for the arguments after the opening parenthesis, and
 * parseNumbers reports the index where it stopped so a caller can resume from there.
 */
package svg;

import android.graphics.Matrix;
import android.graphics.Picture;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Various utilities to support processing of SVG data.
 */
public abstract class SvgUtils {
    /**
     * Parses a string containing an SVG transformation into a Matrix that can be
     * used with android.graphics.Canvas.
     *
     * @param transform the transform specification
     * @return the parsed transform as a Matrix, or null if the specification was
     * invalid
     */
	  public static Matrix parseTransform(String transform) {
	        // Only a string that begins exactly with a transform name matches, so leading
	        // whitespace yields null and a null string throws NullPointerException. In a list of
	        // transforms only the first is read, because parseNumbers stops at its closing
	        // parenthesis.
	        if (transform.startsWith("matrix(")) {
	            ParseResult pr = parseNumbers(transform.substring("matrix(".length()));
	            List<Float> p = pr.values;

	            // Any count other than six, for example matrix(1 0 0 1), falls through and the
	            // method returns null.
	            if (p.size() == 6) {
	                // SVG's matrix(a b c d e f) is column-major, so the rows of h are
	                // (a c e), (b d f) and (0 0 1)
	                Matrix h = new Matrix();
	                h.setValues(new float[]{p.get(0), p.get(2), p.get(4),
	                        p.get(1), p.get(3), p.get(5),
	                        0, 0, 1});
	                return h;
	            }
	        } else if (transform.startsWith("translate(")) {
	            ParseResult pr = parseNumbers(transform.substring("translate(".length()));
	            List<Float> p = pr.values;
	            // One number means a horizontal shift only: translate(5) gives tx 5 and ty 0.
	            if (p.size() > 0) {
	                float tx = p.get(0);
	                float ty = 0;
	                if (p.size() > 1) {
	                    ty = p.get(1);
	                }
	                Matrix m = new Matrix();
	                m.postTranslate(tx, ty);
	                return m;
	            }
	        } else if (transform.startsWith("scale(")) {
	            ParseResult pr = parseNumbers(transform.substring("scale(".length()));
	            List<Float> p = pr.values;
	            if (p.size() > 0) {
	                float sx = p.get(0);
	                // A single value scales both axes alike: scale(2) gives sx = sy = 2.
	                float sy = sx;
	                if (p.size() > 1) {
	                    sy = p.get(1);
	                }
	                Matrix m = new Matrix();
	                m.postScale(sx, sy);
	                return m;
	            }
	        } else if (transform.startsWith("skewX(")) {
	            ParseResult pr = parseNumbers(transform.substring("skewX(".length()));
	            List<Float> p = pr.values;
	            if (p.size() > 0) {
	                // SVG gives the skew angle in degrees while Matrix skew takes the tangent, so
	                // skewX(45) becomes a factor of about 1.
	                float angle = (float) Math.tan(Math.toRadians(p.get(0)));
	                Matrix m = new Matrix();
	                m.postSkew(angle, 0);
	                return m;
	            }
	        } else if (transform.startsWith("skewY(")) {
	            ParseResult pr = parseNumbers(transform.substring("skewY(".length()));
	            List<Float> p = pr.values;
	            if (p.size() > 0) {
	                float angle = (float) Math.tan(Math.toRadians(p.get(0)));
	                Matrix m = new Matrix();
	                m.postSkew(0, angle);
	                return m;
	            }
	        } else if (transform.startsWith("rotate(")) {
	            ParseResult pr = parseNumbers(transform.substring("rotate(".length()));
	            List<Float> p = pr.values;
	            if (p.size() > 0) {
	                float angle = p.get(0);
	                float cx = 0;
	                float cy = 0;
	                // The center is used only when both coordinates are given; rotate(30 5) has
	                // two numbers and rotates about the origin.
	                if (p.size() > 2) {
	                    cx = p.get(1);
	                    cy = p.get(2);
	                }
	                Matrix m = new Matrix();
	                // Each post call applies after the previous one, so (cx, cy) is shifted to the
	                // origin, rotated there and shifted back, leaving that point fixed.
	                m.postTranslate(-cx, -cy);
	                m.postRotate(angle);
	                m.postTranslate(cx, cy);
	                return m;
	            }
	        }
	        // Reached for an unknown transform name or too few arguments.
	        return null;
	    }

	    // Reads a float attribute, dropping a trailing "px" unit
	    public static Float getFloatAttribute(String localName, Attributes attrs, Float defaultValue) {
	        String v = getAttributeValue(localName, attrs);
	        if (v == null) {
	            // defaultValue is returned as given and may itself be null.
	            return defaultValue;
	        }
	        // Only a lowercase px suffix is removed, so "12px" parses to 12.0, while other text
	        // such as "50%" makes parseFloat throw NumberFormatException.
	        return Float.parseFloat(v.endsWith("px") ? v.substring(0, v.length() - 2) : v);
	    }

	    // Retrieve the value of an attribute by local name only (i.e. strip namespace)
	    public static String getAttributeValue(String localName, Attributes attrs) {
	      int length = attrs.getLength();
	      for (int i = 0; i < length; i++) {
	        // The first attribute whose local name matches wins, whatever its namespace.
	        if (attrs.getLocalName(i).equals(localName)) {
	          return attrs.getValue(i);
	        }
	      }
	      return null;
	    }
	    
	    /**
	     * Parses numbers separated by whitespace, commas or minus signs, stopping at a
	     * closing parenthesis or a path command letter.
	     */
	    public static ParseResult parseNumbers(String s) {
	        int l = s.length();
	        ArrayList<Float> numbers = new ArrayList<Float>();
	        // p marks where the current number starts in s.
	        int p = 0;
	        boolean skip = false;  // Skip the character after a separator that ended a number

	        // Scanning starts at index 1, so the first character always belongs to the first
	        // number and a leading minus is never taken as a separator.
	        for (int i = 1; i < l; i++) {
	            if (skip) {
	                skip = false;
	            } else {
	                char c = s.charAt(i);
	                switch (c) {
	                    case '\t':
	                    case '\n':
	                    case ' ':
	                    case ',':
	                    case '-': {
	                        // A minus right after an exponent marker belongs to the same number
	                        if (c == '-' && (s.charAt(i - 1) == 'e' || s.charAt(i - 1) == 'E')) {
	                            break;
	                        }
	                        String str = s.substring(p, i);
	                        if (str.trim().length() > 0) {
	                            // Text that is not a number here throws NumberFormatException out
	                            // of the method; only the final token is guarded.
	                            numbers.add(Float.parseFloat(str));
	                            // A minus sign starts the next number
	                            if (c == '-') {
	                                // A minus both ends the previous number and begins the next,
	                                // so p stays on it: "5-3" gives 5 then -3.
	                                p = i;
	                                break;
	                            }
	                            p = i + 1;
	                            // Without skip, a minus right after a comma would form an empty
	                            // token that p++ steps past, dropping the sign. In "10,-5)" the
	                            // comma at index 2 sets p to 3, index 3 is passed over, and ")" at
	                            // index 5 yields "-5".
	                            skip = true;
	                            break;
	                        }
	                        // An empty token between separators just moves the start past this
	                        // character.
	                        p++;
	                        break;
	                    }
	                    case ')':
	                    case 'A':
	                    case 'C':
	                    case 'H':
	                    case 'L':
	                    case 'M':
	                    case 'Q':
	                    case 'S':
	                    case 'T':
	                    case 'V':
	                    case 'Z':
	                    case 'a':
	                    case 'c':
	                    case 'h':
	                    case 'l':
	                    case 'm':
	                    case 'q':
	                    case 's':
	                    case 't':
	                    case 'v':
	                    case 'z': {
	                        // End of transform or start of the next path command
	                        String str = s.substring(p, i);
	                        if (str.trim().length() > 0)
	                            numbers.add(Float.parseFloat(str));
	                        // The returned index is that of the stop character itself.
	                        return new ParseResult(numbers, i);
	                    }
	                    default:
	                        break;
	                }
	            }
	        }

	        // Reached when no stop character occurs: the rest from p is the last number, so "1 2"
	        // ends with "2", and an unreadable tail is dropped. An empty input returns an empty
	        // list and index 0.
	        String _str = s.substring(p);
	        if (_str.length() > 0) {
	            try {
	                numbers.add(Float.parseFloat(_str));
	            } catch (NumberFormatException _nfe) {
	                 // Not a number, forget about it.
	            }
	            // After a tail is read, the end index becomes the string length.
	            p = s.length();
	        }
	        return new ParseResult(numbers, p);
	    }
	    
	    public static SvgResult getSVGFromString (String sss, int withKeyBg, int themeId) throws SvgParseException {
				// getBytes uses the platform default charset. A null string throws
				// NullPointerException here, outside the try, so it is not wrapped in
				// SvgParseException.
				InputStream s = new ByteArrayInputStream(sss.getBytes());

				  // withKeyBg becomes the swap's first argument and themeId its second in
				  // setColorSwap below.
				  Integer _svg_fix_color_from = withKeyBg;
				  Integer _svg_fix_color_to = themeId;

				    try {   
				      System.currentTimeMillis();
				      SAXParserFactory spf = SAXParserFactory.newInstance();
				      SAXParser sp = spf.newSAXParser();
				      XMLReader xr = sp.getXMLReader();
				      // Keep the parser from loading external entities
				      try {
				        // A parser without these features throws SAXException, which is ignored so
				        // the parse still goes ahead.
				        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				      } catch (SAXException ignored) {
				      }

				      Picture picture = new Picture();
				      // The handler draws into this picture while the parse runs, so the same
				      // object is returned as the result.
				      SvgHandler svgHandler = new SvgHandler(picture);
				      // The color swap and white mode must be set before parse, because the
				      // handler's callbacks fire during parse.
				      svgHandler.setColorSwap(_svg_fix_color_from,_svg_fix_color_to);
				      svgHandler.setWhiteMode(false);
				      xr.setContentHandler(svgHandler);
				      // Parse errors and any other exception in this block are rethrown wrapped in
				      // SvgParseException.
				      xr.parse(new InputSource(s));

				      SvgResult svg = new SvgResult();
				      svg.picture = picture;
				      Float.isInfinite(svgHandler.bounds.top);
				      return svg;
				    } catch (Exception e) {
				      throw new SvgParseException(e);
				    }
		}
}
