/*
 * Integer resource ids for the app's drawable images, used from code.
 */
package home.khantee.previewvideoplayereditable;

public final class R$drawable {
    public static final int icon = 2131165290;
    public static final int icon2 = 2131165291;
}
