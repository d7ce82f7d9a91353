/*
 * Integer resource id of the build_id integer value resource.
 */
package home.khantee.previewvideoplayereditable;

public final class R$integer {
    public static final int build_id = 2131034122;
}
