/*
 * Carries the Report/index figures as read-only data: status and msg live in BaseRes and are only
 * exposed here through getters, while the four report parts sit in nested beans with no setters,
 * so their values come only from whatever fills the fields when the reply is parsed. Money totals
 * mostly arrive as text while nights, rates and per-day sales are numbers, so a caller that mixes
 * them has to parse the text itself.
 */
package com.welvador.nfunc.bean;

import com.welvador.servicemodel.BaseRes;

import java.util.List;

/**
 * Reply of Report/index: status ("success" or not), msg, datelist, operate, channel and finance.
 */
public class AnalysisInit extends BaseRes {
    private List<DatelistBean> datelist;
    private OperateBean operate;
    private ChannelBean channel;
    private FinanceBean finance;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatelistBean> getDatelist() {
        return datelist;
    }

    public OperateBean getOperate() {
        return operate;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public FinanceBean getFinance() {
        return finance;
    }

    public static class DatelistBean {
        private String name;
        private String code;
        /** 1 on the period the figures are for. */
        private int selected;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getSelected() {
            return selected;
        }
    }

    /**
     * Operating figures of the chosen period; totalnights is a whole count and datedetail is the
     * per-day sales series, and any missing number stays 0 rather than null.
     */
    public static class OperateBean {
        private int totalnights;
        /**
         * Text, not a number, unlike the per-day sales in datedetail, so it must be converted
         * before any arithmetic and is null when the key is missing.
         */
        private String totalprice;
        private double rates;
        private List<DatedetailBean> datedetail;

        public int getTotalnights() {
            return totalnights;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public double getRates() {
            return rates;
        }

        public List<DatedetailBean> getDatedetail() {
            return datedetail;
        }

        /**
         * One point of the sales series, with shortdate as its label and sales as its value.
         */
        public static class DatedetailBean {
            private String shortdate;
            private double sales;

            public String getShortdate() {
                return shortdate;
            }

            public double getSales() {
                return sales;
            }
        }
    }

    public static class ChannelBean {
        private List<ChanneldetailBean> channeldetail;

        public List<ChanneldetailBean> getChanneldetail() {
            return channeldetail;
        }

        public static class ChanneldetailBean {
            private String name;
            /**
             * Held as text in whatever form the server sends; nothing here checks or parses it.
             */
            private String color;
            private double sales;

            public String getName() {
                return name;
            }

            public String getColor() {
                return color;
            }

            public double getSales() {
                return sales;
            }
        }
    }

    /**
     * Every finance total is text, so a missing one reads as null rather than 0.
     */
    public static class FinanceBean {
        private String roomincome;
        private String alltotal;
        private String otherincome;
        private String goodsReport;

        public String getRoomincome() {
            return roomincome;
        }

        public String getAlltotal() {
            return alltotal;
        }

        public String getOtherincome() {
            return otherincome;
        }

        public String getGoodsReport() {
            return goodsReport;
        }
    }
}
