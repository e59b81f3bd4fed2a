/*
 * Collects an organisation's registration details, a transaction password of at least six
 * characters and an SMS code, then posts them for real-name verification. onCreate binds the views
 * and starts two requests that share one progress dialog. One request either prefills the form
 * from an earlier submission or jumps straight to the result screen; the other loads the agreement
 * tags. Region, certificate-type and economy-type pickers are separate activities whose picks
 * arrive in onActivityResult and are kept both as label text and as codes. The form is posted only
 * after VerifyVcode passes, and on success the reply becomes a file name and download path for
 * JGSucResultActivity before this screen finishes.
 */
package com.evvirio.qyhl.view.person.setting;

import com.evvirio.qyhl.GlobalContants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.bean.Agreement;
import com.evvirio.qyhl.bean.City;
import com.evvirio.qyhl.bean.Filter;
import com.evvirio.qyhl.bean.Province;
import com.evvirio.qyhl.bean.Sec;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.VerifyUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to actionBar.setData as the ActionBarClickListener, so the bar's left click
 * reaches onLeftClick and closes the screen.
 */
public class JGRealUserAuthenticActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    /**
     * Set to this in onCreate before any request starts; used for toasts, request headers, intents
     * and shared preferences.
     */
    private Context mContext;
    /**
     * Built in initView around the send-code button; its timer is started with the time value the
     * server returns after a code is sent.
     */
    CaptchaUtil captchaUtil;
    /**
     * Trimmed SMS code, reset to null and refilled on each VerifyVcode pass, then posted as the
     * captcha parameter.
     */
    private String mobile_code;
    @BindView(R.id.send_vcode)
    Button send_vcode;
    @BindView(R.id.real_code)
    EditText real_code;

    @BindView(R.id.jjlx)
    RelativeLayout jjlx;
    @BindView(R.id.sex)
    RelativeLayout sex;
    /**
     * Last certificate-type pick; its name fills zj_name and its value becomes mzjlb.
     */
    Filter currFilter;
    /**
     * Last jjlx pick from EconomyTypeActivity; its name fills jjlx_name and its value becomes
     * mjjlx.
     */
    Filter currjjlx;
    @BindView(R.id.et_allname)
    EditText et_allname;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_zczb)
    EditText et_zczb;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_sec)
    TextView tv_sec;
    @BindView(R.id.re_province)
    RelativeLayout re_province;
    @BindView(R.id.re_city)
    RelativeLayout re_city;
    @BindView(R.id.re_sec)
    RelativeLayout re_sec;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    /**
     * Region codes posted as province, city and sec. They start empty and are set either by a
     * picker result or by the prefill in generateData; validation checks the matching labels, not
     * these codes.
     */
    private String mprovince = "";
    private String mcity = "";
    private String msec = "";
    @BindView(R.id.et_lxrxm)
    EditText et_lxrxm;
    @BindView(R.id.et_lxrsj)
    EditText et_lxrsj;
    @BindView(R.id.btn_real)
    Button btn_real;
    @BindView(R.id.et_jyfw)
    EditText et_jyfw;
    /**
     * Codes posted as zjlb and jjlx, set from the picker filters or from the prefill.
     */
    private String mzjlb = "";
    private String mjjlx = "";
    /**
     * Trimmed form values copied in by VerifyVcode; most are reset to null just before their own
     * check, so a failed check leaves them null.
     */
    private String xxdz = "";
    private String jyfw = "";
    private String lxrxm = "";
    private String lxrsj = "";
    private String zczb = "";
    /**
     * Set only from picker results, never from the prefill. currProvince gates selCity and
     * currCity gates selSec, because each picker needs its parent region's code.
     */
    private City currCity;
    private Province currProvince;
    private Sec currSec;
    /**
     * Filled by VerifyVcode; password holds the encoded form of the trimmed transaction password,
     * not the typed text.
     */
    private String realname,idcard,allname,password;
    @BindView(R.id.zj_name)
    TextView zj_name;
    @BindView(R.id.jjlx_name)
    TextView jjlx_name;
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;
    /**
     * Tag list for mFlowLayout. Index 0 is a fixed lead-in entry with an empty code, and the
     * agreements from the server follow it.
     */
    private List<Agreement> fListItems;
    @BindView(R.id.dealpwd)
    EditText dealpwd;
    @BindView(R.id.again_dealpwd)
    EditText again_dealpwd;
    /**
     * Prefix of the download path handed to JGSucResultActivity; the server's code and name are
     * appended to it, as traced in generateReal.
     */
    private String downurl = "/LbFiles/ZS?type=xy_fj&id=";
    MProgressDialog mProgressDialog;

    /**
     * ButterKnife.bind must run before initView, because initView reads the bound views.
     * generateData and generateXy then both show the dialog created in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_jgrealuser);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        generateData();
        generateXy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context){
        Intent construct = new Intent(context,JGRealUserAuthenticActivity.class);
        construct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(construct);
    }

    /**
     * Creates the shared progress dialog and the captcha helper. Both requests started in onCreate
     * depend on these.
     */
    protected void initView() {
        mProgressDialog = SnackUtil.getLoading(this);
        captchaUtil = new CaptchaUtil(send_vcode,this);
        fListItems = new ArrayList<>();
        actionBar.setData("完善资料", R.mipmap.back_img,null,0,null,this);
        // The contact phone is prefilled from the stored "remmenber_mobile" value, or an empty
        // string if that key is absent. The field is disabled, so VerifyVcode copies it without
        // any check.
        et_lxrsj.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_mobile", ""));
        et_lxrsj.setEnabled(false);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is the lead-in text, so it opens nothing. Any other tag opens its
                // agreement page at XYCODE plus the agreement code.
                if (position != 0) {
                    BaseWebActivity.start(mContext, fListItems.get(position).getNAME(), GlobalContants.XYCODE + fListItems.get(position).getCODE());
                }
                return false;
            }
        });
    }

    /**
     * Routes each bound view to its action. The row bound to R.id.sex opens the certificate-type
     * picker through selCard.
     */
    @OnClick({R.id.send_vcode,R.id.sex, R.id.jjlx, R.id.re_province, R.id.re_city, R.id.re_sec, R.id.btn_real})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_vcode:
                generateSend();
                break;
            case R.id.sex:
                selCard();
                break;
            case R.id.jjlx:
                selJJLX();
                break;
            case R.id.re_province:
                selProvince();
                break;
            case R.id.re_city:
                selCity();
                break;
            case R.id.re_sec:
                selSec();
                break;
            case R.id.btn_real:
                btnNext();
                break;
        }
    }

    /**
     * The certificate type picked here comes back through onActivityResult under result code 7.
     */
    private void selCard() {
        Intent intent = new Intent(this, CardTypeActivity.class);
        startActivityForResult(intent, 7);
    }
    private void selJJLX() {
        Intent intent = new Intent(this, EconomyTypeActivity.class);
        startActivityForResult(intent, 8);
    }

    /**
     * Needs a city chosen in this screen first, because the picker is given that city's XZQYDM
     * under the extra "city".
     */
    private void selSec() {
        if (currCity == null) {
            SnackUtil.showToast(this, "请先选择城市");
        } else {
            Intent intent = new Intent(this, UserSecActivity.class);
            intent.putExtra("city", currCity.getXZQYDM());
            startActivityForResult(intent, 3);
        }
    }

    /**
     * A province prefilled by generateData does not set currProvince. The user must still pick a
     * province here before a city can be chosen.
     */
    private void selCity() {
        if (currProvince == null) {
            SnackUtil.showToast(this, "请先选择省份");
        } else {
            Intent intent = new Intent(this, UserCityActivity.class);
            intent.putExtra("provinceId", currProvince.getXZQYDM());
            startActivityForResult(intent, 2);
        }
    }

    private void selProvince() {
        Intent intent = new Intent(this, UserProvinceActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Dispatches on resultCode: 1 province, 3 city, 4 sec, 7 certificate filter, 8 jjlx filter.
     * When data is null, nothing is read and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (resultCode) {
                case 1:
                    currProvince = (Province) data.getSerializableExtra("province");
                    if (currProvince != null) {
                        tv_province.setText("" + currProvince.getXZQYMC());
                        // A new province blanks the city and sec labels. Because VerifyVcode
                        // checks those labels, the user must pick them again.
                        tv_city.setText("");
                        tv_sec.setText("");
                        mprovince = currProvince.getXZQYDM();
                    }
                    break;
                case 3:
                    currCity = (City) data.getSerializableExtra("city");
                    if (currCity != null) {
                        tv_city.setText("" + currCity.getXZQYMC());
                        tv_sec.setText("");
                        mcity = currCity.getXZQYDM();
                    }
                    break;
                case 4:
                    currSec = (Sec) data.getSerializableExtra("sec");
                    if (currSec != null) {
                        tv_sec.setText("" + currSec.getXZQYMC());
                        msec = currSec.getXZQYDM();
                    }
                    break;
                case 7:
                    currFilter = (Filter) data.getSerializableExtra("filter");
                    if (currFilter != null) {
                        zj_name.setText(""+currFilter.getName());
                        mzjlb = currFilter.getValue();
                    }
                    break;
                case 8:
                    currjjlx = (Filter) data.getSerializableExtra("jjlxfilter");
                    if (currjjlx != null) {
                        jjlx_name.setText("" + currjjlx.getName());
                        mjjlx = currjjlx.getValue();
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * The form is posted only when every local check passes; otherwise VerifyVcode has already
     * shown why.
     */
    public void btnNext() {
        if (VerifyVcode()) {
            generateReal();
        }
    }

    /**
     * Runs the checks in screen order and returns false at the first failure, after a toast and
     * usually after focusing the field. Values that passed earlier checks stay stored after a
     * later check fails.
     */
    private boolean VerifyVcode() {

        allname = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_allname.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入企业全称");
            et_allname.requestFocus();
            return false;
        }else {
            allname = et_allname.getText().toString().trim();
        }
        realname = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_realname.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入法定代表人");
            et_realname.requestFocus();
            return false;
        }else {
            realname = et_realname.getText().toString().trim();
        }

        // The picked items are checked through their label text, which a picker result or the
        // prefill sets together with the code.
        if(TextUtils.isEmpty(zj_name.getText().toString().trim())){
            SnackUtil.showToast(mContext, "请选择证件类别");
            return false;
        }

        if(TextUtils.isEmpty(jjlx_name.getText().toString().trim())){
            SnackUtil.showToast(mContext, "请选择经济类型");
            return false;
        }

        if (!VerifyUtil.isNoBlankAndNoNull(et_idcard.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入证件号码");
            et_idcard.requestFocus();
            return false;
        }else {
            idcard = et_idcard.getText().toString().trim();
        }

        zczb = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_zczb.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入注册资本");
            et_zczb.requestFocus();
            return false;
        }else {
            zczb = et_zczb.getText().toString().trim();
        }

        // The region checks also read the labels. A prefilled form passes them even though
        // currProvince and currCity are still null.
        if(TextUtils.isEmpty(tv_province.getText().toString().trim())){
            SnackUtil.showToast(mContext, "请选择居住省份");
            return false;
        }

        if(TextUtils.isEmpty(tv_city.getText().toString().trim())){
            SnackUtil.showToast(mContext, "请选择居住城市");
            return false;
        }

        if(TextUtils.isEmpty(tv_sec.getText().toString().trim())){
            SnackUtil.showToast(mContext, "请选择地区");
            tv_addr.requestFocus();
            return false;
        }

        xxdz = null;
        if (!VerifyUtil.isNoBlankAndNoNull(tv_addr.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入详细地址");
            tv_addr.requestFocus();
            return false;
        }else {
            xxdz = tv_addr.getText().toString().trim();
        }
        jyfw = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_jyfw.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入经营范围");
            et_jyfw.requestFocus();
            return false;
        }else{
            jyfw = et_jyfw.getText().toString().trim();
        }
        lxrxm = null;
        if (!VerifyUtil.isNoBlankAndNoNull(et_lxrxm.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入联系人姓名");
            et_lxrxm.requestFocus();
            return false;
        }else{
            lxrxm = et_lxrxm.getText().toString().trim();
        }

        // Taken without a check, since the field is disabled and holds the stored mobile number.
        lxrsj = et_lxrsj.getText().toString().trim();

        password = null;
        if (!VerifyUtil.isNoBlankAndNoNull(dealpwd.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入交易密码");
            dealpwd.requestFocus();
            return false;
        } else {
            String mima = dealpwd.getText().toString().trim();
            // Only the length is checked. For example, "12345" is rejected, while "123456" and
            // "abcdefg" both pass.
            if (mima.length() < 6) {
                SnackUtil.showToast(mContext, "请输入6位数字交易密码");
                dealpwd.requestFocus();
                return false;
            }
            if (VerifyUtil.isNull(again_dealpwd)) {
                SnackUtil.showToast(mContext, "请再次输入交易密码");
                again_dealpwd.requestFocus();
                return false;
            } else {
                String mimaage = again_dealpwd.getText().toString().trim();
                // An empty branch means the two entries match, so checking goes on. Any difference
                // stops here with a toast.
                if (mima.equals(mimaage)) {
                } else {
                    SnackUtil.showToast(mContext, "两次密码输入不一致");
                    again_dealpwd.requestFocus();
                    return false;
                }
                // Only the encoded bytes of the confirmed password are kept; the plain text is not
                // stored in a field.
                password = new String(Base64.encodeBase64(mima.getBytes()));
            }
            again_dealpwd.requestFocus();
        }
        mobile_code = null;
        if (VerifyUtil.isNull(real_code)) {
            SnackUtil.showToast(mContext, "请输入验证码");
            real_code.requestFocus();
            return false;
        } else {
            mobile_code = real_code.getText().toString().trim();
            real_code.requestFocus();
        }
        return true;
    }

    /**
     * Posts the fields VerifyVcode stored together with the picked codes. The same encoded
     * password is sent as both password and passwordConfirm, since equality was already checked
     * here.
     */
    private void generateReal(){
        mProgressDialog.show();
        EasyHttp.post(GlobalContants.JGREALNAME)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("idCard",idcard)
                .params("name",allname)
                .params("province",mprovince)
                .params("city",mcity)
                .params("password",password)
                .params("passwordConfirm",password)
                .params("captcha",mobile_code)
                .params("address",xxdz)
                .params("sec",msec)
                .params("jjlx",mjjlx)
                .params("zjlb",mzjlb)
                .params("zczb",zczb)
                .params("jyfw",et_jyfw.getText().toString())
                .params("lxrsj",lxrsj)
                .params("lxrxm",lxrxm)
                .params("fddbr",realname)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                Intent intent = new Intent(mContext,JGSucResultActivity.class);
                                // If object is null, empty or the text "[]", the result screen
                                // gets "--" for both NAME and URL.
                                if (jsonObject.isNull("object")||"".equals(jsonObject.getString("object"))||"[]".equals(jsonObject.getString("object"))){
                                    intent.putExtra("NAME","--");
                                    intent.putExtra("URL","--");
                                }else {
                                    String code = jsonObject.getJSONObject("object").getString("code");
                                    String name = jsonObject.getJSONObject("object").getString("name");
                                    // For example, code "A1" and name "xy" give URL
                                    // "/LbFiles/ZS?type=xy_fj&id=A1&fname=xy.docx" and NAME
                                    // "xy.docx".
                                    intent.putExtra("URL",downurl+code+"&fname="+name+".docx");
                                    intent.putExtra("NAME",name+".docx");
                                }
                                startActivity(intent);
                                finish();
                            }
                            // Reached on both reply branches, so the dialog closes after the toast
                            // or after the result screen starts.
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            SnackUtil.showToast(getBaseContext(), e.toString());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Sends no phone number, only the common headers; the reply reports which phone received the
     * code.
     */
    private void generateSend() {
        mProgressDialog.show();
        EasyHttp.post(GlobalContants.REALCODE)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // object arrives as a JSON string and is parsed a second time to
                                // read time and showPhone.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext, "已向" + json.getString("showPhone") + "发送验证码！");
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }


    /**
     * Called by generateData when checkResult is not successful. It opens the result screen from
     * the wts entry of the same response and closes this form.
     */
    public void checkReal(String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
                Intent intent = new Intent(mContext,JGSucResultActivity.class);
                // A wts value that reads as the text "null" yields "--" placeholders. Otherwise
                // the code and name inside wts build the URL the same way generateReal does.
                if ("null".equals(jsonObject.getString("wts"))||jsonObject.getString("wts") == null){
                    intent.putExtra("NAME","--");
                    intent.putExtra("URL","--");
                }else {
                    String code = jsonObject.getJSONObject("wts").getString("code");
                    String name = jsonObject.getJSONObject("wts").getString("name");
                    intent.putExtra("URL",downurl+code+"&fname="+name+".docx");
                    intent.putExtra("NAME",name+".docx");
                }
                startActivity(intent);
                finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A successful checkResult means the form is refilled from submitInfo for editing. Any other
     * result sends the whole response to checkReal, which leaves this screen.
     */
    private void generateData() {
        mProgressDialog.show();
        EasyHttp.post(GlobalContants.JGCHECK)
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // checkResult and submitInfo are nested JSON strings, so each is
                            // parsed again from its string value.
                            JSONObject json = new JSONObject(jsonObject.getString("checkResult"));
                            if(json.getBoolean("success")){
                                JSONObject jsObject = new JSONObject(jsonObject.getString("submitInfo"));
                                et_allname.setText(jsObject.getString("qyqc"));
                                et_realname.setText(jsObject.getString("fddbr"));
                                zj_name.setText(jsObject.getString("zjlb_mc"));
                                jjlx_name.setText(jsObject.getString("jjlx_mc"));
                                et_idcard.setText(jsObject.getString("idCard"));
                                et_zczb.setText(jsObject.getString("zczb"));
                                tv_province.setText(jsObject.getString("province_mc"));
                                tv_city.setText(jsObject.getString("city_mc"));
                                tv_sec.setText(jsObject.getString("sec_mc"));
                                tv_addr.setText(jsObject.getString("address"));
                                et_lxrxm.setText(jsObject.getString("lxrxm"));
                                et_jyfw.setText(jsObject.getString("jyfw"));
                                // Codes are loaded along with their labels, so the form posts the
                                // same values it shows without reopening any picker.
                                mzjlb = jsObject.getString("zjlb");
                                mjjlx = jsObject.getString("jjlx");
                                mprovince = jsObject.getString("province");
                                mcity = jsObject.getString("city");
                                msec = jsObject.getString("sec");
                            }else {
                                checkReal(response);
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Loads the agreement list shown as tags under the form. Tapping a tag, other than the first,
     * opens that agreement's page.
     */
    private void generateXy() {
        mProgressDialog.show();
        EasyHttp.post("/service/psncenter/kh/jg_fwxy")
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                fListItems.clear();
                                List<Agreement> filters = new Gson().fromJson(json.getString("fwxyList"), new TypeToken<List<Agreement>>() {
                                }.getType());
                                // The lead-in entry goes first with an empty code, which is why
                                // the tag click handler skips position 0.
                                fListItems.add(new Agreement("点击-确定，即表示您同意", ""));
                                fListItems.addAll(filters);
                                final LayoutInflater mInflater = LayoutInflater.from(getBaseContext());
                                mFlowLayout.setAdapter(new TagAdapter<Agreement>(fListItems) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Agreement filter) {
                                        TextView textView = (TextView) mInflater.inflate(R.layout.agree_item,
                                                mFlowLayout, false);
                                        textView.setText(filter.getNAME());
                                        // Only the lead-in tag is recoloured to black_dft; the
                                        // agreement tags keep the agree_item layout's style.
                                        if (position == 0){
                                            textView.setTextColor(GlobalUtil.getResColor(mContext, R.color.black_dft));
                                        }

                                        return textView;
                                    }
                                });
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load only closes the dialog and shows no toast; the tag area
                        // stays without an adapter.
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Left action bar button: closes the screen without submitting.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
