package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.StateSet;
import androidx.core.graphics.ColorUtils;
import app.ads.HexColorUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.clipboard.ClipboardDatabase;
import crash.CrashReporter;
import keyboard.media.OrientationUtils;
import normeno.keyboard.R;
import normeno.keyboard.model.CustomThemeModel;

/**
 * The theme and clipboard screens' members of ThemeHelper: theme backgrounds, the suggestion bar's
 * contrast, a bitmap's dominant colour, the network check and the clipboard's list query. The whole class (held/app/ui/ThemeHelper.java) waits in held/ for its
 * other members' classes; these are its methods as they stand there.
 */
public abstract class ThemeHelper {

	public static String getThemeBackgroundPathAccordingToOrientation(Context context, CustomThemeModel customThemeModel){
		// Portrait, or a theme without a landscape image, uses the portrait path. An empty
		// portrait path gives null, and each ...AccordingToOrientation method then returns null.
		if (OrientationUtils.isInPortraitMode(context) || TextUtils.isEmpty(customThemeModel.getThemeBackgroundPathLand())){
			if (!TextUtils.isEmpty(customThemeModel.getThemeBackgroundPath())) {
				return customThemeModel.getThemeBackgroundPath();
			}else{
				return null;
			}
		}else{
			return customThemeModel.getThemeBackgroundPathLand();
		}

	}

	public static GradientDrawable getGradientDrawableForKeyboardWithoutCornerRadius(int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(color);
		return shape;
	}

