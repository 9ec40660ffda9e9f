package com.welvador.nfunc.bean;

/**
 * User/login reply (older API); only the inns an account manages guests for are read.
 */
public class UserLoginBean {

    public static class AuthuserBean {

        public static class InnsarrCustomermanageBean {
            private String innid;
            private String innname;

            public String getInnid() {
                return innid;
            }

            public String getInnname() {
                return innname;
            }
        }
    }
}
