/*
 * Static helpers shared by screens for session handling, display formatting and navigation. Login,
 * token, session and certification state live in SharePrefsUtil under fixed keys: getHeaders and
 * the getHeaders* methods read them, checkLogin, returnLogin and checkAuthentic test them, and
 * outLogin resets them along with the in-memory user in MemoryData. The two network helpers send
 * requests through EasyHttp with getHeaders attached, and report server failures through
 * SnackUtil.showToast. getBidDetail also shows a loading dialog, closes it on every callback path,
 * and opens one of several bid detail screens chosen by the bid mode.
 */
package com.evvirio.qyhl.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.bean.Banner;
import com.evvirio.qyhl.bean.BidDetail;
import com.evvirio.qyhl.bean.User;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.view.bidding.BidMoreDetailActivity;
import com.evvirio.qyhl.view.bidding.BidMoreDoubleActivity;
import com.evvirio.qyhl.view.bidding.BidMoreReverseActivity;
import com.evvirio.qyhl.view.bidding.BidMoreVmodelActivity;
import com.evvirio.qyhl.view.bidding.BidOneDetailActivity;
import com.evvirio.qyhl.view.person.setting.JGRealUserAuthenticActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;
import com.evvirio.qyhl.widget.Dialog.DisFocusDialog;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalUtil {

    /**
     * Builds the header set for each EasyHttp call in this class. Any key not yet stored is sent
     * as an empty string, so before login the cookie header is just "JSESSIONID=".
     */
    public static HttpHeaders getHeaders(Context mContext){

        HttpHeaders headers = new HttpHeaders();
        headers.put("Request-By","android");
        // The token, session id and sid are read with the same prefs keys that outLogin resets,
        // except for "sid", which outLogin leaves as it is.
        headers.put("Request-Token",SharePrefsUtil.getInstance(mContext).getString("token",""));
        headers.put("Cookie","JSESSIONID="+SharePrefsUtil.getInstance(mContext).getString("sessionid",""));
        headers.put("Request-Sid",SharePrefsUtil.getInstance(mContext).getString("sid",""));
        headers.put("Request-cv",SystemUtil.getVersionName(mContext));

        return headers;
    }

    /**
     * Returns the same value getHeaders puts in its Cookie header, for callers that set headers by
     * hand.
     */
    public static String getHeadersCookie(Context mContext){

        return "JSESSIONID="+SharePrefsUtil.getInstance(mContext).getString("sessionid","");
    }

    public static String getHeadersToken(Context mContext){

        return SharePrefsUtil.getInstance(mContext).getString("token","");
    }

    public static String getHeadersSid(Context mContext){

        return SharePrefsUtil.getInstance(mContext).getString("sid","");
    }

    /**
     * 根据http或者https，生成对应类型的websocket地址
     * @param url
     * @return
     */
    public static String getSocketURL(String url){

        String webSocket;
        // The ws or wss scheme is chosen from the first five characters of url. A url shorter
        // than five characters throws StringIndexOutOfBoundsException.
        if(url.substring(0,5).equals("https")){
            webSocket = "wss://"+url.substring(8)+ GlobalContants.WEBSOCKETURL;
        }else{
            webSocket = "ws://"+url.substring(7)+ GlobalContants.WEBSOCKETURL;
        }
        return  webSocket;
    }

    /**
     * 计算(zgj-qpj)/qpj的百分比
     * @param qpjStr
     * @param zgjStr
     */
    public static String snsyYJL(String qpjStr,String zgjStr)
    {
        // The BigDecimal constructor throws NumberFormatException when either string is not a
        // number, and NullPointerException when either is null.
        BigDecimal qpj=new BigDecimal(qpjStr);
        BigDecimal zgj=new BigDecimal(zgjStr);

        BigDecimal fz=zgj.subtract(qpj);
        // The division is done in double, so a zero qpj gives Infinity or NaN here instead of an
        // exception. For example, qpj "100" and zgj "125" give 25 / 100 * 100 = 25.0, which is
        // then passed through TextUtil.formatDouble.
        String abc=TextUtil.formatDouble(String.valueOf(fz.doubleValue()/qpj.doubleValue()*100));
        // The zero-zgj check runs first, so qpj 0 with zgj 0 returns "0.00%" rather than "--".
        if (zgj.doubleValue()==0||"NaN".equals(abc)){
            return "0.00%";
        }else{
            // This branch is reached only when zgj is not zero, so a zero qpj here means a
            // division by zero; it is shown as "--".
            if (qpj.doubleValue()==0){
                return "--";
            }else{
                return abc+"%";
            }
        }
    }

    /**
     * 获取资源颜色
     * @param mContext
     * @param colorID
     * @return
     */
    public static int getResColor(Context mContext,int colorID){

        return mContext.getResources().getColor(colorID);
    }

    /**
     * 判断是否为登录状态
     * @param mContext
     * @return
     */
    public static boolean checkLogin(Context mContext){

        return SharePrefsUtil.getInstance(mContext).getBoolean("islogin",false);
    }

    /**
     * 判断是否登录
     * @param mContext
     * @param income
     * @return
     */
    public static boolean returnLogin(Context mContext,int income){

        // Besides testing the flag, this opens the login screen when the user is not logged in,
        // passing income through to LoginActivity.start.
        boolean usable = true;
        if(SharePrefsUtil.getInstance(mContext).getBoolean("islogin",false)){
            usable = true;
        }else{
            usable = false;
            LoginActivity.start(mContext,income);
        }
        return usable;
    }

    /**
     * 判断是否认证
     * @param mContext
     * @return
     */
    public static boolean checkAuthentic(final Context mContext){

        boolean usable = true;
        // The method returns false as soon as the dialog is shown. What the user picks in the
        // dialog never changes the return value, so callers must stop the guarded action on false.
        if(SharePrefsUtil.getInstance(mContext).getBoolean("remmenber_cert",false)){
            usable = true;

        }else{
            usable = false;
            DisFocusDialog.Builder builder = new DisFocusDialog.Builder(mContext);
            builder.setTitle("温馨提示");
            builder.setContent("您还未实名认证，是否现在实名认证？");
            builder.setSingleButton("确定",new CustomDialogInterface.OnClickListenter() {
                @Override
                public void onClick(View v) {

                    // FID_JGBZ picks the certification screen: "0" opens RealUserAuthenticActivity
                    // and "1" opens JGRealUserAuthenticActivity. Any other value, including the ""
                    // that outLogin stores, only closes the dialog.
                    if("0".equals(SharePrefsUtil.getInstance(mContext).getString("FID_JGBZ",""))){
                        Intent intent = new Intent(mContext,RealUserAuthenticActivity.class);
                        mContext.startActivity(intent);
                    }else if("1".equals(SharePrefsUtil.getInstance(mContext).getString("FID_JGBZ",""))){
                        Intent intent = new Intent(mContext,JGRealUserAuthenticActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            builder.setCancelButton("取消", new CustomDialogInterface.OnClickListenter() {
                @Override
                public void onClick(View v) {

                }
            });
            DisFocusDialog dialog =builder.create();
            dialog.show();
        }
        return usable;
    }

    /**
     * 设置空数据状态
     * @param view
     * @param swipeToLoadLayout
     * @param list
     */
    public static void setNullData(LinearLayout view, SwipeToLoadLayout swipeToLoadLayout,int list){

        // list is an item count, not a list. A count of 0 or less shows the empty-data view and
        // hides the list container.
        if(list>0){
            view.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置空数据状态
     * @param view
     * @param swipeToLoadLayout
     * @param list
     */
    public static void setNullDataMem(LinearLayout view, RecyclerView swipeToLoadLayout, int list){

        if(list>0){
            view.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 添加图标样式
     * @param mContext
     * @param view
     * @param mipmap
     */
    public static void addDesc(Context mContext,TextView view,int mipmap){
        Drawable drawable1 = mContext.getResources().getDrawable(mipmap);
        // setCompoundDrawables draws a drawable only within the bounds set on it, so the 40x40
        // pixel bounds fix the icon size. The padding is 10 pixels between the icon and the text.
        drawable1.setBounds(0, 0, 40, 40);
        view.setCompoundDrawables(drawable1, null, null, null);
        view.setCompoundDrawablePadding(10);
    }

    public static void addBidDesc(Context mContext,TextView view,int mipmap){
        Drawable drawable1 = mContext.getResources().getDrawable(mipmap);
        // Same as addDesc, but with a smaller 30x30 pixel icon.
        drawable1.setBounds(0, 0, 30, 30);
        view.setCompoundDrawables(drawable1, null, null, null);
        view.setCompoundDrawablePadding(10);
    }

    /**
     * 跳转下载app
     * @param mContext
     * @param url
     */
    public static void getDownload(Context mContext,String url){

        Uri uri = Uri.parse(url);
        Intent download = new Intent(Intent.ACTION_VIEW,uri);
        // There is no catch here, so if no app can handle the URL, ActivityNotFoundException
        // reaches the caller.
        mContext.startActivity(download);
    }

    /**
     * 调用系统浏览器打开链接
     */
    public static void onLoadWeb(Context mContext, String url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, the exception is only logged and nothing is shown to
            // the user.
            e.printStackTrace();
        }
    }

    /**
     * 处理banner数据
     * @param list
     * @return
     */
    public static List<String> getBanner(List<Banner> list){

        List<String> banners = new ArrayList<>();
        // A null or empty list gives a one-item list holding the default image. Otherwise each
        // banner URL is prefixed with HOST, in the same order.
        if (list == null || list.size() == 0) {
            banners.add(GlobalContants.HOST + "/res/prj/images/xmjs/xmjs_default_img.jpg");
        } else {
            for(Banner banner : list){
                banners.add(GlobalContants.HOST+banner.getURL());
            }
        }
        return  banners;
    }

    /**
     * 处理详情图数据
     * @param list
     * @return
     */
    public static List<String> getDetailimg(String list){

        List<String> banners = new ArrayList<>();
        if (list != null) {
            // The paths are comma-separated and each is prefixed with HOST. For example,
            // "a.jpg,b.jpg" gives two entries.
            String [] rec = list.split(",");
            for(String banner : rec){
                banners.add(GlobalContants.HOST+banner);
            }
        } else {
            banners.add(GlobalContants.HOST + "/res/prj/images/xmjs/xmjs_default_img.jpg");
        }
        return  banners;
    }

    /**
     * 登出清空user内容
     * @param mContext
     */
    public static void outLogin(Context mContext){

        // The shared user is replaced with a new User whose fields are null and whose login flag
        // is false. Callers that already hold the old User object keep its values.
        User user  = new User();
        user.setKhh(null);
        user.setSessionId(null);
        user.setKhxm(null);
        user.setYyb(null);
        user.setUsername(null);
        user.setKhqz(null);
        user.setFID_MOBILE(null);
        user.setFID_JGBZ(null);
        user.setLogin(false);

        MemoryData.getInstance().setUser(user);

        // After this, checkLogin returns false and checkAuthentic shows its dialog again. Later
        // requests send an empty token and session id, but the stored "sid" is still sent.
        SharePrefsUtil.getInstance(mContext).putBoolean("islogin",false);
        SharePrefsUtil.getInstance(mContext).putString("sessionid","");
        SharePrefsUtil.getInstance(mContext).putString("token","");
        SharePrefsUtil.getInstance(mContext).putString("username","");
        SharePrefsUtil.getInstance(mContext).putString("khqc","");
        SharePrefsUtil.getInstance(mContext).putString("AvatarURL","");
        SharePrefsUtil.getInstance(mContext).putString("FID_JGBZ","");
        SharePrefsUtil.getInstance(mContext).putString("khh","");
        SharePrefsUtil.getInstance(mContext).putString("khxm","");
        SharePrefsUtil.getInstance(mContext).putString("USERID","");
        SharePrefsUtil.getInstance(mContext).putBoolean("remmenber_cert",false);
        SharePrefsUtil.getInstance(mContext).putBoolean("remmenber_email",false);
        SharePrefsUtil.getInstance(mContext).putString("remmenber_zjbh","");
        SharePrefsUtil.getInstance(mContext).putString("remmenber_yxdz","");
        SharePrefsUtil.getInstance(mContext).putString("remmenber_name","");
        SharePrefsUtil.getInstance(mContext).putString("remmenber_mobile","");
        SharePrefsUtil.getInstance(mContext).putString("remmenber_mc","");
        SharePrefsUtil.getInstance(mContext).putString("remmenber_zjlbmc","");
    }

    /**
     * 添加足迹
     * @param context
     * @param xmid
     * @param xxly
     */
    public static void addFootPrint(final Context context, String xmid, String xxly){

        // Nothing is sent when the user is not logged in.
        if(checkLogin(context)){
            EasyHttp.post("/service/psncenter/footprint/add_footprint")
                    .headers(getHeaders(context))
                    .params("xmid",xmid)
                    .params("xxly",xxly)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String response){

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A failed result is shown through SnackUtil.showToast, which
                                // opens the login screen instead when the message is the
                                // login-timeout text. Success needs no action.
                                if(!jsonObject.getBoolean("success")){
                                    SnackUtil.showToast(context,jsonObject.getString("msg"));
                                }
                            } catch(JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Network and HTTP errors are ignored.
                        @Override
                        public void onError(ApiException e){

                        }
                    });
        }
    }

    /**
     * 计算最低委托价
     * @param jyms
     * @param value1
     * @param value2
     * @return
     */
    public static String getZDWTJ(String jyms,String value1,String value2){

        String prices;
        // Modes "4" and "6" are computed with getReverseZJE; every other mode, including null,
        // uses getZJE.
        if("4".equals(jyms) || "6".equals(jyms))
        {
            prices=BigDecimalUtil.getReverseZJE(value1,value2);
        }else{
            prices=BigDecimalUtil.getZJE(value1,value2);
        }
        return prices;
    }

    /**
     * 根据竞价id获取详情，并按竞价模式打开对应详情页
     * @param keyid  竞价id
     */
    public static void getBidDetail(String keyid, final Context mContext) {

        // The dialog is shown before the request starts, and both callbacks dismiss it.
        final MProgressDialog mProgressDialog = SnackUtil.showLoading(mContext);
        EasyHttp.post("/service/s/bid/jjdt/app_detail")
                .headers(getHeaders(mContext))
                .params("id",keyid)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response){

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if(!jsonObject.getBoolean("success")){
                                SnackUtil.showToast(mContext,jsonObject.getString("msg"));

                            }else{
                                // "object" is read as a string and parsed again, so the response
                                // may carry it either as a nested JSON object or as a JSON string.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                Gson gson = new Gson();
                                BidDetail bidDetail = gson.fromJson(json.getString("detail"), new TypeToken<BidDetail>(){}.getType());

                                // Modes "1", "3" and "12" open BidMoreDetailActivity; "2" and "4"
                                // both open BidOneDetailActivity; "6", "7" and "8" each open their
                                // own screen. Any other mode opens nothing and gives no message. A
                                // missing "detail" throws JSONException, which is only logged.
                                if("1".equals(bidDetail.getJJMS()) || "3".equals(bidDetail.getJJMS()) || "12".equals(bidDetail.getJJMS())){

                                    BidMoreDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("2".equals(bidDetail.getJJMS())){

                                    BidOneDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("4".equals(bidDetail.getJJMS())){

                                    BidOneDetailActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("6".equals(bidDetail.getJJMS())){

                                    BidMoreReverseActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("7".equals(bidDetail.getJJMS())){

                                    BidMoreVmodelActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }else if("8".equals(bidDetail.getJJMS())){

                                    BidMoreDoubleActivity.start(mContext,bidDetail.getID(),bidDetail);
                                }
                            }
                        } catch(JSONException e) {
                            e.printStackTrace();
                        }finally {
                            // The finally block closes the dialog on every success path, including
                            // a failed result and a JSON parse error.
                            mProgressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onError(ApiException e){
                        mProgressDialog.dismiss();
                    }
                });
    }
}
