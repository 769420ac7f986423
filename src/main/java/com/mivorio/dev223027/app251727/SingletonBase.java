/*
 * An empty final class whose package-private constructor limits creation to this package.
 */
package com.mivorio.dev223027.app251727;

public final class SingletonBase {
    SingletonBase() {
    }
}
