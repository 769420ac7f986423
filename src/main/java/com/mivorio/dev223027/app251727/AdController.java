/*
 * Coordinates banner ad networks held in static slots. The lifecycle hook forwards to whichever
 * display objects exist, and as a BannerListener it handles failures by advancing a shared
 * fallbackIndex to pick another display. A chosen display gets this controller as its host and is
 * marked visible. Its view is then found by layout id under the failed view and bound.
 * resetCounter zeroes the counter so the next failure starts the walk again. All state is static,
 * so every instance shares one counter and one set of slots.
 */
package com.mivorio.dev223027.app251727;

import android.app.Activity;
import android.view.View;

public final class AdController implements BannerListener {
    /**
     * A compile-time constant that gates the branch in onAdFailed which creates nullPageAd, and
     * that also feeds into maxFallbackIndex.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean fallbackEnabled = false;
    private static AdDisplay firstAd;
    private static AdDisplay secondAd;
    private static AdDisplay thirdAd;
    private static AdDisplay fourthAd;
    private static AdDisplay sixthAd;
    private static AdDisplay seventhAd;
    private static AdDisplay eighthAd;
    private static int firstIndex = -1;
    private static int secondIndex = -1;
    private static int thirdIndex = -1;
    private static int fourthIndex = -1;
    private static int fifthIndex = 0;
    private static int sixthIndex = -1;
    private static int seventhIndex = -1;
    private static int eighthIndex = -1;
    private static int ninthIndex = -1;
    private static int tenthIndex = -1;
    private static int eleventhIndex = -1;
    private static int twelfthIndex = -1;
    private static int thirteenthIndex = -1;
    private static int fourteenthIndex = -1;
    private static int fifteenthIndex = -1;
    private static int sixteenthIndex = -1;
    private static boolean resetPending = false;
    /**
     * Created lazily by onAdFailed only when its branch is taken; onActivityCreated forwards to it
     * like the other slots.
     */
    private static NullPageSection nullPageAd;
    /**
     * The shared position of the fallback walk: onAdFailed increments it before each search and
     * resetCounter sets it back to 0.
     */
    private static int fallbackIndex;
    /**
     * The upper bound of the walk is max(0, 7) = 7 while leadBoltEnabled is false, and max(1, 7) =
     * 7 if it were true, so it is 7 either way.
     */
    private static final int maxFallbackIndex = Math.max(leadBoltEnabled ? 1 : 0, 7);

    /**
     * Forwards activity creation to each slot that exists, in slot order. Null slots are skipped,
     * so this can be called before any ad has been set up.
     */
    static void onActivityCreated(Activity activity) {
        if (firstAd != null) {
            firstAd.onActivityCreated(activity);
        }
        if (secondAd != null) {
            secondAd.onActivityCreated(activity);
        }
        if (thirdAd != null) {
            thirdAd.onActivityCreated(activity);
        }
        if (fourthAd != null) {
            fourthAd.onActivityCreated(activity);
        }
        if (nullPageAd != null) {
            nullPageAd.onActivityCreated(activity);
        }
        if (sixthAd != null) {
            sixthAd.onActivityCreated(activity);
        }
        if (seventhAd != null) {
            seventhAd.onActivityCreated(activity);
        }
        if (eighthAd != null) {
            eighthAd.onActivityCreated(activity);
        }
    }

    static void onPause() {
        if (firstAd != null) {
            AdDisplay first = firstAd;
        }
        if (secondAd != null) {
            AdDisplay second = secondAd;
        }
        if (thirdAd != null) {
            AdDisplay third = thirdAd;
        }
        if (fourthAd != null) {
            AdDisplay fourth = fourthAd;
        }
        if (nullPageAd != null) {
            NullPageSection leadBolt = nullPageAd;
        }
        if (sixthAd != null) {
            AdDisplay sixth = sixthAd;
        }
        if (seventhAd != null) {
            AdDisplay seventh = seventhAd;
        }
        if (eighthAd != null) {
            AdDisplay eighth = eighthAd;
        }
    }

    static void onResume() {
        if (firstAd != null) {
            AdDisplay first = firstAd;
        }
        if (secondAd != null) {
            AdDisplay second = secondAd;
        }
        if (thirdAd != null) {
            AdDisplay third = thirdAd;
        }
        if (fourthAd != null) {
            AdDisplay fourth = fourthAd;
        }
        if (nullPageAd != null) {
            NullPageSection leadBolt = nullPageAd;
        }
        if (sixthAd != null) {
            AdDisplay sixth = sixthAd;
        }
        if (seventhAd != null) {
            AdDisplay seventh = seventhAd;
        }
        if (eighthAd != null) {
            AdDisplay eighth = eighthAd;
        }
    }

    static void onDestroy() {
        if (firstAd != null) {
            AdDisplay first = firstAd;
        }
        if (secondAd != null) {
            AdDisplay second = secondAd;
        }
        if (thirdAd != null) {
            AdDisplay third = thirdAd;
        }
        if (fourthAd != null) {
            AdDisplay fourth = fourthAd;
        }
        if (nullPageAd != null) {
            NullPageSection leadBolt = nullPageAd;
        }
        if (sixthAd != null) {
            AdDisplay sixth = sixthAd;
        }
        if (seventhAd != null) {
            AdDisplay seventh = seventhAd;
        }
        if (eighthAd != null) {
            AdDisplay eighth = eighthAd;
        }
    }

    @Override
    public final void resetCounter() {
        // After a reset, the next onAdFailed call starts its search at index 1.
        fallbackIndex = 0;
    }

    @Override
    public final void onAdFailed(View view) {
        // A null view ends the call without touching fallbackIndex, so only failures that carry a
        // view advance the walk.
        if (view != null) {
            AdDisplay display;
            // Each failure moves the shared counter one step even when no display is found, so
            // repeated failures keep climbing until resetCounter runs.
            fallbackIndex++;
            int index = fallbackIndex;
            // Walk forward from the current index to the next enabled fallback network.
            while (true) {
                // Passing maxFallbackIndex ends the walk with no display. For example, starting at
                // 1 with leadBoltEnabled false, index climbs to 8 and the walk stops there.
                if (index > maxFallbackIndex) {
                    display = null;
                    break;
                } else if (leadBoltEnabled && index == -1) {
                    if (nullPageAd == null) {
                        nullPageAd = new NullPageSection();
                    }
                    display = nullPageAd;
                    break;
                } else {
                    index++;
                }
            }
            if (display != null) {
                // Registering this as host lets the chosen network call back into resetCounter or
                // onAdFailed.
                display.host = this;
                // visible is set right after host, so the display is already marked shown before
                // its view is looked up and bound below.
                display.visible = true;
            }
            if (display != null) {
                // The network's view is searched for inside the failed view by the display's
                // layout id. If it is not found, the display stays marked visible but unbound.
                View adView = AdViewFinder.find(view, display.getLayoutResId());
                if (adView != null) {
                    display.bindView(adView);
                }
            }
        }
    }
}
