/*
 * Declares an empty utility class with no members.
 */
package com.welvador.utils;

public class FastBlurUtility {
}
