/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.elrenix.elrenix.bean;

public class Test {}
