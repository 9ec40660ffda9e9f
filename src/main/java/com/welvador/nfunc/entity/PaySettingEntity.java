package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * setting/advanced/get_setting_for_app: {collection: [{code, name}], pay_type: [{code, name}],
 * consume_type_list: [{code, name, child_consume_list: [{consume_id, code, name,
 * default_price}]}]}.
 */
public class PaySettingEntity {
    private List<CollectionEntity> collection;
    @SerializedName("pay_type")
    private List<PayTypeEntity> payType;
    @SerializedName("consume_type_list")
    private List<ConsumeTypeListEntity> consumeTypeList;

    public List<CollectionEntity> getCollection() {
        return collection;
    }

    public List<PayTypeEntity> getPayType() {
        return payType;
    }

    public List<ConsumeTypeListEntity> getConsumeTypeList() {
        return consumeTypeList;
    }

    public static class CollectionEntity {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class PayTypeEntity {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class ConsumeTypeListEntity {
        private String code;
        private String name;
        @SerializedName("child_consume_list")
        private List<ChildConsumeListEntity> childConsumeList;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ChildConsumeListEntity> getChildConsumeList() {
            return childConsumeList;
        }

        public static class ChildConsumeListEntity {
            @SerializedName("consume_id")
            private int consumeId;
            private String code;
            private String name;
            @SerializedName("default_price")
            private String defaultPrice;

            public int getConsumeId() {
                return consumeId;
            }

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getDefaultPrice() {
                return defaultPrice;
            }
        }
    }
}
