/*
 * Three-valued side marker: no edge, the left edge, or the right.
 */
package com.mivorio.dev223027.app251727;

enum EdgeSide
{

    NONE, LEFT, RIGHT;
}
