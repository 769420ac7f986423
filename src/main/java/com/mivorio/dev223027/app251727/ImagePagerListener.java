/*
 * Declares an empty public interface with no methods.
 */
package com.mivorio.dev223027.app251727;

public interface ImagePagerListener {
}
