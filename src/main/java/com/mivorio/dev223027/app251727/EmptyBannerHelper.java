/*
 * Final subclass of BaseSection that adds no members of its own.
 */
package com.mivorio.dev223027.app251727;

public final class EmptyBannerHelper extends BaseSection {
}
