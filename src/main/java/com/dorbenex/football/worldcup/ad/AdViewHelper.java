/*
 * Built through its Builder, the helper adds a centred text banner naming the ad unit at the end
 * of a root layout and takes it off again. loadAd adds the banner only when showAd is on and no
 * banner is attached yet. destroy removes the banner, so a later loadAd can add it again. resume
 * and pause do nothing.
 */
package com.dorbenex.football.worldcup.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbenex.football.worldcup.R;

/**
 * Stand-in for the ad service, which is not rebuilt here: when an ad is to be shown, a plain
 * placeholder banner is added at the end of the root layout.
 */
public class AdViewHelper {

    private final Context context;
    private final AdParameters adParameters;
    private final ViewGroup rootGroupLayout;
    private final boolean showAd;
    /**
     * Null while no banner is attached; loadAd and destroy use it so that at most one banner is in
     * the layout at a time.
     */
    private TextView bannerView;

    /**
     * When showAd is true, loadAd needs the context, the ad parameters and the root layout all set
     * on the builder.
     */
    private AdViewHelper(Builder builder) {
        this.context = builder.context;
        this.adParameters = builder.adParameters;
        this.rootGroupLayout = builder.rootGroupLayout;
        this.showAd = builder.showAd;
    }

    public void loadAd() {
        // The null check stops a repeated loadAd from adding a second banner.
        if (showAd && bannerView == null) {
            bannerView = new TextView(context);
            bannerView.setText(context.getString(R.string.ad_placeholder, adParameters.getAdUnitId()));
            bannerView.setGravity(Gravity.CENTER);
            // Converts 50 density-independent pixels to pixels: at density 2.0 the minimum height
            // is 100 pixels, and the cast drops any fraction.
            bannerView.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
            bannerView.setTextColor(context.getResources().getColor(R.color.black));
            bannerView.setBackgroundResource(R.color.light_grey);
            rootGroupLayout.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        if (bannerView != null) {
            rootGroupLayout.removeView(bannerView);
            bannerView = null;
        }
    }

    /**
     * Each with method sets one value and returns the builder for chaining. A value left unset
     * stays null or false, and false means loadAd adds nothing.
     */
    public static class Builder {
        private Context context;
        private AdParameters adParameters;
        private ViewGroup rootGroupLayout;
        private boolean showAd;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withAdParameters(AdParameters adParameters) {
            this.adParameters = adParameters;
            return this;
        }

        public Builder withRootGroupLayout(ViewGroup rootGroupLayout) {
            this.rootGroupLayout = rootGroupLayout;
            return this;
        }

        public Builder withShowAd(boolean showAd) {
            this.showAd = showAd;
            return this;
        }

        public AdViewHelper build() {
            return new AdViewHelper(this);
        }
    }
}
