/*
 * Pager adapter that builds one photo-viewer fragment per entry of the Gallery19348 file array.
 * Each file is paired with the title and caption at the same index, and the gallery's caption
 * visibility and bitmap loader are passed along. instantiateItem records each live fragment in a
 * position-keyed map of weak references, and destroyItem clears that reference. getFragment reads
 * the reference back, returning null once a page is destroyed or collected.
 */
package com.mivorio.dev223027.app251727;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mivorio.dev223027.app2517272015.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery19348PagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Maps position to a weak reference, so an entry here never keeps a destroyed fragment alive.
     */
    private Map fragments;
    final Gallery19348 gallery;

    public Gallery19348PagerAdapter(Gallery19348 gallery1, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        gallery = gallery1;
        fragments = new HashMap();
    }

    public final Fragment getFragment(int i)
    {
        Fragment fragment = null;
        WeakReference weakreference = (WeakReference)fragments.get(i);
        if (weakreference != null)
        {
            fragment = (Fragment)weakreference.get();
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.destroyItem(viewgroup, i, obj);
        WeakReference weakreference = (WeakReference)fragments.get(i);
        if (weakreference != null)
        {
            weakreference.clear();
        }
    }

    @Override
    public final int getCount()
    {
        // The count comes from the files array alone. The titles and captions arrays need at least
        // as many entries, since getItem indexes all three arrays with the same position.
        return gallery.getResources().getStringArray(R.array.Gallery19348_photo_files).length;
    }

    @Override
    public final Fragment getItem(int i)
    {
        Resources resources = gallery.getResources();
        if (resources != null)
        {
            String files[] = resources.getStringArray(R.array.Gallery19348_photo_files);
            String titles[] = resources.getStringArray(R.array.Gallery19348_photo_titles);
            String captions[] = resources.getStringArray(R.array.Gallery19348_photo_captions);
            if (files != null && titles != null && captions != null)
            {
                // The asset path is the fixed folder prefix plus the file name; for example, entry
                // "a.jpg" gives "Gallery19348/gallery_251727_223027_19348/a.jpg".
                return PhotoViewerFragment.newInstance("Gallery19348/gallery_251727_223027_19348/" + files[i], titles[i], captions[i], gallery.captionVisible, gallery.bitmapLoader);
            }
        }
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        Object obj = super.instantiateItem(viewgroup, i);
        if (obj != null)
        {
            PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)obj;
            WeakReference weakreference = (WeakReference)fragments.get(i);
            // Any older reference for this position is cleared before it is replaced.
            if (weakreference != null)
            {
                weakreference.clear();
            }
            fragments.put(i, new WeakReference(photoviewerfragment));
        }
        return obj;
    }
}
