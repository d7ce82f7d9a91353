/*
 * Integer resource id for the app's activity theme style.
 */
package home.khantee.previewvideoplayereditable;

public final class R$style {
    public static final int ActivityTheme1 = 2131296635;
}
