/*
 * Plain getter-and-setter bean holding two strings; unlike most classes here, its fields are
 * private and it is not Serializable.
 */
package com.welvador.servicemodel;

public class AlipayBean {
    private String successRedirect;
    private String payment;

    public String getSuccessRedirect() {
        return successRedirect;
    }

    public void setSuccessRedirect(String successRedirect) {
        this.successRedirect = successRedirect;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
