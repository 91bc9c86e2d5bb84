/*
 * Declares an adapter class with no members and no behavior.
 */
package com.welterix.adapter;

public class SelBusinessCategoryAdapter {
}
