/*
 * Gson fills accountList from account_list and each entry from user_id and user_name; with no
 * setters the values come only from parsing, and a missing list stays null rather than empty.
 */
package com.welvador.nfunc.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The inn's accounts (user/get_accounts_list_for_app): {account_list: [{user_id, user_name}]}.
 */
public class AccountEntity {
    @SerializedName("account_list")
    private List<AccountListEntity> accountList;

    public List<AccountListEntity> getAccountList() {
        return accountList;
    }

    public static class AccountListEntity {
        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
