/*
 * Collects relative request paths for the app's server API and full URLs for its web pages. API
 * paths join a prefix, either api/app/ or api/, to an endpoint path and carry no host. Web page
 * URLs are built by prepending getH5Url when the class loads. getResUrl builds column resource
 * paths under headline/column/.
 */
package com.zalderix.carbon_android;

/**
 * Holds only static constants and helpers. The class is final, and all constants are public.
 */
public final class Servers {
    /**
     * Prefix for most app endpoints. For example, URL_EA_LIST resolves to
     * api/app/market/core/selectEAList.
     */
    public static final String URL_PREFIX = "api/app/";
    /**
     * getResUrl inserts this segment after URL_PREFIX to form column resource paths.
     */
    public static final String URL_COLUMN_PREFIX = "headline/column/";
    /**
     * Shorter prefix, without the app segment, used by the login, user, dictionary and report
     * endpoints. For example, URL_LOGIN resolves to api/auth/login.
     */
    public static final String URL_API_PREFIX = "api/";

    /**
     * Login and fetching the logged-in user sit under api/auth/, unlike most endpoints here, which
     * sit under api/app/.
     */
    public static final String URL_LOGIN = URL_API_PREFIX + "auth/login";
    /**
     * The path contains an unauth segment, as URL_DICT does.
     */
    public static final String URL_PHONE_CODE = URL_PREFIX + "unauth/sendSms";
    /**
     * Shares the market/core/ path under URL_PREFIX with URL_CCER_LIST and the market overview
     * constants below.
     */
    public static final String URL_EA_LIST = URL_PREFIX + "market/core/selectEAList";
    public static final String URL_CCER_LIST = URL_PREFIX + "market/core/selectCCERList";
    /**
     * Combines URL_API_PREFIX with auth/getUser, so it resolves to api/auth/getUser.
     */
    public static final String URL_LOGIN_INFO_USER = URL_API_PREFIX + "auth/getUser";
    /**
     * Resolves to api/sys/unauth/dict.
     */
    public static final String URL_DICT = URL_API_PREFIX + "sys/unauth/dict";
    /**
     * Static initializers call getH5Url when the class loads, so the host is fixed for the life of
     * the process. Calling a static method here works because getH5Url reads no static field of
     * this class. The URL ends in login= with nothing after it.
     */
    public static final String URL_CARBON_NO_LOGIN_H5 = getH5Url() + "merchants?login=";
    /**
     * 行情资讯 头部
     */
    public static final String URL_CARBON_HQ_HEAD = URL_PREFIX + "market/core/generalList";
    /**
     * 行情资讯 统计列表
     */
    public static final String URL_CARBON_MARKET_LIST_STATISTICAL = URL_PREFIX + "market/core/list";
    /**
     * @see #URL_CARBON_MARKET_LIST_STATISTICAL
     */
    public static final String URL_HQ2 = URL_PREFIX + "market/core/generalList";
    /**
     * 修改用户信息
     */
    public static final String URL_MODIFY_INFO = URL_PREFIX + "user/update/userInfo";
    /**
     * 上传头像图片
     */
    public static final String URL_UPLOAD_IMG = URL_PREFIX + "user/upload/headIcon";
    /**
     * 搜索公司下拉列表。
     */
    public static final String URL_SEARCH_COMPANY = URL_PREFIX + "office/list/company";
    /**
     * 申请公司，未选择的公司
     */
    public static final String URL_OFFICE_APPLY = URL_PREFIX + "office/apply";
    /**
     * 申请公司，已选择的公司
     */
    public static final String URL_USER_APPLY = URL_PREFIX + "office/user/apply";
    /**
     * 我的申请
     */
    public static final String URL_APPLY_LIST = URL_PREFIX + "office/list/apply";

