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

/**
 * Pager adapter backed by a cursor. Each instantiated page is mapped to the row _id it was created
 * for.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected SparseIntArray columnIndexMap;
    protected Context context;
    protected Cursor cursor;
    protected boolean dataValid;
    protected int idColumnIndex;
    protected HashMap positionMap = new HashMap();

    public abstract Fragment createFragment(Context context, Cursor cursor);

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        int i = 0;
        if (cursor != null) {
            i = 1;
        }
        this.cursor = cursor;
        this.dataValid = i != 0;
        this.context = context;
        // A non-null cursor must have an _id column, or construction throws.
        this.idColumnIndex = i != 0 ? cursor.getColumnIndexOrThrow("_id") : -1;
    }

    public final Set getFragmentTags() {
        return this.positionMap.entrySet();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removed before the superclass destroys the page, so the map does not keep fragments that
        // are no longer shown.
        this.positionMap.remove(obj);
        super.destroyItem(viewGroup, i, obj);
    }

    @Override
    public int getCount() {
        int i = 0;
        // A null cursor yields zero pages.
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
        // createFragment reads whatever row the cursor is on, so the cursor must be moved to i
        // first.
        this.cursor.moveToPosition(i);
        return createFragment(this.context, this.cursor);
    }

    public long getItemId(int i) {
        // Uses the row's _id as the stable item id. It falls back to the position when there is no
        // cursor or the move fails.
        return (this.dataValid && this.cursor.moveToPosition(i)) ? (long) this.cursor.getInt(this.idColumnIndex) : (long) i;
    }

    @Override
    public int getItemPosition(Object obj) {
        Integer num = (Integer) this.positionMap.get(obj);
        // Returns POSITION_NONE (-2) when the fragment is unknown or no id-to-position map is set,
        // so the pager recreates that page.
        return (num == null || this.columnIndexMap == null) ? POSITION_NONE : this.columnIndexMap.get(num.intValue(), POSITION_NONE);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        if (this.dataValid) {
            StringBuilder stringBuilder;
            if (this.cursor.moveToPosition(i)) {
                int i2 = this.cursor.getInt(this.idColumnIndex);
                Object instantiateItem = super.instantiateItem(viewGroup, i);
                // Records the page's _id so getItemPosition can locate it again after the data
                // changes.
                this.positionMap.put(instantiateItem, Integer.valueOf(i2));
                return instantiateItem;
            }
            stringBuilder = new StringBuilder("couldn't move cursor to position ");
            stringBuilder.append(i);
            throw new IllegalStateException(stringBuilder.toString());
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }
}
