/*
 * Stand-in for the China Telecom account SDK: the pre-login settings, which the project only loads
 * by name and passes as null.
 */
package cn.com.chinatelecom.account.api;

public class CtSetting {
}
