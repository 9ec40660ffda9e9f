/*
 * Gson model of the payment settings reply: two code-to-name maps and a list of consume types,
 * each with its sub types. The consume types implement the two-level linkage interfaces from
 * cn.qqtheme.framework, so the list can be handed to a linkage picker. Each first-level entry
 * answers getId and getSeconds, and each second-level entry answers getId and getThirds.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 收款、付款方式与消费类型设置
 */
public class PaySettingEntity {

    /**
     * 收款方式: code -> name, in the server's order.
     */
    @SerializedName("collection")
    private LinkedHashMap<String, String> collection;

    /**
     * 付款方式: code -> name, in the server's order.
     */
    @SerializedName("pay_type")
    private LinkedHashMap<String, String> payType;

    @SerializedName("consume_type_list")
    private List<ConsumeTypeListEntity> consumeTypeList;

    public LinkedHashMap<String, String> getCollection() {
        return collection;
    }

    public LinkedHashMap<String, String> getPayType() {
        return payType;
    }

    public List<ConsumeTypeListEntity> getConsumeTypeList() {
        return consumeTypeList;
    }

    /**
     * 消费类型, with its sub types.
     */
    public static class ConsumeTypeListEntity implements LinkageFirst<ConsumeTypeListEntity.ChildConsumeListEntity> {
        private String code;
        private String name;
        @SerializedName("child_consume_list")
        private List<ChildConsumeListEntity> childConsumeList;

        /**
         * A first-level entry is identified by its code, while its children are identified by
         * consume_id rather than by their own code.
         */
        @Override
        public Object getId() {
            return code;
        }

        @Override
        public List<ChildConsumeListEntity> getSeconds() {
            return childConsumeList;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ChildConsumeListEntity> getChildConsumeList() {
            return childConsumeList;
        }

        public static class ChildConsumeListEntity implements LinkageSecond<String> {
            private String code;
            private String name;
            @SerializedName("consume_id")
            private String consumeId;
            /**
             * The default price arrives as a string and is not parsed into a number here.
             */
            @SerializedName("default_price")
            private String defaultPrice;

            @Override
            public Object getId() {
                return consumeId;
            }

            /**
             * Returns a new empty list on every call, so the chain stops at two levels and
             * anything added to the result is lost.
             */
            @Override
            public List<String> getThirds() {
                return new ArrayList<>();
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getConsumeId() {
                return consumeId;
            }

            public String getDefaultPrice() {
                return defaultPrice;
            }
        }
    }
}
