/*
 * An empty interface that declares no view, presenter or methods.
 */
package com.welvador.nfunc.ui.contract;

public interface OrderSubmitContract {
}
