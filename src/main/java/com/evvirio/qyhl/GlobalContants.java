/*
 * Holds the app's shared constants: server endpoint paths, page URLs, two filter lists, an int and
 * local storage directories. HOST is read once from the "qyhl.host" system property when the class
 * initializes, falling back to the built-in address. Every HOST-prefixed constant is built at that
 * same moment, so setting the property afterwards changes none of them. Constants without HOST are
 * bare paths starting with "/", which only become usable URLs once some host is put in front. The
 * public static non-final fields are mutable state shared by all code in the process.
 */
package com.evvirio.qyhl;

import android.os.Environment;

import com.evvirio.qyhl.bean.MarketFilter;

import java.util.ArrayList;

/**
 * All members are static; marketfilter and bidlistfilter start as null, so any reader must handle
 * null until a list has been assigned.
 */
public class GlobalContants {

    /**
     公共
     */
    //服务器地址
     public static final String HOST = System.getProperty("qyhl.host", "https://landmarket.example");


    //总数据筛选项
    public static ArrayList<MarketFilter> marketfilter = null;

    //招投标列表筛选项
     public static ArrayList<MarketFilter> bidlistfilter = null;




    /**
     * 角标
     */
    public static int SUB = 3;

    /**
     * A bare path with no host, unlike TABDETAILBID and the other HOST-prefixed entries further
     * down.
     */
    public static final String HOTMOBILE = "/UIConfig/readProps";

    //获取招标首页模块
    public static final String HOMEMEUN = "/service/s/appIndex/app_index";

    public static final String YYGP = "/service/zzkg/prj/app_ygp";

    public static final String ZSGP = "/service/zzkg/prj/app_zsxm";

    //挂牌详情弹窗
    public static final String TABDETAILBID = HOST + "/page/s/bid/jjdt/wap_tab_content?TAB=";

    //挂牌截图分享
    public static final String ZPSHAREURL = HOST + "/page/s/bid/jjdt/wap_detail_share?button=1&mobId=123&id=";
     //城镇化
    public static final String CGQSHAREURL = HOST + "/page/cgq/share/detail?button=1&mobId=123&id=";

    //地政类
    public static final String SWZCSHAREURL = HOST + "/page/dzsw/share/detail?button=1&mobId=123&id=";


    //登录和登出
    public static final String LOGIN = HOST + "/service/appCheckLogin";

    /**
     * LOGIN above already contains HOST but this logout path does not, so the two need different
     * handling before a request is made.
     */
    public static final String APPLOGOUT = "/service/appLogout";

    //验证是否是同一个设备
    public static final String SNSYSESSION = "/service/tokenLogin";

    public static final String SNSY_BIDDINGROOM = "/service/s/bid/jjdt/bidInfoList";

    //协议?code=01 个人注册 code=02 机构注册
    public static final String XYCODE = HOST + "/page/s/agreement/index_app?code=";



    /**
     * 个人注册
     */
    //校验用户名
    public static final String REGISTER_USER = "/service/s/register/validateUsername";

    //验证码 短信登录和个人注册
    public static final String REGISTER_VCODE = "/service/s/register/appSendVcode";

    //注册第一步验证手机号
    public static final String REGISTER_PHONE = "/service/s/register/validateMobilePhone";

    //注册
    public static final String REGISTER = "/service/s/register/appPersonal";



    /**
     * 机构注册
     */
    //验证码
    public static final String JGREGISTER_VCODE = "/service/s/register/appSendVcodeJg";

    public static final String JGREGISTER = "/service/s/register/appOrganization";


    /**
     * 忘记登陆密码个人
     */
    //第一步
    public static final String LOSTPWD_STRP1 = "/service/forgetpwd/app_step1_new";

    //验证码
    public static final String LOSTPWD_VCODE = "/service/forgetpwd/app_sendVcode";

    //第二步
    public static final String LOSTPWD_STRP2 = "/service/forgetpwd/app_step2";

    //第三步
    public static final String LOSTPWD_SETINFO = "/service/forgetpwd/setUserInfo";

    //重置交易密码
    public static final String CZALTERDEAL = HOST + "/service/forgetTranPwd/resetJyPWD";

    /**
     * A full URL like CZALTERDEAL, fixed to whatever HOST held at class initialization.
     */
    public static final String CZSENDDEAL = HOST + "/service/forgetTranPwd/sendVcode";







    /**
     * 招投标
     */

    //筛选列表页
    public static final String ZTLIST = "/service/s/bid/zt/app_list";

    //筛选tab页
    public static final String FITLTERLIST = "/service/s/bid/zt/listParam";

    public static final String XMJSISFOUCS = "/service/xmjs/prj/app_detail";



    /**
     * 竞价大厅
     */
    public static final String BIDTOPICLIST = "/service/s/bid/zc_prjs/app_index";


