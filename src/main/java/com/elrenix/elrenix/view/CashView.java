/*
 * An empty class with no members or behavior.
 */
package com.elrenix.elrenix.view;

public class CashView {
}
