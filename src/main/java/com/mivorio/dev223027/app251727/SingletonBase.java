package com.mivorio.dev223027.app251727;

public final class SingletonBase {
    private SingletonBase() {
    }

    /**
     * The byte argument only selects this constructor, and its value is ignored.
     */
    SingletonBase(byte b) {
        this();
    }
}
