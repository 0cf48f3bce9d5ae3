package jp.co.talvaza.activity;

/**
 * The build's constants (what the Android build generates as BuildConfig). IS_PDF marks the PDF
 * build of the reader, whose book shelves screen lays the shelves out in grids.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "jp.co.talvaza.activity";
    public static final boolean IS_PDF = true;
}
