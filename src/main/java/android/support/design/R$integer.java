/*
 * Integer resource identifiers for animation durations and a snackbar line limit, passed to
 * Android resource lookups instead of literal values.
 */
package android.support.design;

public final class R$integer {
    public static final int app_bar_elevation_anim_duration = 2131034120;
    public static final int bottom_sheet_slide_duration = 2131034119;
    public static final int design_snackbar_text_max_lines = 2131034121;
    public static final int hide_password_duration = 2131034117;
    public static final int show_password_duration = 2131034118;
}
