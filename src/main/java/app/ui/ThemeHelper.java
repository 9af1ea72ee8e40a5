/*
 * Static helpers for a custom keyboard's theming and for a few unrelated UI chores. They turn a
 * CustomThemeModel's colors, brightness percentages and background image paths into drawables and
 * bitmaps, choose navigation-bar colors, wire up a language-mode switch dialog, log analytics
 * events and run read-only clipboard table queries. Most theme color getters use -1 to mean "not
 * set", and the helpers then fall back to color resources. Brightness work chains
 * convertDrawableToBitmap, changeBitmapContrastBrightness and getDominantColorFromBitmap, which
 * the suggestion-bar, key-brightness and navigation-bar methods reuse. The class keeps no fields;
 * it reads the layout code from KeyboardViewManager and settings from the default
 * SharedPreferences.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.SwitchTouchListener;
import com.android.inputmethod.keyboard.ClickActionHandler;
import com.android.inputmethod.keyboard.KeyboardViewManager;
import com.android.inputmethod.keyboard.PreferenceToggleListener;
import com.android.inputmethod.latin.settings.AiSettingsCache;
import com.android.inputmethod.latin.utils.DialogUtils;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.AdAnalyticsHelper;
import androidx.core.graphics.ColorUtils;
import app.clipboard.ClipboardDatabase;
import app.ads.HexColorUtils;
import androidx.core.content.ContextCompat;
import crash.CrashReporter;
import keyboard.media.OrientationUtils;
import androidx.core.content.res.ResourcesCompat;
import normeno.keyboard.R;
import normeno.keyboard.model.CustomThemeModel;
import svg.SvgResult;
import svg.SvgUtils;
import unnamed.ComposeUtils;
import com.devs.vectorchildfinder.VectorChildFinder;

/**
 * Declared abstract so it is not instantiated; every member is static, so callers use it only as
 * ThemeHelper.method(...).
 */
public abstract class ThemeHelper {

	/**
	 * Returns the landscape background path only when the device is not in portrait mode and a
	 * landscape path is set. In every other case it returns the portrait path, or null when that
	 * path is empty, so callers must handle null as meaning no background image.
	 */
	public static String getThemeBackgroundPathAccordingToOrientation(Context context, CustomThemeModel customThemeModel){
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
	public static SpannableString createTypefaceSpannable(String text, Typeface typeface) {
		SpannableString span = new SpannableString(text);
		// The span covers the whole text; with EXCLUSIVE_EXCLUSIVE, characters later inserted at
		// either edge do not take the typeface.
		span.setSpan(new CustomTypefaceSpan(typeface), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
	/**
	 * Builds the dialog but does not show it; the caller must call show(). The positive button has
	 * a null listener, so tapping it only dismisses the dialog, which is AlertDialog's default on
	 * button clicks.
	 */
	public static AlertDialog buildNationalModernInfoDialog(Context context, Typeface typeface) {
		return new AlertDialog.Builder(DialogUtils.getPlatformDialogThemeContext(context))
				.setTitle(createTypefaceSpannable(context.getString(R.string.national_modern), typeface))
				.setMessage(createTypefaceSpannable(context.getString(R.string.national_modern_info_message), typeface))
				.setPositiveButton(createTypefaceSpannable(context.getString(R.string.national_modern_info_ok), typeface), null)
				.create();
	}
	/**
	 * Same whole-text typeface span as createTypefaceSpannable, shown as a long toast.
	 */
	public static void toast(Context context, String text, Typeface typeface) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new CustomTypefaceSpan(typeface), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Toast.makeText(context, span, Toast.LENGTH_LONG).show();
	}
	public static void sendEmojiPromotionEvent(
			String emojiCode, int pageIndex, String languageTag, Context context) {

		// An empty or null emoji code logs nothing.
		if (TextUtils.isEmpty(emojiCode)) return;

		String source;
		// Page 0 maps to "emoji_recent" and page 1 to "emoji_tab1"; any other index, for example
		// 5, falls back to the plain "emoji" source.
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

		// The event name is composed from the language tag and emoji code. The first parameter key
		// adds "_source" to them, and the second key joins the tag with "source"; both parameters
		// carry the same source value.
		String firstEventName = ComposeUtils.joinPair(
				languageTag, emojiCode);
		String contentKey = ComposeUtils.joinTriple(
				languageTag, emojiCode, "_source");
		sendEventWithSourceAndId(
				firstEventName,
				contentKey,
				source,
				ComposeUtils.joinPair(languageTag, "source"),
				source,
				context);
	}
	public static void sendOpenEmojiKeyboardEvent(String source, String emojiType, Context context) {
		// A null or empty source skips the event entirely, while emojiType may be null and is
		// stored as given.
		if(TextUtils.isEmpty(source))return;
		Bundle bundle = new Bundle();
		bundle.putString("emoji_keyboard_opened_source", source);
		bundle.putString("emoji_keyboard_opened_type", emojiType);
		FirebaseAnalytics.getInstance(context).logEvent("emoji_keyboard_opened", bundle);
	}
	/**
	 * Logs one analytics event carrying exactly two string parameters; if both keys are equal, the
	 * second put overwrites the first.
	 */
	public static void sendEventWithSourceAndId(String event, String contentKey, String extra, String keySource, String source, Context context) {
		Bundle bundle = new Bundle();
		bundle.putString(contentKey, extra);
		bundle.putString(keySource, source);
		FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
	}
	/**
	 * Rounded rectangle with the theme's key corner radius and no fixed size, so it stretches to
	 * whatever bounds the view gives it.
	 */
	public static GradientDrawable getGradientDrawableForKeyboard(int color, Context context) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		float radius = context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius);
		shape.setCornerRadius(radius);
		shape.setColor(color);
		return shape;
	}

