/*
 * Integer resource id for the app's menu resource, used from code.
 */
package home.khantee.previewvideoplayereditable;

public final class R$menu {
    public static final int menu1 = 2131558400;
}
