/*
 * Enumerates five kinds of view update, from centring to a reset.
 */
package com.mivorio.dev223027.app251727;

public enum ViewAction
{

    Center, Move, Zoom, Layout, Reset
}
