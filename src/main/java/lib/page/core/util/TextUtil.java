/*
 * Sets typefaces on text views and buttons in two ways. One takes a font family name and a style
 * through Typeface.create; the other loads a font file from the app's assets through
 * Typeface.createFromAsset, using the application context. The constants hold asset paths for the
 * asset loaders and system family names for the family lookup.
 */
package lib.page.core.util;

import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import lib.page.core.BaseApplication2;

public class TextUtil {
	
	public final static String NotoSansSCRegular = "font/NotoSansSC-Regular.otf";
	
	public final static String AsapRegular = "font/Asap-Regular.ttf";
	
	public final static String AsapBold = "font/Asap-Bold.ttf";
	public final static String AsapBoldItalic = "font/Asap-BoldItalic.ttf";
	public final static String AsapItalic = "font/Asap-Italic.ttf";

	public final static String AsapMedium = "font/Asap-Medium.ttf";
	public final static String AsapMediumItalic = "font/Asap-MediumItalic.ttf";
	
	public final static String AsapSemiBold = "font/Asap-SemiBold.ttf";
	public final static String AsapSemiBoldItalic = "font/Asap-SemiBoldItalic.ttf";

	public final static String QuicksandBold = "font/Quicksand-Bold.ttf";
	public final static String QuicksandLight = "font/Quicksand-Light.ttf";
	public final static String QuicksandMedium = "font/Quicksand-Medium.ttf";
	public final static String QuicksandRegular = "font/Quicksand-Regular.ttf";
	
	public final static String BarlowBold = "font/Barlow-Bold.ttf";

	public static final String SansSerif = "sans-serif";

	public static final String SansSerifThin = "sans-serif-thin";
	public static final String SansSerifLight = "sans-serif-light";

	public static final String SansSerifCondensed = "sans-serif-condensed";
	public static final String SansSerifCondensedLight = "sans-serif-condensed-light";

	public static final String SansSerifMedium = "sans-serif-medium";

	public static final String SansSerifBlack = "sans-serif-black";

	public static enum Type {
		NORMAL,
		BOLD,
		BOLD_ITALIC,
		ITALIC
	}

	public static void applyFont(TextView txt, String fontName) {
		applyFont(txt, fontName, Type.NORMAL);
	}

	/**
	 * Loads a new typeface from the asset path on every call; createFromAsset throws if the path
	 * is not found in the assets.
	 */
	public static void applyFontFromAsset(Button button, String fontName) {
		button.setTypeface(Typeface.createFromAsset(BaseApplication2.getAppContext2().getAssets(), fontName));
	}

	/**
	 * Maps Type to the matching Typeface style constant; a null type throws when the switch reads
	 * it.
	 */
	public static void applyFont(TextView txt, String fontName, Type type) {

		int typeface = Typeface.NORMAL;

		switch (type) {
			case BOLD:
				typeface = Typeface.BOLD;
				break;
			case BOLD_ITALIC:
				typeface = Typeface.BOLD_ITALIC;
				break;
			case ITALIC:
				typeface = Typeface.ITALIC;
				break;

			case NORMAL:
			default:
				typeface = Typeface.NORMAL;
				break;

		}

		// Typeface.create treats fontName as a family name, so it suits the sans-serif constants.
		// An asset path passed here does not load the file and falls back to a default family.
		txt.setTypeface(Typeface.create(fontName, typeface));

	}

	public static void applyFontFromAsset(TextView txt, String fontName) {

		txt.setTypeface(Typeface.createFromAsset(BaseApplication2.getAppContext2().getAssets(), fontName));

	}

}
