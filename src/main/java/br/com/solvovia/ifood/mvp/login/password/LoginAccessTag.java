/*
 * Empty package-private class with no declared fields or methods.
 */
package br.com.solvovia.ifood.mvp.login.password;

class LoginAccessTag {
}
