/*
 * Header view for pull-to-refresh. It inflates its layout into itself and keeps the label, arrow
 * and progress views. The three show methods switch the label text. Pull and release flip the
 * arrow with a 150 ms rotation, and refreshing swaps the arrow for the progress bar. New labels
 * from the setters appear only at the next show call.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;

public final class PullToRefreshHeaderLayout extends FrameLayout {

    private final ProgressBar progressView;

    private final ImageView arrowView;

    private final TextView textView;

    private final Animation flipUpAnimation;

    private final Animation flipDownAnimation;

    private String pullLabel;

    private String refreshingLabel;

    private String releaseLabel;

    public PullToRefreshHeaderLayout(Context context, int direction, String releaseLabel, String pullLabel,
                                     String refreshingLabel) {
        super(context);
        // inflate with a root attaches the layout to this view and returns the root, so header is
        // this layout itself.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        textView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        // Rotates the arrow 0 to -180 degrees around its own center. fillAfter keeps it flipped
        // after the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(linearInterpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);

        // The reverse rotation, from -180 back to 0, returning the arrow to its resting position.
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(linearInterpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Direction 2 selects the up arrow; every other value, including unknown ones, gives the
        // down arrow.
        switch (direction) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    public final void showReleaseState() {
        textView.setText(releaseLabel);
        // Stops any running flip before starting a new one, so both animations never run together.
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }

    public final void showRefreshingState() {
        textView.setText(refreshingLabel);
        arrowView.clearAnimation();
        // The arrow is hidden rather than removed, so the layout keeps its space.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public final void showPullState() {
        textView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * Only stores the text; the visible label changes at the next show call.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Applies only to the label, not to the arrow or the progress bar.
     */
    public final void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
