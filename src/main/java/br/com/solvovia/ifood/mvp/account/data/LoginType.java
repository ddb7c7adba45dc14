/*
 * Login methods, sent and stored by constant name in AccountDataSourceImpl.
 */
package br.com.solvovia.ifood.mvp.account.data;

public enum LoginType {
    LOGIN,
    LOGIN_FACEBOOK,
    LOGIN_ACCOUNTKIT_PHONE,
    LOGIN_REGISTER,
    LOGIN_FACEBOOK_REGISTER,
    LOGIN_ACCOUNTKIT_PHONE_REGISTER;
}
