/*
 * Runs a real-name verification form. The user enters a name and ID number, picks a province, city
 * and district through three picker activities, types a trade password twice and an SMS code, and
 * then submits everything in one POST. onCreate binds the views, creates the loading dialog and
 * the SMS countdown helper, and fetches the service-agreement list that is shown as tappable tags.
 * Picker results come back through onActivityResult into the curr* objects and the region code
 * fields. VerifyVcode must return true before generateReal runs, because it fills realname,
 * idcard, password and mobile_code, which the request reads.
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
import com.evvirio.qyhl.bean.Province;
import com.evvirio.qyhl.bean.Sec;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.Base64;
import com.evvirio.qyhl.utils.CaptchaUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.IDCard;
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

public class RealUserAuthenticActivity extends BaseActivity
        implements ActionBarClickListener {

    @BindView(R.id.demobar)
    NormalActionBar actionBar;

    /**
     * VerifyVcode reads each input trimmed; dealpwd and again_dealpwd must hold the same text.
     */
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.again_dealpwd)
    EditText again_dealpwd;
    @BindView(R.id.real_code)
    EditText real_code;
    @BindView(R.id.dealpwd)
    EditText dealpwd;
    @BindView(R.id.send_vcode)
    Button send_vcode;
    @BindView(R.id.btn_real)
    Button btn_real;

    /**
     * The region labels also act as the completion check: VerifyVcode rejects the form while any
     * of them is empty.
     */
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_sec)
    TextView tv_sec;
    @BindView(R.id.re_sec)
    RelativeLayout re_sec;
    @BindView(R.id.re_city)
    RelativeLayout re_city;
    @BindView(R.id.re_province)
    RelativeLayout re_province;
    /**
     * Agreement tags. Index 0 is the fixed lead-in entry that generateXy adds, and the later
     * indices come from the server.
     */
    @BindView(R.id.flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Last picked region objects. currProvince gates selCity, and currCity gates selSec.
     */
    private Province currProvince;
    private City currCity;
    private Sec currSec;
    /**
     * Region codes sent as province, city and sec. They start empty and change only through picker
     * results, so picking a new province leaves mcity and msec as they were.
     */
    private String mprovince="";
    private String mcity="";
    private String msec="";
    /**
     * Set only while VerifyVcode checks the form and read by generateReal. VerifyVcode resets
     * realname, password and mobile_code to null before checking them.
     */
    private String mobile_code;
    private String realname;
    private Context mContext;
    MProgressDialog mProgressDialog;
    /**
     * Backing list for the tag adapter. generateXy clears and refills it, so list indices match
     * tag positions.
     */
    private List<Agreement> fListItems;

    /**
     * Runs the countdown on send_vcode, started with the time value the server returns after
     * sending a code.
     */
    CaptchaUtil captchaUtil;
    public IDCard idCard;
    private String idcard;
    private String password;
    private String sexuality;
    /**
     * Stays null until a province is picked; it then becomes "16" for province code "810000" and
     * "0" for any other code.
     */
    private String mzjlb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.layout_activity_realuser);
        // bind must come before initView, which uses bound views. generateXy shows the dialog that
        // initView creates, so this order is required.
        ButterKnife.bind(this);
        initView();
        generateXy();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, RealUserAuthenticActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers that hold a non-Activity Context launch this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    protected void initView() {
        mProgressDialog = SnackUtil.getLoading(this);
        captchaUtil = new CaptchaUtil(send_vcode, this);
        fListItems = new ArrayList<>();

        // The left button is the back arrow. This activity receives its clicks, and onLeftClick
        // finishes the screen.
        actionBar.setData("完善资料", R.mipmap.back_img, null, 0,
                null, this);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Position 0 is the lead-in text, not an agreement, so only later tags open a web
                // page, titled with the agreement's name at XYCODE plus its code.
                if(position!=0)
                BaseWebActivity.start(mContext,fListItems.get(position).getNAME(),GlobalContants.XYCODE + fListItems.get(position).getCODE());
                return false;
            }
        });
    }

    /**
     * One handler serves all five clickable views; the binding class routes their clicks here, and
     * the switch picks the action by view id.
     */
    @OnClick({R.id.re_sec, R.id.send_vcode, R.id.re_city, R.id.re_province, R.id.btn_real})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_sec:
                selSec();
                break;
            case R.id.send_vcode:
                generateSend();
                break;
            case R.id.re_city:
                selCity();
                break;
            case R.id.re_province:
                selProvince();
                break;
            case R.id.btn_real:
                btnNext();
                break;
            default:
                break;
        }
    }

    private void selSec() {
        // The district picker needs the city's region code, so it refuses to open until a city
        // result has arrived.
        if (currCity == null) {
            SnackUtil.showToast(this, "请先选择城市");
        } else {
            Intent intent = new Intent(this, UserSecActivity.class);
            intent.putExtra("city", currCity.getXZQYDM());
            startActivityForResult(intent, 3);
        }
    }

    private void selCity() {
        // The city picker is given the province's region code, so a province must be chosen first.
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
     * Branches on resultCode, not requestCode: 1 carries a Province, 3 a City and 4 a Sec, each as
     * a Serializable extra. Other codes change nothing, and when data is null the super call is
     * skipped too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (resultCode) {
                case 1:
                    currProvince = (Province) data.getSerializableExtra("province");
                    if (currProvince != null) {
                        tv_province.setText("" + currProvince.getXZQYMC());
                        // Clearing the lower labels forces the user to pick the city and district
                        // again, because VerifyVcode checks the label text.
                        tv_city.setText("");
                        tv_sec.setText("");
                        mprovince = currProvince.getXZQYDM();
                        if("810000".equals(mprovince)){
                            mzjlb="16";
                        }else {
                            mzjlb="0";
                        }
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
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Submits only when every field passes; otherwise VerifyVcode has already shown a toast for
     * the first failure.
     */
    public void btnNext( ) {
        if (VerifyVcode()) {
            generateReal();
        }
    }

    /**
     * Checks the fields in a fixed order: name, ID, province, city, district, password,
     * confirmation, code. The first failure shows a toast, usually moves focus to that field, and
     * returns false. realname, idcard, password and mobile_code are assigned as their checks pass,
     * so after a false return some of them may hold values from this attempt.
     */
    private boolean VerifyVcode() {
        boolean result=false;
        realname=null;

        if (!VerifyUtil.isNoBlankAndNoNull(et_realname.getText().toString().trim())) {
            SnackUtil.showToast(mContext, "请输入姓名");
            et_realname.requestFocus();
        }
        else {
            realname= et_realname.getText().toString().trim();

            if (!VerifyUtil.isNoBlankAndNoNull(et_idcard.getText().toString().trim())) {
                SnackUtil.showToast(mContext, "请输入身份证号码");
                et_idcard.requestFocus();
            }
            else {
                String vcode = et_idcard.getText().toString().trim();
                idCard = new IDCard();
                // The ID format is checked before any region check, so a malformed number is
                // reported first.
                if (!idCard.verify(vcode)) {
                    SnackUtil.showToast(mContext, "请输入正确身份证号码");
                    et_idcard.requestFocus();
                }
                else if (TextUtils.isEmpty(tv_province.getText().toString().trim())){
                    SnackUtil.showToast(mContext, "请选择居住省份");
                } else if (TextUtils.isEmpty(tv_city.getText().toString().trim())){
                    SnackUtil.showToast(mContext, "请选择居住城市");
                }else if (TextUtils.isEmpty(tv_sec.getText().toString().trim())){
                    SnackUtil.showToast(mContext, "请选择居住地区");
                }
                else {
                    idcard=vcode;
                    et_idcard.requestFocus();
                    password= null;

                    if (!VerifyUtil.isNoBlankAndNoNull(dealpwd.getText().toString().trim())) {
                        SnackUtil.showToast(mContext, "请输入交易密码");
                        dealpwd.requestFocus();
                    }else {
                        String mima = dealpwd.getText().toString().trim();
                        // Only lengths below six are rejected here, so any longer entry passes
                        // this check.
                        if(mima.length()<6){
                            SnackUtil.showToast(mContext, "请输入6位数字交易密码");
                            dealpwd.requestFocus();
                        }
                        else if (VerifyUtil.isNull(again_dealpwd)) {
                            SnackUtil.showToast(mContext, "请再次输入交易密码");
                            again_dealpwd.requestFocus();
                        }
                        else {
                            String mimaage = again_dealpwd.getText().toString().trim();

                            if (!mima.equals(mimaage)) {
                                SnackUtil.showToast(mContext, "两次密码输入不一致");
                                again_dealpwd.requestFocus();
                            }
                            else {
                                // Only the Base64 form of the password is kept. For example,
                                // "123456" is stored as "MTIzNDU2".
                                password= new String(Base64.encodeBase64(mima.getBytes()));
                                again_dealpwd.requestFocus();

                                mobile_code= null;
                                if (VerifyUtil.isNull(real_code)) {
                                    SnackUtil.showToast(mContext, "请输入验证码");
                                    real_code.requestFocus();
                                } else {
                                    mobile_code = real_code.getText().toString().trim();
                                    real_code.requestFocus();
                                    // Reached only when every earlier check has passed.
                                    result = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Posts the validated values plus the free-text address and mzjlb. The same Base64 password is
     * sent as both password and passwordConfirm.
     */
    private void generateReal() {
        mProgressDialog.show();
        EasyHttp.post(GlobalContants.REALNAME)
                .headers(GlobalUtil.getHeaders(mContext))
                .params("idCard", idcard)
                .params("name", realname)
                .params("province", mprovince)
                .params("city", mcity)
                .params("password", password)
                .params("passwordConfirm", password)
                .params("captcha", mobile_code)
                .params("address", tv_addr.getText().toString() + "")
                .params("sec", msec)
                .params("zjlb", mzjlb)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The dialog is dismissed after the JSON parses; a JSONException, such
                            // as a missing "success" key, dismisses it in the catch.
                            if (jsonObject.getBoolean("success")) {
                                // On success, a cert flag, the name and the ID number are saved in
                                // shared preferences, and the result screen then replaces this
                                // one.
                                SharePrefsUtil.getInstance(mContext).putBoolean("remmenber_cert", true);
                                SharePrefsUtil.getInstance(mContext).putString("remmenber_name", realname);
                                SharePrefsUtil.getInstance(mContext).putString("remmenber_zjbh", idcard);
                                Intent intent = new Intent(mContext, GrSucResultActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // When success is false, the server's msg is shown and the form
                                // stays open for correction.
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mProgressDialog.dismiss();
                            SnackUtil.showToast(getBaseContext(), e.toString());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A network or API failure shows the exception text and closes the dialog.
                        SnackUtil.showToast(getBaseContext(), e.toString());
                        mProgressDialog.dismiss();
                    }
                });
    }

    /**
     * Requests an SMS code with headers only. The server picks the phone number and returns it as
     * showPhone.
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
                            if (jsonObject.getBoolean("success")) {
                                // "object" holds a JSON string inside the response, so it is
                                // parsed a second time; its time value starts the countdown.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                captchaUtil.startTimer(json.getString("time"));
                                SnackUtil.showToast(mContext,"已向"+ json.getString("showPhone")+"发送验证码！");
                            } else {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            // A JSONException here is only logged, and control leaves before the
                            // dismiss call.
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
     * Loads the agreement list from a fixed relative path and builds the tag adapter from it.
     */
    private void generateXy() {
        mProgressDialog.show();
        EasyHttp.post("/service/psncenter/kh/gr_fwxy")
                .headers(GlobalUtil.getHeaders(mContext))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                // Clearing first keeps the list from growing if the load runs
                                // again.
                                fListItems.clear();
                                // fwxyList is itself a JSON string, which Gson turns into the
                                // Agreement list.
                                List<Agreement> filters = new Gson().fromJson(json.getString("fwxyList"), new TypeToken<List<Agreement>>() {
                                }.getType());
                                // The lead-in text goes in at index 0 with an empty code, which is
                                // why the tag click listener skips position 0.
                                fListItems.add(new Agreement("点击-确定，即表示您同意",""));
                                fListItems.addAll(filters);
                                final LayoutInflater mInflater = LayoutInflater.from(getBaseContext());
                                mFlowLayout.setAdapter(new TagAdapter<Agreement>(fListItems) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, Agreement filter) {
                                        TextView textView = (TextView) mInflater.inflate(R.layout.agree_item, mFlowLayout, false);
                                        textView.setText(filter.getNAME());
                                        // Only the lead-in tag is recolored with black_dft, which
                                        // sets it apart from the agreement links.
                                        if (position == 0) {
                                            textView.setTextColor(GlobalUtil.getResColor(mContext, R.color.black_dft));
                                        }
                                        return textView;
                                    }
                                });
                            } else {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            }
                            mProgressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed load closes the dialog without a toast and leaves the tag area
                        // empty.
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * setData gives no right button, so there is nothing to handle here.
     */
    @Override
    public void onRightClick() {
    }
}
