/*
 * Holds one SingletonBase, created when this class is first loaded.
 */
package com.mivorio.dev223027.app251727;

final class SingletonHolder {
    public static final SingletonBase instance = new SingletonBase();
}