    //资讯
    /**
     * 已订阅列表
     */
    public static final String URL_COLUMN_LIST = URL_PREFIX + "headline/listUserColumn";
    /**
     * 修改已订阅栏目
     */
    public static final String URL_COLUMN_MODIFY = URL_PREFIX + "headline/modifyUserColumn";
    /**
     * 加载全部栏目
     */
    public static final String URL_COLUMN_MORE = URL_PREFIX + "headline/listMoreColumn";
    /**
     * 资讯详情
     */
    public static final String URL_MESSAGE_DETAIL = URL_PREFIX + "headline/article/detail";
    /**
     * 获取关注列表
     */
    public static final String URL_ATTENTION_LIST = URL_PREFIX + "headline/follow/list";
    /**
     * 关注
     */
    public static final String URL_ATTENTION_ADD = URL_PREFIX + "headline/attention/add";
    /**
     * 获取已点赞列表
     */
    public static final String URL_LIKE_LIST = URL_PREFIX + "headline/like/list";
    /**
     * 点赞
     */
    public static final String URL_LIKE = URL_PREFIX + "headline/like/add";
    /**
     * 收藏
     */
    public static final String URL_COLLECT = URL_PREFIX + "headline/collect/add";
    /**
     * 获取已收藏列表
     */
    public static final String URL_COLLECT_LIST = URL_PREFIX + "headline/collect/list";
    /**
     * 获取收藏和点赞状态
     */
    public static final String URL_COLLECT_LIKE = URL_PREFIX + "headline/collect/hasCollectAndLike";
    /**
     * 获取历史记录列表
     */
    public static final String URL_HISTORY_LIST = URL_PREFIX + "headline/history/list";
    /**
     * 添加历史记录
     */
    public static final String URL_HISTORY_ADD = URL_PREFIX + "headline/history/add";
    /**
     * 提交反馈
     */
    public static final String URL_FEEDBACK = URL_PREFIX + "feed/back/add";
    //碳排放
    /**
     * rmb碳排
     */
    public static final String URL_CARBON_IO_STRENGTH = URL_PREFIX + "optimalCarbon/core/emissionStrength";
    /**
     * 碳统计
     */
    public static final String URL_CARBON_STATISTICS = URL_PREFIX + "optimalCarbon/core/carbonStatistics";
    /**
     * 碳配额
     */
    public static final String URL_CARBON_BALANCE = URL_PREFIX + "optimalCarbon/core/carbonBalance";
    /**
     * 能耗强度
     */
    public static final String URL_CARBON_ENERGY_STRENGTH = URL_PREFIX + "optimalCarbon/core/energyConsumeStrength";
    /**
     * 能耗
     */
    public static final String URL_CARBON_ENERGY_USED = URL_PREFIX + "optimalCarbon/core/energyConsume";
    /**
     * 公司基本信息及碳排慨况
     */
    public static final String URL_CARBON_COMPANY_STATISTICAL = URL_PREFIX + "optimalCarbon/core/annualStat";
    /**
     * 公司各月份基本信息及碳排慨况
     */
    public static final String URL_CARBON_COMPANY_MOON_STATISTICAL = URL_PREFIX + "optimalCarbon/core/monthStat";
    /**
     * 分公司列表
     */
    public static final String URL_CARBON_COMPANY_LIST = URL_PREFIX + "optimalCarbon/core/officeList";
    /**
     * 测试用
     */
    public static final String URL_CARBON_EXAMPLE = URL_PREFIX + "static/appStatisticsDemo.json";
    /**
     * 行情资讯 首页
     */
    public static final String URL_CARBON_H5 = getH5Url() + "ucarbon";
    /**
     * 能耗详情
     */
    public static final String URL_ENERGY_DETAIL = URL_PREFIX + "optimalCarbon/core/energyConsumeByEnergyType";
    /**
     * 碳排分布
     */
    public static final String URL_CARBON_IO_DISTRIBUTION = URL_PREFIX + "optimalCarbon/core/emissionDistribution";
    /**
     * 碳任务（分配率、自愿减排）
     */
    public static final String URL_QUOTA_TABLE = URL_PREFIX + "optimalCarbon/core/quotaTable";
    /**
     * 碳任务（分配率、自愿减排）详情
     */
    public static final String URL_QUOTA_CHART = URL_PREFIX + "optimalCarbon/core/quotaChart";
    /**
     * 碳账单（员工、部门）
     */
    public static final String URL_QUOTA_BILL = URL_PREFIX + "optimalCarbon/core/quotaBill";
    /**
     * 服务H5
     */
    public static final String URL_CLOUD_H5 = getH5Url() + "cloudservice";
    /**
     * 关于H5
     */
    public static final String URL_ABOUT_H5 = getH5Url() + "about/";
    /**
     * Like the other H5 constants, it is the getH5Url host followed by a page path that ends in a
     * slash.
     */
    public static final String URL_REGISTER_H5 = getH5Url() + "registagreement/";
    /**
     * 资讯
     */
    public static final String URL_VIDEO_LIST = URL_PREFIX + "headline/article/next";
    /**
     * 新闻类h5 的详情
     */
    public static final String URL_DETAIL_H5 = getH5Url() + "newsdetail/";
    /**
     * 获取碳报告
     */
    public static final String URL_CARBON_REPORT = URL_API_PREFIX + "sys/dataInput/getReport";

    //法律声明
    public static final String URL_LEGAL_H5 = getH5Url() + "legal/";
    //免责声明
    public static final String URL_DISCLAIMER_H5 = getH5Url() + "disclaimer/";


    /**
     * Returns the host for the web page URLs. Every H5 constant above is built from it at class
     * load.
     */
    public static String getH5Url() {
        String host = "";
        // BuildConfig.DEBUG is a constant fixed by the build type, so a given build always takes
        // the same branch. Here both branches return the same string.
        if (BuildConfig.DEBUG) {
            host = "https://app-host.example/";
        } else {
            host = "https://app-host.example/";
        }
        return host;
    }

    /**
     * 这里不包含栏目id
     *
     * @return 自动补齐后的
     */
    public static String getResUrl(String partUrl) {
        // Only the two prefixes are added, not a column id. For example, getResUrl("list") returns
        // api/app/headline/column/list, and a null argument yields api/app/headline/column/null.
        return URL_PREFIX + URL_COLUMN_PREFIX + partUrl;
    }

    /**
     * Chooses a host by BuildConfig.DEBUG in the same way as getH5Url. Both branches return the
     * same string, so the result does not depend on the build type.
     */
    public static String getAPIUrl() {
        String host = "";
        if (BuildConfig.DEBUG) {
            host = "https://app-host.example/";
        } else {
            host = "https://app-host.example/";
        }
        return host;
    }
}