	public static void setSuggestionBarBackgroundWithContrast(int color, float brightness, Context context, View suggestionBarParentViewRef) {

		Drawable colorDrawable;
		// -1 marks an unset bar color. Because -1 is also opaque white as an ARGB int, a stored
		// white takes the default color too.
		if (color == -1) {
			colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.theme_custom_generic_primary));
		} else {
			colorDrawable = new ColorDrawable(color);
		}
		Drawable returnDrawable = null;
		// The ColorDrawable becomes a 1x1 bitmap, which the BitmapDrawable stretches across the
		// whole bar.
		Bitmap bt = convertDrawableToBitmap(colorDrawable);
		if (bt != null) {
			Bitmap change = changeBitmapContrastBrightness(bt, brightness, 1);
			returnDrawable = new BitmapDrawable(context.getResources(), change);
			suggestionBarParentViewRef.setBackground(returnDrawable);
		}
	}

	public static void setSuggestionBarBackgroundWithContrastForOldAndNewTheme(CustomThemeModel customThemeModel, Context context, View suggestionBarParentViewRef) {

		// A full-image theme shows its background through the bar, so the bar is made transparent
		// and brightness is not applied.
		if (customThemeModel.getFullImage() == 1) {
			suggestionBarParentViewRef.setBackgroundColor(Color.TRANSPARENT);
			return;
		}
		// Percent brightness becomes the contrast factor, for example 80 becomes 0.8. The offset
		// is fixed at 1.
		if (customThemeModel.getBaseThemeId() == 81 || customThemeModel.getThemeSuggestionBarColor() != -1) {

			// new theme
			setSuggestionBarBackgroundWithContrast(customThemeModel.getThemeSuggestionBarColor(),
					(float) customThemeModel.getSuggestionBarBrightness() / 100, context, suggestionBarParentViewRef);
		} else {
			// old prabartito theme
			Drawable backgroundDrawable = suggestionBarParentViewRef.getBackground();
			if (backgroundDrawable != null) {
				Bitmap bt = convertDrawableToBitmap(backgroundDrawable);
				if (bt != null) {
					Bitmap change = changeBitmapContrastBrightness(bt, (float) customThemeModel.getSuggestionBarBrightness() / 100, 1);
					Drawable returnDrawable = new BitmapDrawable(context.getResources(), change);
					suggestionBarParentViewRef.setBackground(returnDrawable);
				}
			}
		}

	}

	public static Drawable getDrawableWithContrastFromBackgroundPath(String bgPath, int brightness, Context context) {
		Bitmap bitmap = getBitmapFromBackgroundPath(bgPath, context);
		if (bitmap != null) {
			Bitmap changedBitamp = changeBitmapContrastBrightness(bitmap, (float) brightness / 100, 1);
			if (changedBitamp != null) {
				return new BitmapDrawable(context.getResources(), changedBitamp);
			}
		}
		return getGradientDrawableForKeyboardWithoutCornerRadius(context.getResources().getColor(R.color.theme_custom_generic_primary));
	}

	public static Bitmap getBitmapFromBackgroundPath(String bgPath, Context context) {
		// decodeFile returns null for a missing or undecodable file. In that case a solid
		// primary-color bitmap of screen width by keyboard background height is used, so a bad
		// path still yields a background.
		Bitmap pngBitmap = BitmapFactory.decodeFile(bgPath);
		if (pngBitmap == null) {
			int widthOfScreen = Resources.getSystem().getDisplayMetrics().widthPixels;
			int heightOfKeyboard = (int) context.getResources().getDimension(R.dimen.keyboard_height_for_background_image);
			pngBitmap = Bitmap.createBitmap(widthOfScreen, heightOfKeyboard, Bitmap.Config.ARGB_8888);
			Canvas canvasPng = new Canvas(pngBitmap);
			canvasPng.drawColor(context.getResources().getColor(R.color.theme_custom_generic_primary));
		}
		return pngBitmap;
	}

	public static Drawable getThemeBackgroundDrawableAccordingToOrientation(Context context, CustomThemeModel customThemeModel) {
		String bgPath = getThemeBackgroundPathAccordingToOrientation(context, customThemeModel);
		if (bgPath != null){
			return getDrawableWithContrastFromBackgroundPath(bgPath, customThemeModel.getThemeBrightness(), context);
		}
		return null;
	}

	public static Bitmap getThemeBackgroundBitmapAccordingToOrientation(Context context, CustomThemeModel customThemeModel) {
		String bgPath = getThemeBackgroundPathAccordingToOrientation(context, customThemeModel);
		if (bgPath != null){
			return getBitmapFromBackgroundPath(bgPath, context);
		}
		return null;
	}

	public static Bitmap convertDrawableToBitmap(Drawable drawable) {
		try {
			Bitmap bitmap;

			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
				// A BitmapDrawable hands back its own bitmap, not a copy. Callers must not recycle
				// or draw into it.
				return bitmapDrawable.getBitmap();
			}
			int width = drawable.getIntrinsicWidth();
			// ColorDrawable and GradientDrawable without a set size report -1 intrinsic width and
			// height. Clamping to 1 keeps createBitmap from throwing on a non-positive size and
			// yields a 1x1 swatch of the drawable's color.
			width = width > 0 ? width : 1;
			int height = drawable.getIntrinsicHeight();
			height = height > 0 ? height : 1;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);

			return bitmap;
		}catch (Exception e){e.printStackTrace();}
		return null;
	}

	public static Bitmap changeBitmapContrastBrightness(Bitmap bmp, float contrast, float brightness) {
		// Each RGB channel becomes channel * contrast + brightness, with brightness in 0..255
		// units; alpha passes through. Example: contrast 0.8, brightness 1 on a channel of 200
		// gives 161. The source bitmap is left unchanged.
		ColorMatrix cmb = new ColorMatrix(new float[]{
				contrast, 0, 0, 0, brightness,
				0, contrast, 0, 0, brightness,
				0, 0, contrast, 0, brightness,
				0, 0, 0, 1, 0
		});

		Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());

		Canvas canvas = new Canvas(ret);

		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cmb));
		canvas.drawBitmap(bmp, 0, 0, paint);

		return ret;
	}

	public static boolean haveNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Only WIFI and MOBILE connections count, so other network types report false.
		for(NetworkInfo ni : netInfo){
			if(ni.getTypeName().equalsIgnoreCase("WIFI"))
				if(ni.isConnected())
					haveConnectedWifi = true;
			if(ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if(ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	public static int getDominantColorFromBitmap(Bitmap bitmap, Context context) {
		try {
			// Reduces the bitmap to one filtered pixel whose color stands in for the whole image.
			// Any error, including OutOfMemoryError on a large image, falls through to a fixed
			// resource color.
			Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
			// The copy is what gets scaled, never the caller's bitmap. createScaledBitmap returns
			// its own source when the size already matches, so for a 1x1 input bitmap2 is the
			// copy. Recycling it then frees only that local copy.
			Bitmap bitmap2 = Bitmap.createScaledBitmap(copy, 1, 1, true);
			int dominantColor = bitmap2.getPixel(0, 0);
			bitmap2.recycle();
			return dominantColor;
		} catch(OutOfMemoryError ec){
			ec.printStackTrace();
			CrashReporter.getInstance().recordException(new Exception("Inside getDominantColorFromBitmap(). Error : " + ec.getMessage()));
		}  catch (Exception e) {
			e.printStackTrace();
			CrashReporter.getInstance().recordException(new Exception("Inside getDominantColorFromBitmap(). Error : " + e.getMessage()));

		}
		// Fallback color when sampling fails.
		return context.getResources().getColor(R.color.typed_word_color_lxx_light);
	}


	public static Cursor getCursorForAllClipExTips(ClipboardDatabase clipboardDatabase){
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();

		// 3,600,000 ms is one hour. Pinned clips are always listed. Unpinned clips only appear if
		// they are not tips and are newer than an hour.
		long oneHourAgo = System.currentTimeMillis() - 3600000; // 1 hour
		// Rows with a positive position come first in ascending position order, and all others
		// follow via 999999. Ties and unpositioned rows are newest first. The caller closes the
		// cursor.
		String query = """
    SELECT * FROM clips
    WHERE pinned = 1
    OR (
        pinned = 0
        AND is_tips = 0
        AND date > ?
    )
    ORDER BY
        CASE
            WHEN position > 0 THEN position
            ELSE 999999
        END ASC,
        date DESC
""";

		return db.rawQuery(query, new String[]{
				String.valueOf(oneHourAgo)
		});
	}

	// The emoji palette's members (emoji.promo.EmojiBannerBinder, app.ui.BannerClickListener).
	public static void sendEmojiPromotionEvent(
			String emojiCode, int pageIndex, String languageTag, Context context) {

		// An empty emoji code sends no event.
		if (TextUtils.isEmpty(emojiCode)) return;

		String source;
		switch (pageIndex) {
			case 0:
				source = "emoji_recent";
				break;
			case 1:
				source = "emoji_tab1";
				break;
			default:
				source = "emoji";
				break;
		}

		// The names are joined as unnamed.ComposeUtils.joinPair / joinTriple do (that merged class
		// stays held).
		String firstEventName = languageTag + emojiCode;
		String contentKey = languageTag + emojiCode + "_source";
		// The same source string is both the content value and the value under the language source
		// key.
		sendEventWithSourceAndId(
				firstEventName,
				contentKey,
				source,
				languageTag + "source",
				source,
				context);
	}
	public static void sendEventWithSourceAndId(String event, String contentKey, String extra, String keySource, String source, Context context) {
		Bundle bundle = new Bundle();
		bundle.putString(contentKey, extra);
		bundle.putString(keySource, source);
		FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
	}
	public static GradientDrawable getGradientDrawableWithCornerRadius(float radius, int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
		shape.setColor(color);

		return shape;
	}
	// The AI panel's item backgrounds (AiFeaturesView.styleTextView).
	public static StateListDrawable getRoundStateListDrawable(int color, int pressedColor, int alpha, float radius, Context context) {
		// get key press color if not found
		StateListDrawable states = new StateListDrawable();
		int colorPressed = getCustomThemeKeyPressedColor(color, pressedColor, context);
		// Pressed must precede the wildcard, or the pressed color would never show.
		states.addState(new int[]{android.R.attr.state_pressed}, getGradientDrawableWithCornerRadius(radius, colorPressed));
		states.addState(StateSet.WILD_CARD, getGradientDrawableWithCornerRadius(radius, color));

		Drawable drawableToChangeBrightness = states;
		// -1 and 255 both mean the keys keep their colors. Any other value tints the whole state
		// list with its sampled color at that alpha.
		if (alpha != -1 && alpha != 255) {
			changeKeyboardKeyBrightnessIfNecessary(context, drawableToChangeBrightness, alpha);
		}
		return states;
	}
	public static StateListDrawable getStateListDrawableForKeyboardKey(int color, int pressedColor, int alpha, Context context) {
		return getRoundStateListDrawable(color, pressedColor, alpha, context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius), context);
	}
	public static int getCustomThemeKeyPressedColor(int color, int pressedColor, Context context) {
		int pressedColor_;
		if (pressedColor != -1) {
			pressedColor_ = pressedColor;
		} else {
			// find with transparent color
			pressedColor_ = Color.parseColor(HexColorUtils.transparentColor(color,
					context.getResources().getInteger((R.integer.transparency_value_for_keyboard))));
		}

		return pressedColor_;

	}
	public static void changeKeyboardKeyBrightnessIfNecessary(Context context, final Drawable drawable, int brightness) {
		if (brightness != 255) {
			// change brightness
			try {
				Bitmap bitmap = convertDrawableToBitmap(drawable);
				if (bitmap != null) {
					int drawableColorCode = getDominantColorFromBitmap(bitmap, context);
					// SRC_IN keeps the drawable's shape and replaces its color with the sampled
					// color at the given alpha.
					int brightnessFixedColor = ColorUtils.setAlphaComponent(drawableColorCode, brightness);
					drawable.setColorFilter(new PorterDuffColorFilter(brightnessFixedColor, PorterDuff.Mode.SRC_IN));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
