/*
 * Describes pay and consume settings as nested read-only beans: a flat list of pay types by code
 * and name, and consume types that each hold a second level of code and name pairs in list.
 * DataBean and the outer class have no fields, so only the inner beans carry data.
 */
package com.welvador.nfunc.bean;

import java.util.List;

/**
 * order/getpaysettting reply (older API): pay types and consume types.
 */
public class PaySetting {

    public static class DataBean {

        public static class PaytypelistBean {
            private String paytypecode;
            private String paytypename;

            public String getPaytypecode() {
                return paytypecode;
            }

            public String getPaytypename() {
                return paytypename;
            }
        }

        public static class ConsumetypelistBean {
            private String code;
            private String name;
            /**
             * Null when the reply has no sub-list, so check it before iterating.
             */
            private List<ListBean> list;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String code;
                private String name;

                public String getCode() {
                    return code;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
