/*
 * Fixed int ids that tell a binding which variable changed; the values must match the numbering
 * the bindings use, so a renumbered id would send change notices to the wrong variable or to none,
 * and the numbers are not contiguous.
 */
package androidx.databinding.library.baseAdapters;

/**
 * Hand-expanded BR ids (what the data-binding compiler generates): one id per variable name of the
 * app's layouts, in the numbering the bindings use; _all stands for every property at once.
 */
public class BR {
    public static final int _all = 0;
    public static final int book = 2;
    public static final int bookCover = 3;
    public static final int item = 6;
    public static final int fragment = 7;
    public static final int showProgress = 11;
    public static final int selected = 13;
    public static final int listener = 14;
    public static final int model = 16;
    public static final int downloadProgress = 17;
    public static final int title = 18;
    public static final int page = 20;
    public static final int position = 21;
    public static final int viewModel = 22;
    public static final int loadingModel = 23;
}
