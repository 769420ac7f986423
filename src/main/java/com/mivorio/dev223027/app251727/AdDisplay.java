/*
 * Base class for one banner ad network. A subclass reports whether it can run, names its layout
 * resource and binds the inflated view, and show places that view into a container. inflateView is
 * the shared path: it inflates only when isAvailable is true and then calls bindView. For UP or
 * DOWN with auto-hide on, show also posts a delayed slide-out animation. host and visible are
 * package fields that AdController sets when it picks this display.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdDisplay {
    /**
     * Set by AdController.onAdFailed when it picks this display; it is null until some code
     * assigns it.
     */
    BannerListener host;
    boolean visible = false;

    public View inflateView(LayoutInflater layoutInflater) {
        View view = null;
        int layoutResId = getLayoutResId();
        // A null inflater or an unavailable network yields null, which show treats as failure by
        // returning false.
        if (isAvailable() && layoutInflater != null) {
            // Inflated without a parent, so the caller decides where to attach the view; show adds
            // it to its container.
            view = layoutInflater.inflate(layoutResId, null);
            if (view != null) {
                bindView(view);
            }
        }
        return view;
    }

    protected abstract boolean isAvailable();

    public boolean show(Activity activity, ViewGroup viewGroup, AdConfig adConfig) {
        // A missing activity or container returns false before any inflation.
        if (activity == null || viewGroup == null) {
            return false;
        }
        View view = inflateView(activity.getLayoutInflater());
        if (view != null) {
            viewGroup.addView(view);
            TranslateAnimation translateAnimation;
            // adConfig must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (adConfig) {
                case UP:
                    // With auto-hide on, the banner slides out after 20000 ms (20 s) over 500 ms.
                    // UP moves by -1.0 of its own height.
                    if (AdPreferences.isAutoHideEnabled(activity)) {
                        Handler handler = new Handler();
                        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                        translateAnimation.setDuration(500);
                        translateAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        translateAnimation.setAnimationListener(new HideViewAnimationListener(view));
                        handler.postDelayed(new DelayedAnimationStarter(view, translateAnimation), 20000);
                        break;
                    }
                    break;
                // Same as UP except that the end offset is +1.0 of the view's own height, so the
                // banner slides downward.
                case DOWN:
                    if (AdPreferences.isAutoHideEnabled(activity)) {
                        Handler handler = new Handler();
                        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                        translateAnimation.setDuration(500);
                        translateAnimation.setInterpolator(new AccelerateInterpolator(1.0f));
                        translateAnimation.setAnimationListener(new HideViewAnimationListener(view));
                        handler.postDelayed(new DelayedAnimationStarter(view, translateAnimation), 20000);
                        break;
                    }
                    break;
                // Any other config leaves the banner in place, and show still returns true because
                // the view was added.
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Called by AdController.onActivityCreated for each existing slot. The default does nothing.
     */
    protected void onActivityCreated(Activity activity) {
    }

    /**
     * The default does nothing. A network whose banner keeps loading overrides it to pause that.
     */
    protected void pauseBanner(Activity activity) {
    }

    protected abstract boolean bindView(View view);

    protected abstract int getLayoutResId();
}
