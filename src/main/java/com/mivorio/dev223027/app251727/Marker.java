/*
 * Empty interface declaring no methods; implementing it adds only a type.
 */
package com.mivorio.dev223027.app251727;

public interface Marker
{
}
