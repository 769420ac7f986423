/*
 * Enumerates two paging directions, previous and next.
 */
package com.mivorio.dev223027.app251727;

enum PageDirection {
    TO_PREVIOUS,
    TO_NEXT
}
