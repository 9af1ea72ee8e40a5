package com.devs.vectorchildfinder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

/**
 * Stands in for the VectorChildFinder library (not served): shows a vector drawable in an
 * ImageView and finds its paths by name to recolour them. It hands on to androidx's
 * VectorDrawableCompat, inflated by itself (not the platform's), and reaches its named paths.
 */
public class VectorChildFinder {
    private final VectorDrawableCompat drawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        Resources res = context.getResources();
        try (XmlResourceParser parser = res.getXml(vectorRes)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            AttributeSet attrs = Xml.asAttributeSet(parser);
            drawable = VectorDrawableCompat.createFromXmlInner(res, parser, attrs, context.getTheme());
        } catch (Exception e) {
            throw new IllegalArgumentException("not a vector drawable: " + vectorRes, e);
        }
        imageView.setImageDrawable(drawable);
    }

    public Path findPathByName(String name) {
        try {
            Method find = VectorDrawableCompat.class.getDeclaredMethod("getTargetByName", String.class);
            find.setAccessible(true);
            Object target = find.invoke(drawable, name);
            if (target == null) throw new IllegalArgumentException("no path named " + name);
            return new Path(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A named path of the drawable. */
    public final class Path {
        private final Object path;

        Path(Object path) {
            this.path = path;
        }

        public void setFillColor(int color) {
            set("setFillColor", color);
        }

        public void setStrokeColor(int color) {
            set("setStrokeColor", color);
        }

        private void set(String setter, int color) {
            try {
                Method m = path.getClass().getDeclaredMethod(setter, int.class);
                m.setAccessible(true);
                m.invoke(path, color);
                drawable.invalidateSelf();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
