/*
 * Keeps the server's base address and the relative endpoint paths; no path has a leading slash, so
 * appending one to baseUrl, which ends in a slash, gives the full request address.
 */
package com.no.fan.nao.entity;

public class ApiConfig {
    public static final String baseUrl = "https://203.0.113.10/m/";

    //    登录注册
    public static final String login = "api/dologin";
    public static final String register = "api/doRegister";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    //    修改密码
    public static final String modifyPw = "api/updatePsw";

    //    删除账号
    public static final String delAccount = "api/delAccount";

    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";

    public static final String modifyVip = "api/updateVip";
}