    //详情弹窗地址
    public static final String BIDSYSNDETAIL = "/service/s/bid/jjdt/bidInfo";
    //获取竞价大厅筛选器
    public static final String BIDLISTFILTERS = "/service/s/bid/jjdt/listParam";

    //首页刷新+搜索
    public static final String BIDLIST = "/service/s/bid/jjdt/app_search_li";

    /**
     * Sits under the same /service/s/bid/jjdt/ prefix as BIDLIST and BIDDETAIL.
     */
    public static final String BIDQY = "/service/s/bid/jjdt/addWq";

    //竞价详情
    public static final String BIDDETAIL = "/service/s/bid/jjdt/app_detail";

    //关注
    public static final String BIDFOCUS = "/service/s/bid/jjdt/focus";

    //委托
    public static final String BIDENTRUST = "/service/s/bid/jjdt/app_wtList";

    //提交委托校验保证金
    public static final String CHECKBZJ = "/service/s/bid/jjdt/app_checkBj";

    //提交委托
    public static final String SUBMITBID = "/service/s/bid/jjdt/submitWt";

    /**
     * Bare path in the same jjdt group as SUBMITBID.
     */
    public static final String SUBFEE = "/service/s/bid/jjdt/bidClearFee";





    /**
     * 购地统计
     */

    //关注
    public static final String DZSWFOCUS = "/service/dzsw/prj/focus";

    public static final String YPLXQ = "/service/cgq/prj/app_ypl_detail";

    public static final String ZSPLXQ = "/service/cgq/prj/app_zspl_detail";





    /**
     * 联盟
     */

    public static final String MEMBERWAP = HOST + "/page/lmhy/prj/wap_desc?bm=";

    //联盟详情
    public static final String MEMBERDETAIL = "/service/lmhy/prj/app_detail";

    /**
     * The id is appended straight after "?id=", e.g. DEALDETAIL + "42" gives HOST +
     * "/page/lmhy/deal/wap_deal_detail?id=42"; nothing encodes the appended text.
     */
    public static final String DEALDETAIL = HOST + "/page/lmhy/deal/wap_deal_detail?id=";

    /**
     * Same pattern as DEALDETAIL: whatever is concatenated becomes the id query value as-is, so it
     * must already be URL-safe.
     */
    public static final String RESULTDETAIL = HOST + "/page/lmhy/deal/wap_result_detail?id=";

    //联盟列表
    public static final String MEMBERLIST = "/service/lmhy/prj/app_list";



    public static final String NOTICELIST = "/service/lmhy/deal/app_deal_list";



    /**
     * 地政市网
     */


    //关注
    public static final String XMJSFOCUS = "/service/xmjs/prj/focus";

    public static final String DZSWYPL = "/service/dzsw/prj/app_ypl_detail";

    public static final String DZSWZSPL = "/service/dzsw/prj/app_zspl_detail";

    //筛选
    public static final String FITLERMARKET = "/service/xmjs/prj/list_param";


    //详情tab页
    public static final String DZSWTAB = HOST + "/page/dzsw/prj/detail_tab?id=";

    /**
     * Ends in "?id=", so a value appended here becomes the id parameter of the detail_wybm page.
     */
    public static final String DZSWWYBM = HOST + "/page/dzsw/prj/detail_wybm?id=";

    public static final String DZSWCNH = HOST + "/page/dzsw/prj/wap_zrfcn?id=";

    //列表
    public static final String XMJSLIST = "/service/xmjs/prj/app_list";





    /**
     * 关注
     */
    public static final String PROFOCUS = "/service/cgq/prj/focusCqzr";
    public static final String ADDFOCUS = "/service/zzkg/prj/focusZzxm";

    /**
     * The fixed button and mobId parameters come first and id is last, so concatenating a value
     * fills id; any further text starting with "&" would add more parameters after it.
     */
    public static final String ADDSHAREURL = HOST + "/page/s/share/detail_fx?button=1&mobId=123&id=";


    /**
     * 用户信息
     */
    public static final String SENDLOGIN = HOST + "/service/psncenter/pwdManage/modifyLoginPwd/appSendVcode";

    public static final String SENDDEAL = HOST +"/service/psncenter/pwdManage/modifyTranPwd/appSendVcode";

    /**
     * Full URL; the login-password send and modify pair (SENDLOGIN, ALTERLOGIN) mirror the
     * transaction-password pair (SENDDEAL, ALTERDEAL).
     */
    public static final String ALTERLOGIN = HOST + "/service/psncenter/pwdManage/modifyLoginPwd/appModify";

    public static final String ALTERDEAL = HOST + "/service/psncenter/pwdManage/modifyTranPwd/appModify";

    /**
     * PROVINCE, CITY and SEC share the psncenter/kh prefix and, unlike most service entries,
     * already include HOST.
     */
    public static final String PROVINCE = HOST + "/service/psncenter/kh/queryProvince";

    public static final String CITY = HOST + "/service/psncenter/kh/queryCity";

