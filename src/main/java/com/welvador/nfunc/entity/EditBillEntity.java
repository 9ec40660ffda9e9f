/*
 * Declares no fields, so Gson maps nothing from the reply into it.
 */
package com.welvador.nfunc.entity;

public class EditBillEntity {
}
