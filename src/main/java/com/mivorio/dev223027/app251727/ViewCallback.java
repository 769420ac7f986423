/*
 * A one-method callback that receives a View.
 */
package com.mivorio.dev223027.app251727;

import android.view.View;

public interface ViewCallback {
    void setEmptyViewSuper(View view);
}
