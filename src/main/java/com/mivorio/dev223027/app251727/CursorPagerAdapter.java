/*
 * Pages over the rows of a cursor, one fragment per row; subclasses build each fragment from the
 * cursor positioned at that row. A null cursor makes dataValid false, so the adapter reports zero
 * pages and item ids fall back to positions. instantiateItem records each fragment's row _id in
 * fragmentIdMap and destroyItem drops it. getItemPosition uses that id to map a fragment to its
 * position through idPositionMap, when that map is set.
 */
package com.mivorio.dev223027.app251727;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Set;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected SparseIntArray idPositionMap;
    protected Context context;
    protected Cursor cursor;
    protected boolean dataValid;
    protected int idColumnIndex;
    protected HashMap fragmentIdMap = new HashMap();

    public abstract Fragment createFragment(Context context, Cursor cursor);

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.cursor = cursor;
        this.dataValid = cursor != null;
        this.context = context;
        // getColumnIndexOrThrow makes a cursor without an _id column fail here in the constructor
        // rather than later.
        this.idColumnIndex = this.dataValid ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    /**
     * Returns the map's live entry set, which pairs each fragment with its row id.
     */
    public final Set getFragmentTags() {
        return this.fragmentIdMap.entrySet();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        this.fragmentIdMap.remove(obj);
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public int getCount() {
        int i = 0;
        if (this.dataValid) {
            i = this.cursor.getCount();
        }
        return i;
    }

    @Override
    public Fragment getItem(int i) {
        if (!this.dataValid) {
            return null;
        }
        this.cursor.moveToPosition(i);
        return createFragment(this.context, this.cursor);
    }

    public long getItemId(int i) {
        // The _id is read with getInt, so it is narrowed to int before widening to long. An
        // invalid cursor or a failed move returns the position itself.
        return (this.dataValid && this.cursor.moveToPosition(i)) ? this.cursor.getInt(this.idColumnIndex) : i;
    }

    @Override
    public int getItemPosition(Object obj) {
        Integer num = (Integer) this.fragmentIdMap.get(obj);
        // Returns POSITION_NONE when the fragment's id is unknown, no map is set, or the id has no
        // entry, which tells the pager the page is gone.
        return (num == null || this.idPositionMap == null) ? POSITION_NONE : this.idPositionMap.get(num.intValue(), POSITION_NONE);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (this.dataValid) {
            if (this.cursor.moveToPosition(i)) {
                int entryId = this.cursor.getInt(this.idColumnIndex);
                Object fragment = super.instantiateItem(viewGroup, i);
                this.fragmentIdMap.put(fragment, Integer.valueOf(entryId));
                return fragment;
            }
            // Both paths throw rather than return null, so a call with no cursor or an
            // out-of-range position fails loudly.
            throw new IllegalStateException("couldn't move cursor to position " + i);
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }
}
