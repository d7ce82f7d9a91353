/*
 * Integer resource ids for the app's colour resources, used from code.
 */
package home.khantee.previewvideoplayereditable;

public final class R$color {
    public static final int abc_tail_color = 2131099744;
    public static final int toolbarColor = 2131099743;
}