    public static final String SEC = HOST + "/service/psncenter/kh/querySec";


    //绑定手机号
    public static final String SENDPHONE = HOST + "/service/psncenter/grzl/sendVcode";
    //绑定手机号下一步
    public static final String ALTERPHONE = HOST + "/service/psncenter/grzl/appMobilePhoneSubmit";

    //邮箱
    public static final String SAVEEMAIL = HOST + "/service/psncenter/grzl/saveEmail";


    //上传头像
    public static final String UPLOADING = HOST + "/service/psncenter/grzl/appUploadPhotoSubmit";

    //获取头像路径
    public static final String GET_PORTRAIT = HOST + "/LbFiles?type=tx&id=";

    //安全中心
    public static final String SAFECENTER = HOST + "/service/psncenter/aqzx/appIndex";

    //实名验证码
    public static final String REALCODE = HOST + "/service/psncenter/kh/appSendVcode";

    //个人实名
    public static final String REALNAME = HOST + "/service/psncenter/kh/appKh";


    //机构实名校验
    public static final String JGCHECK = HOST + "/service/psncenter/kh/appOrgKhCheck";


    //机构实名
    public static final String JGREALNAME = HOST + "/service/psncenter/kh/appOrgKh";


    /**
     * 消息
     */
    public static final String INBOXLIST = "/service/psncenter/message/list";

    //删除消息
    public static final String MSGDELTE = "/service/psncenter/message/delete";



    /**
     * 升级
     */
    //升级
    public static final String CHECKUPDATE = "/app/version/checkAndroid";

    /**
     * 个人中心
     **/

    public static final String GET_BIDFOOTMARKET = "/service/psncenter/footprint/fp_xmjs";

    /**
     * Bare path beside GET_BIDFOOTMARKET; both sit under psncenter/footprint with the add and
     * delete entries below.
     */
    public static final String GET_BIDFOOTBID = "/service/psncenter/footprint/fp_jjdt";

    //添加足迹
    public static final String GET_ADDFOOTPRINT = "/service/psncenter/footprint/add_footprint";

    //删除足迹
    public static final String GET_DELETEFOOTPRINT = "/service/psncenter/footprint/delete_footprint";

    //我的竞价会
    public static final String GET_BIDDINGROOM = "/service/psncenter/wdjj/app_wdjj_li";

    public static final String GET_JJJGURL = "/service/psncenter/wdjj/getJJJGURL";

    //钱包保证金账户明细
    public static final String GET_WALLETBOND = "/service/psncenter/wdzc/app_bzjqb";

    //我的包保证金
    public static final String GET_PACKBOND = "/service/psncenter/wdzc/app_wdbzj";

    //我的项目保证金
    public static final String GET_PROBOND = "/service/psncenter/wdzc/app_xmbzj";

    public static final String GET_QUICKBID = "/service/psncenter/ksbj/app_wdgz";

    /**
     * Lives under /service/s/bid/jjdt/ rather than the psncenter prefix the neighbouring GET_
     * entries use.
     */
    public static final String GET_BIDQUICK = "/service/s/bid/jjdt/validateBid";

    //我的关注项目
    public static final String XMJSMYFOCUS = "service/psncenter/wdgz/app_wdgz";

    //取消关注
    public static final String DISSFOCUS = "/service/psncenter/wdgz/cancelFocusPrj";

    //服务协议
    //个人
    public static final String ZXGRXY = "/service/psncenter/kh/gr_fwxy";

    //机构
    public static final String ZXJGXY = "/service/psncenter/kh/jg_fwxy";

    /**
     * Bare path under psncenter/ksbj, the same prefix as GET_QUICKBID.
     */
    public static final String GET_NOWBIDDING = "/service/psncenter/ksbj/app_bjz";

    /**
     * 注册协议 个人
     */
    public static final String GRXY = "/service/s/register/grXy";

    /**
     * 注册协议 机构
     */
    public static final String JGXY = "/service/s/register/jgXy";



    /**
     * 网址
     */
    public static final String XMJSSHAREURL = HOST + "/xmjs/prj/wap/detail/";



    /**
     * Evaluated through Environment during class initialization, which runs on the first use of a
     * non-constant member such as HOST or marketfilter; the value then stays fixed for the
     * process.
     */
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * Ends with "/", so a file name can be appended directly.
     */
    public static final String CONST_DIR_CACHE = SD_PATH + "/apex/bjhlClient/";

    /**
     * A subdirectory of CONST_DIR_CACHE, but it repeats the literal instead of building on that
     * constant, so editing one path leaves the other as it was.
     */
    public static final String DOWNLOAD_DIR = SD_PATH + "/apex/bjhlClient/download/";


    /**
     * Not final, so any code can reassign it at runtime; it has no host and ends with "/", ready
     * for a segment to be appended.
     */
    public static String WEBSOCKETURL = "/websocket/bidInfoServer/";
}
