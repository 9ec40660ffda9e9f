/*
 * Holds fixed strings for the network layer as public static constants: two base URLs, a bare host
 * and a shorter host prefix, a scheme name for H5 pages, an API key in name=value form, and
 * relative paths for endpoints and H5 pages. There is no state or behaviour. Callers read the
 * constants directly. Some paths begin with a slash and others do not, so the code that joins them
 * to a base decides how the separators meet.
 */
package com.welvador.http;

public class UrlManage {

    public static final String api_host = "https://vip.innapp.example/Apiv7/";
    public static final String h5host = "https://v.innapp.example/H5v1/";

    public static final String host = "v.innapp.example";//不含"/"的域名
    public static final String host_whitelist = "v.innapp";//域名白名单

    public static final String h5Schema = "yzg";//H5使用的schema

    public static final String api_key = "key=API_KEY_PLACEHOLDER";


    /**
     * api的url
     */
    //获取启动页广告
    public static final String getstartpageadv = "/User/getstartpageadv";
    //获取酒店列表
    public static final String apiurl_gethotellist = "/User/getHotelList";
    //通知
    public static final String apiurl_notice = "Notice/index";
    //预订页面
    public static final String h5url_book = "/H5/Book/index";
    //当前房间情况
    public static final String apiurl_reportindex = "/Report/index";
    //房型数据统计
    public static final String apiurl_getreportroom = "/Report/getreportroom";
    //渠道统计数据
    public static final String apiurl_getreportchannel = "/Report/getreportchannel";
    //账户收入统计
    public static final String apiurl_getreportincome = "/Report/getreportincome";
    //客人列表
    public static final String apiurl_getcrmcontact = "/Crm/getguestlist";
    //更多功能
    public static final String h5url_morefunctions = "Other/index";
    //账户流水
    public static final String h5url_account = "Account/index";
    //房型设置
    public static final String h5url_innsettings = "Roomtype/index";
    public static final String h5url_wkz = "Wkz/index";
    //ota连接管理
    public static final String h5url_ota = "Ota/index";
    //来电显示
    public static final String apirurl_callshow = "/Crm/callShow";

    /**
     * H5的url.
     */
    //账号激活
    public static final String h5url_active = "login/index";
}
