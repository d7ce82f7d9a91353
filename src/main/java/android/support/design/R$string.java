/*
 * String resource identifiers; each field holds a numeric id that code passes to an Android
 * resource lookup to fetch the text, so the value is never the text itself.
 */
package android.support.design;

public final class R$string {
    public static final int appbar_scrolling_view_behavior = 2131361831;
    public static final int bottom_sheet_behavior = 2131361830;
    public static final int character_counter_pattern = 2131361832;
    public static final int password_toggle_content_description = 2131361833;
    public static final int path_password_eye = 2131361828;
    public static final int path_password_eye_mask_strike_through = 2131361827;
    public static final int path_password_eye_mask_visible = 2131361826;
    public static final int path_password_strike_through = 2131361829;
}
