/*
 * An empty public class with no fields or methods, extending only Object.
 */
package com.welvador.push;

public class HWPushService {

}
