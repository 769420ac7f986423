/*
 * Runnable that defers applying an image state's bitmap and matrix to the view, with or without
 * animation, until it is run.
 */
package com.mivorio.dev223027.app251727;

final class ImageViewUpdater
    implements Runnable
{

    final ImageViewTouchBase imageView;
    final boolean animate;
    final ImageState state;

    ImageViewUpdater(ImageViewTouchBase imageviewtouchbase, ImageState imagestate, boolean flag)
    {
        imageView = imageviewtouchbase;
        state = imagestate;
        animate = flag;
    }

    @Override
    public final void run()
    {
        imageView.applyImage(state.image, state.getMatrix(), animate);
    }
}
