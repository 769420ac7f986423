/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.mivorio.dev223027.app251727;

public abstract class BaseSection
{
}
