/*
 * Supplies three lookup lists of inns, flow types and pay types as read-only beans mapped from
 * snake_case keys by Gson. Each list is null rather than empty when its key is absent.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * finance/get_journal_type_list: {inn_list: [{innid, inn_name}], flow_type_list: [{id, type,
 * name}], pay_type_list: [{pay_typecode, pay_type_name}]}.
 */
public class BillTypeList {
    @SerializedName("inn_list")
    private List<InnListBean> innList;
    @SerializedName("flow_type_list")
    private List<FlowTypeListBean> flowTypeList;
    @SerializedName("pay_type_list")
    private List<PayTypeListBean> payTypeList;

    public List<InnListBean> getInnList() {
        return innList;
    }

    public List<FlowTypeListBean> getFlowTypeList() {
        return flowTypeList;
    }

    public List<PayTypeListBean> getPayTypeList() {
        return payTypeList;
    }

    public static class InnListBean {
        private int innid;
        @SerializedName("inn_name")
        private String innName;

        public int getInnid() {
            return innid;
        }

        public String getInnName() {
            return innName;
        }
    }

    /**
     * Its type uses the same codes as BillListEntity.ListBean, 1 for income and 2 for expense, so
     * flow types and bill lines can be grouped the same way.
     */
    public static class FlowTypeListBean {
        private int id;
        /** 1 income, 2 expense. */
        private int type;
        private String name;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    public static class PayTypeListBean {
        /**
         * The key is pay_typecode, with no underscore between type and code, unlike pay_type_name
         * and BillListEntity's pay_type_code; the annotation must keep that spelling or the code
         * stays null.
         */
        @SerializedName("pay_typecode")
        private String payTypecode;
        @SerializedName("pay_type_name")
        private String payTypeName;

        public String getPayTypecode() {
            return payTypecode;
        }

        public String getPayTypeName() {
            return payTypeName;
        }
    }
}
