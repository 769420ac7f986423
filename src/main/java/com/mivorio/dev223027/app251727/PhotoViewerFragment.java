/*
 * Gallery page fragment whose path, title, caption and caption state live in the arguments bundle,
 * while the bitmap loader is passed by reference and recreated if lost. Building the view fills in
 * the texts and hooks the photo to a pager controller when the parent is a PhotoViewPager. It then
 * asks the loader for the bitmap. After that, menu visibility changes tell the controller whether
 * this page's photo is the one on screen.
 */
package com.mivorio.dev223027.app251727;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.mivorio.dev223027.app2517272015.R;

/**
 * One gallery page: the zoomable photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private BitmapLoader loader = null;
    private PhotoPagerController pagerController = null;
    private View captionHolder = null;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible,
                                                  BitmapLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(args);
        // The loader is kept in a field, not in the bundle, so it lasts only as long as this
        // instance.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        captionHolder = view.findViewById(R.id.photo_caption_holder);
        // No fade while the view is first built.
        setCaptionVisible(args.getBoolean("captionVisible"), false);

        PhotoPagerImageView image = (PhotoPagerImageView) view.findViewById(R.id.photo);
        // The long press opens the gallery's context menu for this photo.
        getActivity().registerForContextMenu(image);
        // Outside a PhotoViewPager there is no controller, and menu visibility changes then do
        // nothing.
        if (container instanceof PhotoViewPager) {
            pagerController = new PhotoPagerController((PhotoViewPager) container);
            pagerController.setImage(image);
        }
        // A page that the system recreated has no loader of the gallery's.
        if (loader == null) {
            loader = BitmapLoader.create(getActivity());
        }
        String path = args.getString("path");
        // The path is tagged before the request. A cached bitmap clears the tag at once, so a tag
        // that is still set means the photo is still on its way.
        image.setTag(path);
        BitmapDrawable cached = loader.get(path, new PhotoImageCallback(image, path));
        if (cached != null) {
            image.setTag(null);
            image.setImageBitmapReset(cached.getBitmap());
        }
        return view;
    }

    /**
     * The pager makes the shown page's menu visible: that tells it which photo is shown.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (pagerController != null) {
            if (visible) {
                pagerController.showImage();
            } else {
                pagerController.hideImage();
            }
        }
    }

    /**
     * With refresh the change fades in or out, for the page the user is looking at.
     */
    public final void setCaptionVisible(boolean visible, boolean refresh) {
        // Stored in the arguments so that a view built later, or after recreation, starts in the
        // same state. Before onCreateView this is the only effect.
        getArguments().putBoolean("captionVisible", visible);
        if (captionHolder != null) {
            captionHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (refresh) {
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                // The fade runs for 300 ms.
                fade.setDuration(300);
                captionHolder.startAnimation(fade);
            }
        }
    }
}
