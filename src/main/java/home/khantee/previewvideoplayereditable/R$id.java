/*
 * Integer ids for views declared in the app's layouts; code passes these constants to view lookups
 * such as findViewById.
 */
package home.khantee.previewvideoplayereditable;

public final class R$id {
    public static final int content = 2130837661;
    public static final int control = 2130837657;
    public static final int drawer = 2130837662;
    public static final int drawer_layout = 2130837658;
    public static final int main = 2130837659;
    public static final int settings = 2130837663;
    public static final int toolbar = 2130837660;
}
