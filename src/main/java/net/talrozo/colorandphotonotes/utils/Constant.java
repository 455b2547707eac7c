/*
 * Shared constants for widget size labels, text sizes, a color prefix symbol and two-character hex
 * strings; the class holds values only, with no methods or state.
 */
package net.talrozo.colorandphotonotes.utils;

public class Constant {

    public static final String WIDGET_SIZE_1X1 = "1X1";
    public static final String WIDGET_SIZE_2X2 = "2X2";
    public static final String WIDGET_SIZE_3X3 = "3X3";

    /**
     * The only int among the text sizes; it equals TEXTSIZE_S, while the other sizes are floats
     * ordered from XXL down to S.
     */
    public static final int  TEXTSIZE_MINIMUM = 12;
    public static final float TEXTSIZE_XXL = 32;
    public static final float TEXTSIZE_XL = 24;
    public static final float TEXTSIZE_L = 20;
    public static final float TEXTSIZE_M = 16;
    public static final float TEXTSIZE_S = 12;
    public static final int TEXTSIZE_UNIT = 1;

    public static final String COLOR_SYMBOL = "#";

    /**
     * Two-character uppercase hex strings: as the suffix rises from 05 to 100 the hex value falls
     * step by step to 00, and TRANSPARENT_00 breaks the sequence as FF, the largest value.
     */
    public static final String TRANSPARENT_05 = "F2";
    public static final String TRANSPARENT_10 = "E6";
    public static final String TRANSPARENT_15 = "D9";
    public static final String TRANSPARENT_20 = "CC";
    public static final String TRANSPARENT_25 = "BF";
    public static final String TRANSPARENT_30 = "B3";
    public static final String TRANSPARENT_35 = "A6";
    public static final String TRANSPARENT_40 = "99";
    public static final String TRANSPARENT_45 = "8C";
    public static final String TRANSPARENT_50 = "80";
    public static final String TRANSPARENT_55 = "73";
    public static final String TRANSPARENT_60 = "66";
    public static final String TRANSPARENT_65 = "59";
    public static final String TRANSPARENT_70 = "4D";
    public static final String TRANSPARENT_75 = "40";
    public static final String TRANSPARENT_80 = "33";
    public static final String TRANSPARENT_85 = "26";
    public static final String TRANSPARENT_90 = "1A";
    public static final String TRANSPARENT_95 = "0D";
    public static final String TRANSPARENT_100 = "00";
    public static final String TRANSPARENT_00 = "FF";

}
