/*
 * Declares an empty class with no fields or methods.
 */
package com.welterix.utils;

public class SystemSetUtils {
}
