package home.khantee.previewvideoplayereditable;

public final class R {

}
