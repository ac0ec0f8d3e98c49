/*
 * Declares an empty public class with no fields or methods.
 */
package com.elrenix.elrenix.utils;

public class PayUtils {

}
