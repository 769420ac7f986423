package com.mivorio.dev223027.app251727;

public enum AppStore
{

    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1);
    private final int storeCode;

    // Returns the store whose code is 0, falling back to Google Play.
    public static AppStore getCurrent()
    {
        // Codes are fixed at 0 and 1, so this always returns GOOGLE_PLAY.
        if (GOOGLE_PLAY.storeCode == 0)
        {
            return GOOGLE_PLAY;
        }
        if (AMAZON_APP_STORE.storeCode == 0)
        {
            return AMAZON_APP_STORE;
        } else
        {
            return GOOGLE_PLAY;
        }
    }

    private AppStore(int i)
    {
        storeCode = i;
    }
}
