/*
 * Keeps only the nested types of the order detail reply that describe account entries: consumption
 * lines, appended payments and deposits. The outer classes hold no fields, so they serve only as
 * namespaces for these beans, and each bean is read-only, filled when the reply is parsed and read
 * through getters.
 */
package com.welvador.nfunc.bean;

/**
 * Order/getorderdetail reply (older API); only the account parts of its order detail are read.
 */
public class OrderInfo {

    public static class OrderDetail {

        public static class AccountBean {

            /**
             * One consumption line carrying two code and name pairs side by side; its amount is a
             * number, while the payment and deposit beans keep amounts as text.
             */
            public static class ConsumeBean {
                private String id;
                private String date;
                private double amount;
                private String consumecode1;
                private String consumename1;
                private String consumecode2;
                private String consumename2;

                public String getId() {
                    return id;
                }

                public String getDate() {
                    return date;
                }

                public double getAmount() {
                    return amount;
                }

                public String getConsumecode1() {
                    return consumecode1;
                }

                public String getConsumename1() {
                    return consumename1;
                }

                public String getConsumecode2() {
                    return consumecode2;
                }

                public String getConsumename2() {
                    return consumename2;
                }
            }

            public static class AppendmoneyBean {
                private String id;
                private String title;
                /** "1" room fee, otherwise deposit. */
                private String type;
                /**
                 * Text, so it must be parsed before any sum, and null when the key is missing.
                 */
                private String amount;
                /**
                 * A pay type code; PaySetting's PaytypelistBean holds such codes alongside their
                 * names.
                 */
                private String paytypecode;
                private String from;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getAmount() {
                    return amount;
                }

                public String getPaytypecode() {
                    return paytypecode;
                }

                public String getFrom() {
                    return from;
                }
            }

            /**
             * Same id, title, amount and pay type code as AppendmoneyBean, but with no type or
             * from field.
             */
            public static class DepositlistBean {
                private String id;
                private String title;
                private String amount;
                private String paytypecode;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getAmount() {
                    return amount;
                }

                public String getPaytypecode() {
                    return paytypecode;
                }
            }
        }
    }
}
