/*
 * Pairs an order log with an account entity so both can be returned together. The constructor sets
 * both, and the setters replace either one.
 */
package com.welvador.nfunc.entity;

public class OrderAllEntity {
//    订单实体集合
    private OrderLogEntity orderLogEntity;
    private AccountEntity accountEntity;

    /**
     * No null check is made on either argument, and the getters return what was passed.
     */
    public OrderAllEntity(OrderLogEntity orderLogEntity, AccountEntity accountEntity) {
        this.orderLogEntity = orderLogEntity;
        this.accountEntity = accountEntity;
    }

    public OrderLogEntity getOrderLogEntity() {
        return orderLogEntity;
    }

    public void setOrderLogEntity(OrderLogEntity orderLogEntity) {
        this.orderLogEntity = orderLogEntity;
    }

    public AccountEntity getAccountEntity() {
        return accountEntity;
    }

    public void setAccountEntity(AccountEntity accountEntity) {
        this.accountEntity = accountEntity;
    }
}
