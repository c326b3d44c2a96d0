/*
 * Declares an empty class with no fields or methods.
 */
package com.valmelor.util;

public class ScrollCalculatorHelper {

}
