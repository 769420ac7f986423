package com.mivorio.dev223027.app251727;

/**
 * The photo feed's entries (Flickr3422's detail screen).
 */
public class RSSPhotoContentActivity extends RSSClassicContentActivity {
}
