package com.welvador.nfunc.bean;

/**
 * What the sign-up page hands to the app once an account is made: {phone, password}.
 */
public class RegisterSuccessBean {
    private String phone;
    private String password;

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
