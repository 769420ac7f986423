/*
 * Lists three ways to present an entry: its RSS content, in-app, or in a browser.
 */
package com.mivorio.dev223027.app251727;

public enum ContentAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