	public static GradientDrawable getGradientDrawableForKeyboardPreview(int color, Context context, int width, int height, boolean alpha) {
		int color_ = color;
		// When alpha is true the given color is used unchanged. Otherwise blendARGB mixes it
		// toward the blend color by the resource ratio: ratio 0 keeps the key color and ratio 1
		// gives the blend color.
		if (!alpha) {
			// if alpha not found, blend key background color with more-key color
			int moreKeysColor = context.getResources().getColor(R.color.custom_them_key_preview_and_more_keys_blend_color);
			float blendRatio = ResourcesCompat.getFloat(context.getResources(), R.dimen.custom_them_key_preview_and_more_keys_blend_ratio);
			color_ = ColorUtils.blendARGB(color, moreKeysColor, blendRatio);
		}
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		float radius = context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius);
		shape.setCornerRadius(radius);
		shape.setColor(color_);
		// Unlike getGradientDrawableForKeyboard, this one fixes its intrinsic size to the given
		// width and height.
		shape.setSize(width, height);
		return shape;
	}

	/**
	 * Maps layout code 1 to "en_US" and 3 to "ar-SA"; every other code, including unknown ones,
	 * yields "bn-BD".
	 */
	public static String getCurrentLanguageCode() {
		if (KeyboardViewManager.currentLayoutCode == 1)
			return "en_US";
		else if (KeyboardViewManager.currentLayoutCode == 3)
			return "ar-SA";
		return "bn-BD";
	}
	public static StateListDrawable getStateListDrawableForMoreKeysForOlderTheme(int color, Context context) {
		StateListDrawable states = new StateListDrawable();
		// The pressed color comes from a hex string built by HexColorUtils with the value 60 and
		// parsed by Color.parseColor, which throws IllegalArgumentException for a string it cannot
		// parse.
		int colorArgb = Color.parseColor(HexColorUtils.transparentColor(color, 60));
		int normalColor = color;
		// StateListDrawable picks the first state set that matches, so the pressed entry must be
		// added before the WILD_CARD entry or it would never show.
		states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(colorArgb));
		states.addState(StateSet.WILD_CARD, getGradientDrawableForKeyboardWithoutCornerRadius(normalColor));
		return states;
	}
	/**
	 * The pressed color is the theme's popup selected color, or a resource color when that is -1.
	 * The normal color is chosen in this order: popup background, then the functional-key
	 * background for functional keys, then the key background, then a generic resource color, and
	 * every choice after the popup background is blended toward the more-keys color.
	 */
	public static StateListDrawable getStateListDrawableForMoreKeys(CustomThemeModel customThemeModel, Context context, boolean isFunctionalKey) {
		int pressedColor = customThemeModel.getPopUpSelectedBackgroundColor() != -1
				? customThemeModel.getPopUpSelectedBackgroundColor()
				: context.getResources().getColor(R.color.custom_theme_more_key_pressed_color);
		int normalColor;
		if (customThemeModel.getPopUpBackgroundColor() != -1) {
			normalColor = customThemeModel.getPopUpBackgroundColor();
		} else {
			// no popup color, blend key background color with more-key color
			int keyColor;
			if (isFunctionalKey && customThemeModel.getThemeFunctionalKeyBackground() != -1) {
				keyColor = customThemeModel.getThemeFunctionalKeyBackground();
			} else {
				keyColor = customThemeModel.getThemeKeyBackground() != -1
						? customThemeModel.getThemeKeyBackground()
						: context.getResources().getColor(R.color.key_background_custom_generic);
			}
			int moreKeysColor = context.getResources().getColor(R.color.custom_them_key_preview_and_more_keys_blend_color);
			float blendRatio = ResourcesCompat.getFloat(context.getResources(), R.dimen.custom_them_key_preview_and_more_keys_blend_ratio);
			normalColor = ColorUtils.blendARGB(keyColor, moreKeysColor, blendRatio);
		}
		// Both states use the key corner radius; the pressed entry is added first so it wins over
		// the wildcard.
		Pair<Integer, Integer> colors = new Pair<>(normalColor, pressedColor);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[]{android.R.attr.state_pressed},
				getGradientDrawableWithCornerRadius(context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius), colors.second));
		states.addState(StateSet.WILD_CARD,
				getGradientDrawableWithCornerRadius(context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius), colors.first));
		return states;
	}
	public static StateListDrawable getStateListDrawableForSuggestionBarKeys(int color, Context context) {
		StateListDrawable states = new StateListDrawable();
		int colorArgb = 0;
		// Pure black gets its own highlight resource; any other color picks a dark or light
		// selection highlight through isColorDark.
		if (color == Color.BLACK) {
			colorArgb = context.getResources().getColor(R.color.highlight_translucent_color_klp);
		} else {
			if (isColorDark(color)) {
				colorArgb = context.getResources().getColor(R.color.suggested_word_background_selected_lxx_dark);
			} else {
				colorArgb = context.getResources().getColor(R.color.suggested_word_background_selected_lxx_light);
			}
		}

		states.addState(new int[]{android.R.attr.state_pressed}, getGradientDrawableWithCornerRadius(0f, colorArgb));
		// The normal state is fully transparent, so only a press paints a square-cornered
		// highlight.
		states.addState(StateSet.WILD_CARD, getGradientDrawableForKeyboard(Color.TRANSPARENT, context));
		return states;
	}

	/**
	 * Uses weighted luminance, where 1 minus the weighted sum over 255 is the darkness. Example:
	 * (200, 100, 50) gives 59.8 + 58.7 + 5.7 = 124.2, and 124.2 / 255 = 0.487, so the darkness is
	 * 0.513, which is at least 0.5 and counts as dark. A darkness of exactly 0.5 also counts as
	 * dark.
	 */
	public static boolean isColorDark(int color){
		double darkness = 1-(0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255;
		if(darkness<0.5){
			return false; // It's a light color
		}else{
			return true; // It's a dark color
		}
	}


	/**
	 * Plain rectangle with square corners and no intrinsic size.
	 */
	public static GradientDrawable getGradientDrawableForKeyboardWithoutCornerRadius(int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setColor(color);
		return shape;
	}


	public static GradientDrawable getGradientDrawableWithColorAndRadiusForStoreTopLeftCornerTag(int color, int radius) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		float outerRadius = radius;

		// GradientDrawable reads radii as x/y pairs for top-left, top-right, bottom-right and
		// bottom-left, so this rounds the top-left and bottom-right corners only.
		shape.setCornerRadii(new float[]{
				outerRadius, outerRadius,
				0f, 0f,
				outerRadius, outerRadius,
				0f, 0f
		});
		shape.setColor(color);
		return shape;
	}

	public static GradientDrawable getGradientDrawableWithColorAndRadiusForStoreTopRightCornerTag(int color, int radius) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		float outerRadius = radius;

		// With the same pair order, this rounds the top-right and bottom-left corners only.
		shape.setCornerRadii(new float[]{
				0f, 0f,
				outerRadius, outerRadius,
				0f, 0f,
				outerRadius, outerRadius
		});
		shape.setColor(color);
		return shape;
	}
	public static StateListDrawable getRoundStateListDrawable(int color, int pressedColor, int alpha, float radius, Context context) {
		// get key press color if not found
		StateListDrawable states = new StateListDrawable();
		// A pressed color of -1 is replaced by a translucent form of the normal color; see
		// getCustomThemeKeyPressedColor.
		int colorPressed = getCustomThemeKeyPressedColor(color, pressedColor, context);
		states.addState(new int[]{android.R.attr.state_pressed}, getGradientDrawableWithCornerRadius(radius, colorPressed));
		states.addState(StateSet.WILD_CARD, getGradientDrawableWithCornerRadius(radius, color));

		Drawable drawableToChangeBrightness = states;
		// Alpha values of -1 (unset) and 255 (opaque) leave the drawable as built. Any other value
		// tints both states through a color filter whose alpha is that value.
		if (alpha != -1 && alpha != 255) {
			changeKeyboardKeyBrightnessIfNecessary(context, drawableToChangeBrightness, alpha);
		}
		return states;
	}
	/**
	 * All eight radius values are equal, so every corner gets the same radius; radius 0 gives a
	 * plain rectangle.
	 */
	public static GradientDrawable getGradientDrawableWithCornerRadius(float radius, int color) {
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.RECTANGLE);
		shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
		shape.setColor(color);

		return shape;
	}

	/**
	 * Key backgrounds use the theme's key corner radius resource; the other rules are those of
	 * getRoundStateListDrawable.
	 */
	public static StateListDrawable getStateListDrawableForKeyboardKey(int color, int pressedColor, int alpha, Context context) {
		return getRoundStateListDrawable(color, pressedColor, alpha, context.getResources().getDimension(R.dimen.custom_theme_key_corner_radius), context);
	}

	public static int getCustomThemeKeyPressedColor(int color, int pressedColor, Context context) {
		int pressedColor_;
		// -1 marks an unset pressed color. In that case the normal color is made translucent using
		// the integer transparency resource, and Color.parseColor reads the resulting hex string.
		if (pressedColor != -1) {
			pressedColor_ = pressedColor;
		} else {
			// find with transparent color
			pressedColor_ = Color.parseColor(HexColorUtils.transparentColor(color,
					context.getResources().getInteger((R.integer.transparency_value_for_keyboard))));
		}

		return pressedColor_;

	}
	public static Drawable createColorDrawableUsingColor(int color){
		Drawable colorDrawable = new ColorDrawable(color);
		// ColorDrawable multiplies the color's own alpha by this value over 255, so 255 keeps the
		// color's alpha as it is.
		colorDrawable.setAlpha(255);
		return colorDrawable;
	}

	public static void setSuggestionBarBackgroundWithContrast(int color, float brightness, Context context, View suggestionBarParentViewRef) {

		Drawable colorDrawable;
		// -1 means the theme has no suggestion-bar color, so the generic primary color resource is
		// used.
		if (color == -1) {
			colorDrawable = new ColorDrawable(ContextCompat.getColor(context, R.color.theme_custom_generic_primary));
		} else {
			colorDrawable = new ColorDrawable(color);
		}
		Drawable returnDrawable = null;
		// A ColorDrawable has no intrinsic size, so convertDrawableToBitmap renders it into a 1x1
		// bitmap. The BitmapDrawable built from it stretches that single pixel over the whole bar.
		Bitmap bt = convertDrawableToBitmap(colorDrawable);
		if (bt != null) {
			// The brightness value is passed as the contrast factor and 1 as the offset; for
			// example, 0.8 turns a channel of 200 into 161.
			Bitmap change = changeBitmapContrastBrightness(bt, brightness, 1);
			returnDrawable = new BitmapDrawable(context.getResources(), change);
			suggestionBarParentViewRef.setBackground(returnDrawable);
		}
	}

	public static void setSuggestionBarBackgroundWithContrastForOldAndNewTheme(CustomThemeModel customThemeModel, Context context, View suggestionBarParentViewRef) {

		// Themes that use one full image leave the suggestion bar transparent so that image shows
		// through.
		if (customThemeModel.getFullImage() == 1) {
			suggestionBarParentViewRef.setBackgroundColor(Color.TRANSPARENT);
			return;
		}
		// Base theme id 81 or any set suggestion-bar color takes the color path; other themes keep
		// and rescale whatever background the view already has.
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

	/**
	 * The brightness is a percentage; 100 gives factor 1, which keeps each channel but still adds
	 * the +1 offset. The primary-color rectangle is returned only when no bitmap comes back.
	 */
	public static Drawable getDrawableWithContrastFromBackgroundPath(String bgPath, int brightness, Context context) {
		Bitmap bitmap = getBitmapFromBackgroundPath(bgPath, context);
		if (bitmap != null) {
			Bitmap changedBitmap = changeBitmapContrastBrightness(bitmap, (float) brightness / 100, 1);
			if (changedBitmap != null) {
				return new BitmapDrawable(context.getResources(), changedBitmap);
			}
		}
		return getGradientDrawableForKeyboardWithoutCornerRadius(context.getResources().getColor(R.color.theme_custom_generic_primary));
	}

	/**
	 * Same loading as getDrawableWithContrastFromBackgroundPath but with no color adjustment.
	 */
	public static Drawable getRawDrawableFromBackgroundPath(String bgPath, Context context) {
		Bitmap bitmap = getBitmapFromBackgroundPath(bgPath, context);
		if (bitmap != null) {
			return new BitmapDrawable(context.getResources(), bitmap);
		}
		return getGradientDrawableForKeyboardWithoutCornerRadius(context.getResources().getColor(R.color.theme_custom_generic_primary));
	}

	public static Bitmap getBitmapFromBackgroundPath(String bgPath, Context context) {
		// decodeFile returns null when the path is missing or cannot be decoded; the code then
		// builds a screen-wide, keyboard-high ARGB bitmap filled with the generic primary color,
		// so a decode failure still yields a bitmap.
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

	/**
	 * A null view is ignored. At 100 the filter is removed; otherwise each color channel is scaled
	 * by brightness/100 and raised by 1. For example, 70 turns a channel of 200 into 141.
	 */
	public static void applyThemeBrightnessFilter(ImageView imageView, int brightness){
		if (imageView == null) return;
		if (brightness == 100){
			imageView.clearColorFilter();
		}else {
			float brightnessFloat = (float) brightness / 100;
			ColorMatrix cmb = new ColorMatrix(new float[]{
					brightnessFloat, 0, 0, 0, 1,
					0, brightnessFloat, 0, 0, 1,
					0, 0, brightnessFloat, 0, 1,
					0, 0, 0, 1, 0
			});
			imageView.setColorFilter(new ColorMatrixColorFilter(cmb));
		}
	}

	/**
	 * Returns null when the theme has no usable background path for the current orientation;
	 * otherwise returns the brightness-adjusted image.
	 */
	public static Drawable getThemeBackgroundDrawableAccordingToOrientation(Context context, CustomThemeModel customThemeModel) {
		String bgPath = getThemeBackgroundPathAccordingToOrientation(context, customThemeModel);
		if (bgPath != null){
			return getDrawableWithContrastFromBackgroundPath(bgPath, customThemeModel.getThemeBrightness(), context);
		}
		return null;
	}

	/**
	 * Same null rule as getThemeBackgroundDrawableAccordingToOrientation, but the image is not
	 * adjusted.
	 */
	public static Drawable getRawThemeBackgroundDrawableAccordingToOrientation(Context context, CustomThemeModel customThemeModel){
		String bgPath = getThemeBackgroundPathAccordingToOrientation(context, customThemeModel);
		if (bgPath != null){
			return getRawDrawableFromBackgroundPath(bgPath, context);
		}
		return null;
	}


	/**
	 * Same null rule, returning the decoded or placeholder bitmap itself.
	 */
	public static Bitmap getThemeBackgroundBitmapAccordingToOrientation(Context context, CustomThemeModel customThemeModel) {
		String bgPath = getThemeBackgroundPathAccordingToOrientation(context, customThemeModel);
		if (bgPath != null){
			return getBitmapFromBackgroundPath(bgPath, context);
		}
		return null;
	}

	public static int getDominantColorFromBitmap(Bitmap bitmap, Context context) {
		try {
			// Scaling to 1x1 with filtering averages the image into one pixel, and that pixel is
			// the returned color. The scaled bitmap is recycled once it has been read.
			Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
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
		return context.getResources().getColor(R.color.typed_word_color_lxx_light);
	}

	public static int getStringWidth(Context context, Typeface typeface, int style, String text) {
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		// Text is measured at 18sp for the current density. getTextBounds gives the tight ink
		// bounds, so the result can differ from the advance width and is 0 for empty text.
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics());
		paint.setTextSize(textSize);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int width = bounds.width();
		return width;
	}

	public static Bitmap convertDrawableToBitmap(Drawable drawable) {
		try {
			Bitmap bitmap;

			// A BitmapDrawable hands back its own bitmap rather than a copy.
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
				return bitmapDrawable.getBitmap();
			}
			int width = drawable.getIntrinsicWidth();
			// Drawables with no intrinsic size report -1, and those are rendered at 1x1 pixel
			// instead.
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
		// Each RGB channel becomes channel times contrast plus brightness, clamped to 0 to 255,
		// and alpha passes through unchanged. The input bitmap is left untouched and a new one is
		// returned.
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


	/**
	 * For any brightness other than 255, the drawable is rendered to a bitmap and averaged to one
	 * color. That color gets the brightness value as its alpha and is applied with SRC_IN, which
	 * keeps the drawable's shape but paints it in that single translucent color. Failures are
	 * swallowed, leaving the drawable untouched.
	 */
	public static void changeKeyboardKeyBrightnessIfNecessary(Context context, final Drawable drawable, int brightness) {
		if (brightness != 255) {
			// change brightness
			try {
				Bitmap bitmap = convertDrawableToBitmap(drawable);
				if (bitmap != null) {
					int drawableColorCode = getDominantColorFromBitmap(bitmap, context);
					int brightnessFixedColor = ColorUtils.setAlphaComponent(drawableColorCode, brightness);
					drawable.setColorFilter(new PorterDuffColorFilter(brightnessFixedColor, PorterDuff.Mode.SRC_IN));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	public static Drawable getDrawableIconForKeyboardKey(Context context, int color, int iconResId) {
		try {
			// decodeResource returns null for resources it cannot decode, such as vector
			// drawables; the copy call then throws and the catch falls back to the untinted
			// resource.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), iconResId).copy(Bitmap.Config.ARGB_8888, true);
			Paint paint = new Paint();
			// SRC_IN keeps the icon's alpha mask and replaces its colors with the given color.
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			// tint the icon by drawing it onto itself through the color filter
			new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
			return new BitmapDrawable(context.getResources(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return ContextCompat.getDrawable(context, iconResId);
		}
	}

	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager =
				(InputMethodManager) activity.getSystemService(
						Activity.INPUT_METHOD_SERVICE);
		// A missing input method service makes this a no-op.
		if (inputMethodManager == null) {
			return;
		}
		View currentFocusedView = activity.getCurrentFocus();
		// With no focused view, a fresh View stands in so that there is still a window token to
		// pass.
		if (currentFocusedView == null) {
			currentFocusedView = new View(activity);
		}
		inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
	}

	public static void makeTabWidgetStripTransparent(TabWidget tabWidget) {
		if (tabWidget == null) {
			return;
		}
		tabWidget.setStripEnabled(false);
		tabWidget.setLeftStripDrawable(new ColorDrawable(Color.TRANSPARENT));
		tabWidget.setRightStripDrawable(new ColorDrawable(Color.TRANSPARENT));
		tabWidget.setBackgroundColor(Color.TRANSPARENT);
	}
	public static PendingIntent createPendingIntent(
			Context context, int requestCode,
			Intent intent,
			int flags) {

		// FLAG_IMMUTABLE is always added to the caller's flags; Android 12 and later require every
		// PendingIntent to state its mutability.
		return PendingIntent.getActivity(
				context,
				requestCode,
				intent,
				flags | PendingIntent.FLAG_IMMUTABLE
		);
	}
	/**
	 * Returns the popup color with true when the theme sets one. Otherwise it returns the key
	 * background, or a generic resource when that is -1 too, with false, so callers can tell a
	 * real popup color from a fallback.
	 */
	public static Pair<Integer, Boolean> getCustomThemePreviewColor(CustomThemeModel customThemeModel, Context context) {
		int popUpColor;
		boolean isPopupPresent;
		if (customThemeModel.getPopUpBackgroundColor() != -1) {
			popUpColor = customThemeModel.getPopUpBackgroundColor();
			isPopupPresent = true;
		} else {
			if (customThemeModel.getThemeKeyBackground() != -1) {
				popUpColor = customThemeModel.getThemeKeyBackground();

			} else {
				popUpColor = context.getResources().getColor(R.color.key_background_custom_generic);
			}
			isPopupPresent = false;
		}
		return new Pair<>(popUpColor, isPopupPresent);
	}
	@SuppressLint("ClickableViewAccessibility")
	public static void setupBanglaModeSwitchLayout(final Context context, View finalView, String currentMode,
												   boolean isAvroEnabled, boolean isArabicInstalled,
												   boolean isChakmaInstalled, boolean isSylhetiInstalled,
												   Dialog dialog, SettingsDialogCallback callback,
												   View viewOptions, boolean hideOptionMenu) {

		SwitchMaterial avroSwitch, nationalSwitch, nationalModernSwitch, provatSwitch, englishSwitch, arabicSwitch, chakmaSwitch, sylhetiSwitch, sohojSwitch;
		View dividerForSylheti, dividerForChakma, dividerForArabic;

		avroSwitch = finalView.findViewById(R.id.avro);
		nationalSwitch = finalView.findViewById(R.id.national);
		nationalModernSwitch = finalView.findViewById(R.id.national_modern);
		provatSwitch = finalView.findViewById(R.id.provat);
		englishSwitch = finalView.findViewById(R.id.english);
		arabicSwitch = finalView.findViewById(R.id.arabic);
		chakmaSwitch = finalView.findViewById(R.id.chakma);
		sylhetiSwitch = finalView.findViewById(R.id.sylheti);
		sohojSwitch = finalView.findViewById(R.id.sohoj);

		dividerForSylheti = finalView.findViewById(R.id.dividerSylheti);
		dividerForChakma = finalView.findViewById(R.id.dividerChakma);
		dividerForArabic = finalView.findViewById(R.id.dividerArabic);

		// One font resource is applied to every switch so that all rows match.
		Typeface typeface = ResourcesCompat.getFont(context, R.font.primary);

		englishSwitch.setTypeface(typeface);
		avroSwitch.setTypeface(typeface);
		nationalSwitch.setTypeface(typeface);
		nationalModernSwitch.setTypeface(typeface);
		TextView newBadge = finalView.findViewById(R.id.national_modern_new_badge);
		setupNewBadge(nationalModernSwitch, newBadge, typeface);
		provatSwitch.setTypeface(typeface);
		sylhetiSwitch.setTypeface(typeface);
		sohojSwitch.setTypeface(typeface);
		arabicSwitch.setTypeface(typeface);
		chakmaSwitch.setTypeface(typeface);


		englishSwitch.setText("English");

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		boolean isSohojEnabled = AiSettingsCache.readEnabledSohoj(sp);

		final SwitchGroupListener switchChangeListener = new SwitchGroupListener(
				avroSwitch, nationalSwitch, nationalModernSwitch, provatSwitch,
				arabicSwitch, chakmaSwitch, sylhetiSwitch, sohojSwitch, context, typeface, callback);

		// Initial checked states come from the arguments and from preferences. The current mode
		// "qwerty" relates to Avro, "bangla_national" selects the modern or classic national
		// switch according to a stored flag, and "bangla_provat" selects Provat.
		if (isAvroEnabled) {
			avroSwitch.setChecked(true);
		}
		sohojSwitch.setChecked(isSohojEnabled);
		if (currentMode.equals("qwerty")) {
			if(isAvroEnabled) avroSwitch.setChecked(true);
		} else if (currentMode.equals("bangla_national")) {
			if(AiSettingsCache.readIsModernNational(sp)){
				nationalModernSwitch.setChecked(true);
			}else{
				nationalSwitch.setChecked(true);
			}

		} else if (currentMode.equals("bangla_provat")) {
			provatSwitch.setChecked(true);
		}

		if (isArabicInstalled) {
			arabicSwitch.setChecked(true);
		}

		if (isChakmaInstalled) {
			chakmaSwitch.setChecked(true);
		}

		if (isSylhetiInstalled) {
			sylhetiSwitch.setChecked(true);
		}

		// Visibility of the Chakma, Sylheti and Arabic rows is read from preferences, not from the
		// install flags passed in, and each divider follows its switch so that no separator is
		// left beside a hidden row.
		chakmaSwitch.setVisibility(
				AiSettingsCache.readChakmaInstalled(sp) ? View.VISIBLE : View.GONE);

		if (chakmaSwitch.getVisibility() == View.VISIBLE) {
			dividerForChakma.setVisibility(View.VISIBLE);
		} else {
			dividerForChakma.setVisibility(View.GONE);
		}

		sylhetiSwitch.setVisibility(
				AiSettingsCache.readSylhetiInstalled(sp) ? View.VISIBLE : View.GONE);
		if (sylhetiSwitch.getVisibility() == View.VISIBLE) {
			dividerForSylheti.setVisibility(View.VISIBLE);
		} else {
			dividerForSylheti.setVisibility(View.GONE);
		}

		arabicSwitch.setVisibility(
				AiSettingsCache.readArabicInstalled(sp) ? View.VISIBLE : View.GONE);
		if (arabicSwitch.getVisibility() == View.VISIBLE) {
			dividerForArabic.setVisibility(View.VISIBLE);
		} else {
			dividerForArabic.setVisibility(View.GONE);
		}

		// Each switch gets a click handler and a touch listener built with its own integer code.
		// Most click handlers share switchChangeListener so that the group's state can be handled
		// together.
		englishSwitch.setOnClickListener(new ClickActionHandler(englishSwitch, 10));
		englishSwitch.setOnTouchListener(new SwitchTouchListener(3));

		sohojSwitch.setOnClickListener(new PreferenceToggleListener(sp, sohojSwitch, switchChangeListener, 2));
		sohojSwitch.setOnTouchListener(new SwitchTouchListener(4));

		avroSwitch.setOnClickListener(switchChangeListener);
		avroSwitch.setOnTouchListener(new SwitchTouchListener(5));

		nationalSwitch.setOnClickListener(new SwitchExclusiveListener(nationalSwitch, provatSwitch, nationalModernSwitch, switchChangeListener, 0));
		nationalSwitch.setOnTouchListener(new SwitchTouchListener(6));

		nationalModernSwitch.setOnClickListener(new SwitchSaveListener(nationalModernSwitch, provatSwitch, nationalSwitch, switchChangeListener, context, dialog, typeface));
		nationalModernSwitch.setOnTouchListener(new SwitchTouchListener(7));

		provatSwitch.setOnClickListener(new SwitchExclusiveListener(provatSwitch, nationalSwitch, nationalModernSwitch, switchChangeListener, 1));
		provatSwitch.setOnTouchListener(new SwitchTouchListener(8));

		arabicSwitch.setOnClickListener(new SwitchToggleListener(arabicSwitch, switchChangeListener, 0));
		arabicSwitch.setOnTouchListener(new SwitchTouchListener(9));

		chakmaSwitch.setOnClickListener(new SwitchToggleListener(chakmaSwitch, switchChangeListener, 1));
		chakmaSwitch.setOnTouchListener(new SwitchTouchListener(10));

		sylhetiSwitch.setOnClickListener(new SwitchToggleListener(sylhetiSwitch, switchChangeListener, 2));
		sylhetiSwitch.setOnTouchListener(new SwitchTouchListener(11));

		// When hideOptionMenu is set, the options row inside finalView is hidden. Otherwise the
		// passed viewOptions is shown if it exists.
		if(hideOptionMenu){
			finalView.findViewById(R.id.viewOptions).setVisibility(View.GONE);
		}else{
			if(viewOptions != null) viewOptions.setVisibility(View.VISIBLE);
		}

		// Without an options view there are no settings, keymap or tutorial buttons to wire, so
		// setup stops here.
		if(viewOptions == null) return;

		viewOptions.findViewById(R.id.keyboard_settings).setOnClickListener(new ClickActionHandler(callback, 11));

		viewOptions.findViewById(R.id.keymap).setOnClickListener(new KeymapDialogListener(dialog, context, 0));

		viewOptions.findViewById(R.id.tutorial).setOnClickListener(new KeymapDialogListener(dialog, context, 1));
	}


	public static void setNavigationBarColorAndIconFromBitmapOrColor(Bitmap bitmap, int colorNonLive, float darkness, Context context) {
		Window window = null;

		// An input method service exposes its window through its Dialog, while a FragmentActivity
		// owns one directly. For any other context, window stays null and nothing changes.
		if (context instanceof InputMethodService) {
			window = ((InputMethodService) context).getWindow().getWindow();
		} else if (context instanceof FragmentActivity) {
			window = ((FragmentActivity) context).getWindow();
		}
		if (window != null) {
			int color = Color.TRANSPARENT;
			if (bitmap == null) {
				// With no bitmap and a darkness of exactly 1, the color is used as given.
				// Otherwise a 1x1 bitmap of the color is adjusted and read back, giving the color
				// the bar would show after the same filter.
				if (darkness != 1) {
					Bitmap colorBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(colorBitmap);
					canvas.drawColor(colorNonLive);
					// Example: darkness 0.5 on (200, 100, 50) gives (101, 51, 26), since every
					// channel is halved and then raised by 1.
					Bitmap changedBitmap = changeBitmapContrastBrightness(colorBitmap, darkness, 1);
					if (changedBitmap != null) {
						color = getDominantColorFromBitmap(changedBitmap, context);
					}
				} else color = colorNonLive;
				window.setNavigationBarColor(color);
				View decor = window.getDecorView();
				setNavigationBarIcon(color, decor);
			} else {
				// When the adjustment yields no bitmap, the navigation bar is left untouched in
				// this branch.
				Bitmap changedBitmap = changeBitmapContrastBrightness(bitmap, darkness, 1);
				if (changedBitmap != null) {
					color = getDominantColorFromBitmap(changedBitmap, context);
					window.setNavigationBarColor(color);
					View decor = window.getDecorView();
					setNavigationBarIcon(color, decor);
				}
			}
		}
	}

	public static void setNavigationBarIcon(int color, View decor) {
		// SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so older versions skip this. A
		// dark bar clears the flag to get light icons, and a light bar sets it to get dark icons.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			int systemUiVisibility = 0;
			if (decor != null) {
				systemUiVisibility = decor.getSystemUiVisibility();
			}
			if (ThemeHelper.isColorDark(color)) {
				systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			} else {
				systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
			}
			if (decor != null) {
				// The light status bar flag is added on every call, whatever the bar color. With a
				// null decor the flags are worked out but not applied.
				decor.setSystemUiVisibility(systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
	}


	public static Cursor getCursorForAllClipExTips(ClipboardDatabase clipboardDatabase){
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();

		// The cutoff is the current time minus one hour, in milliseconds, and is bound as a query
		// argument.
		long oneHourAgo = System.currentTimeMillis() - 3600000; // 1 hour
		// Pinned clips are always included, while unpinned non-tip clips are included only if
		// newer than the cutoff. Rows with a positive position come first in ascending position,
		// and all others sort as 999999 after them; ties fall back to newest date first. For
		// example, positions 2, 0 and 1 come out as 1, 2, then the 0 row.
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

		// The caller owns the returned cursor and must close it.
		return db.rawQuery(query, new String[]{
				String.valueOf(oneHourAgo)
		});
	}

	public static Cursor getCursorForPinnedClip(ClipboardDatabase clipboardDatabase) {
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();
		// Returns pinned clips only, newest first, including any that are tips.
		String query = "SELECT  * FROM clips WHERE pinned = ? ORDER BY date DESC";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(1)});
		return cursor;
	}
	public static Cursor getCursorForRecentClip(ClipboardDatabase clipboardDatabase) {
		String threadName = Thread.currentThread().getName();
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();
		// Unpinned non-tip clips newer than one hour, newest first. A row dated exactly at the
		// cutoff is excluded here but matched by getCursorForRecentClipWillBeDeleted when that is
		// given one hour.
		String query = "SELECT  * FROM clips WHERE pinned = ? AND is_tips = ? AND date > ? ORDER BY date DESC";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(0), String.valueOf(0), String.valueOf(System.currentTimeMillis() - 3600000)}); // 1 hour
		return cursor;
	}

	public static Cursor getTipsClip(ClipboardDatabase clipboardDatabase) {
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();
		String query = "SELECT  * FROM clips WHERE is_tips = ?";
		Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(1)});
		return cursor;
	}

	public static Cursor getCursorForRecentClipWillBeDeleted(ClipboardDatabase clipboardDatabase, long durationMillis) {
		String threadName = Thread.currentThread().getName();
		SQLiteDatabase db = clipboardDatabase.getReadableDatabase();
		// Unpinned clips dated at or before now minus durationMillis, tips included, newest first.
		// For example, 86400000 selects those older than one day.
		String query = "SELECT  * FROM clips WHERE pinned = ? AND date <= ? ORDER BY date DESC";
		Cursor cursor = db.rawQuery(query, new String[]{
				String.valueOf(0),
				String.valueOf(System.currentTimeMillis() - durationMillis)
		});
		return cursor;
	}

	public static boolean isPackageExisted(String targetPackage, Context context){
		PackageManager pm = context.getPackageManager();
		try{
			// Only the lookup's success matters; NameNotFoundException means the package is not
			// visible to this app.
			PackageInfo info = pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
		} catch(PackageManager.NameNotFoundException e){
			return false;
		}
		return true;
	}
	public static boolean isPackageExistedFromPackageNameExtension(String packageNameExtension, Context context) {
		if (packageNameExtension == null) return false;
		// Only the text before the first "&" is treated as the package name; for example, "a.b&x"
		// checks "a.b". A string of only "&" characters splits to an empty array and returns
		// false.
		String[] res = packageNameExtension.split("&");
		if (res.length <= 0) return false;
		boolean result = false;
		String packageName = res[0];
		result = isPackageExisted(packageName, context);
		return result;
	}
	public static void replaceStrokeColorInVectorDrawable(ImageView imageView, int vectorResId, Context context, int strokeColor, String pathName) {
		if (imageView == null) return;
		try {
			VectorChildFinder icon = new VectorChildFinder(context, vectorResId, imageView);
			icon.findPathByName(pathName).setStrokeColor(strokeColor);
			imageView.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
			imageView.setImageResource(vectorResId);
		}
	}
	public static boolean setAppLogoImageResourceFromPackageName(Context context, String packageNameExtension, boolean isLightVersion, AppCompatImageView imageView, int backgroundColor) {
		// The argument must not be null, since split is called on it directly; as above, the
		// package name is the part before the first "&".
		String[] res = packageNameExtension.split("&");
		if (res.length <= 0) return false;
		int vectorResId = -1;
		String packageNameSplit = res[0];

		// Three fixed package names each map to a light or a dark vector logo; any other name
		// leaves the id at -1 and returns false.
		if (packageNameSplit.equals("normeno.boitoi")) {
			if (isLightVersion) {
				vectorResId = R.drawable.normeno_boitoi_light;
			} else {
				vectorResId = R.drawable.normeno_boitoi_dark;
			}
		} else if (packageNameSplit.equals("normeno.news")) {
			if (isLightVersion) {
				vectorResId = R.drawable.normeno_news_light;
			} else {
				vectorResId = R.drawable.normeno_news_dark;
			}
		} else if (packageNameSplit.equals("bondhu.buzz")) {
			if (isLightVersion) {
				vectorResId = R.drawable.bondhu_buzz_light;
			} else {
				vectorResId = R.drawable.bondhu_buzz_dark;
			}
		}
		if (vectorResId != -1) {
			try {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(vectorResId);
				// The path named "background_path" is refilled with the given color. If that
				// fails, the plain logo is still shown and true is still returned, because true
				// means a logo was set, not that it was recolored.
				VectorChildFinder icon = new VectorChildFinder(context, vectorResId, imageView);
				icon.findPathByName("background_path").setFillColor(backgroundColor);
				imageView.invalidate();
				return true;
			} catch (Exception e) {
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(vectorResId);
				e.printStackTrace();
				return true;
			}
		}
		return false;
	}
	public static void setSVGImageFromString(String packageNameExtension, AppCompatImageView appLogo, int backgroundColor, boolean isLightVersion){
		try {
			SvgResult svgRes;
			int logoBackgroundColor;
			// The light or dark flag picks the logo background resource, while the caller's
			// backgroundColor is passed on separately.
			if (isLightVersion) {
				logoBackgroundColor = appLogo.getResources().getColor(R.color.other_app_logo_light_background_color_in_suggestion_bar);
			} else {
				logoBackgroundColor = appLogo.getResources().getColor(R.color.other_app_logo_dark_background_color_in_suggestion_bar);
			}
			svgRes = SvgUtils.getSVGFromString(packageNameExtension, logoBackgroundColor, backgroundColor);
			appLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			appLogo.setImageDrawable(svgRes.createPictureDrawable());
		}catch (Exception e){
			e.printStackTrace();
			appLogo.setImageDrawable(createColorDrawableUsingColor(backgroundColor));
		}
	}
	public static void setupNewBadge(TextView target, TextView badge, Typeface typeface) {
		badge.setTypeface(typeface, Typeface.BOLD);
		// Posting defers the badge action until the target view has been laid out.
		target.post(new ViewPostAction(4, target, badge));
		ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
				badge,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.12f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.12f)
		);
		scaleAnim.setDuration(700);
		scaleAnim.setRepeatCount(ObjectAnimator.INFINITE);
		scaleAnim.setRepeatMode(ObjectAnimator.REVERSE);
		// The attach listener receives the animator, and the direct start below covers a badge
		// that is already attached, since an attach that has already happened fires no callback.
		badge.addOnAttachStateChangeListener(new BadgeAttachListener(scaleAnim));
		if (badge.isAttachedToWindow()) {
			scaleAnim.start();
		}
	}
	public static boolean haveNetworkConnection(Context context) {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// Only networks whose type name is "WIFI" or "MOBILE" count; any other type, such as
		// Ethernet, yields false even when connected.
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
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
	public static boolean sendAdmobAdNoFillEvent(int provider, String adUnitId, Context context){
		// Only provider code 3 logs the no-fill event; the return value tells the caller whether
		// it was logged.
		if(provider == 3)
		{
			AdAnalyticsHelper.logAdNoFillEvent(FirebaseAnalytics.getInstance(context), adUnitId);
			return true;
		}
		return false;
	}
	public static boolean isCurrentLanguageLTRDirection(){
		// Layout code 3 is the one getCurrentLanguageCode maps to "ar-SA", so that layout alone is
		// right-to-left.
		return KeyboardViewManager.currentLayoutCode != 3;
	}
	public static boolean isElementNumber(int elementType){
		// True exactly for element types 5 through 8; any other value, negative ones included, is
		// false.
		return elementType == 5 ||
				elementType == 6 ||
				elementType == 7 ||
				elementType == 8;
	}
}
