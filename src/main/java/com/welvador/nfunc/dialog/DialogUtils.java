/*
 * Declares DialogUtils, a public class with no fields or methods.
 */
package com.welvador.nfunc.dialog;

public class DialogUtils {
}
