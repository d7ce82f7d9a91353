/*
 * Integer resource ids for the app's layout files, used when inflating them.
 */
package home.khantee.previewvideoplayereditable;

public final class R$layout {
    public static final int layout1 = 2131230780;
    public static final int page = 2131230781;
}
