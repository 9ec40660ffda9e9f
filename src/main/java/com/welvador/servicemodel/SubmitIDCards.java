/*
 * Request wrapper for submitting a batch of ID card entries, starting empty.
 */
package com.welvador.servicemodel;

import java.util.ArrayList;

public class SubmitIDCards {
	public ArrayList<InputIDCardInfo> submitIdCardsList=new ArrayList<InputIDCardInfo>();
}
