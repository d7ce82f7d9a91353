// Stand-in for the Google Mobile Ads SDK, which can't be had here: a banner that loads no ad and
// shows nothing, but reports its events as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.R$styleable;

public class AdView extends View {

    private final AdLoad load;
    private AdSize adSize;

    public AdView(Context context) {
        this(context, null);
    }

    /**
     * Inflated from a layout: reads ads:adUnitId and ads:adSize.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        load = new AdLoad(context);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.AdsAttrs);
        load.unitId = a.getString(R$styleable.AdsAttrs_adUnitId);
        if ("SMART_BANNER".equals(a.getString(R$styleable.AdsAttrs_adSize))) {
            adSize = AdSize.SMART_BANNER;
        }
        a.recycle();
    }

    /**
     * A banner is 50dp high and 320dp wide; a smart banner takes the whole width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        int width = adSize == AdSize.SMART_BANNER ? MeasureSpec.getSize(widthMeasureSpec) : (int) (320 * dp);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (50 * dp), heightMeasureSpec));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        load.unitId = adUnitId;
    }

    public String getAdUnitId() {
        return load.unitId;
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK's AdView throws IllegalStateException if the ad size or unit id is unset at
        // loadAd; this stub checks neither and reports a missing unit as a failed load.
        load.load(request);
    }

    /**
     * A click on a loaded banner opens the ad, which leaves the app.
     */
    @Override
    public boolean performClick() {
        if (load.loaded) {
            load.post(() -> load.listener.onAdOpened());
            load.post(() -> load.listener.onAdLeftApplication());
        }
        return super.performClick();
    }
}
