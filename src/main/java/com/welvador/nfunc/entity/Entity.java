/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.welvador.nfunc.entity;

public class Entity {
}
