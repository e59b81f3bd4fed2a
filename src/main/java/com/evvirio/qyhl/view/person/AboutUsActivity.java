/*
 * Shows the About Us screen with the app version, a customer hotline that opens the dialer, a
 * website line and a version-check row. onCreate binds the views, fills the action bar and version
 * labels, then asks the server for the hotline and website. The reply arrives asynchronously and
 * fills the hotline text and the tell field, which the dialer click reads. The back button in the
 * action bar finishes the activity.
 */
package com.evvirio.qyhl.view.person;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.utils.version.UpdateUtil;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONObject;

public class AboutUsActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.hotmoblie)
    TextView hotmoblie;
    @BindView(R.id.website)
    TextView website;
    @BindView(R.id.checkversion)
    RelativeLayout checkversion;
    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.version_code)
    TextView version_code;
    @BindView(R.id.vcode_us)
    TextView vcode_us;
    /**
     * Hotline number from the server; it is set only when getData succeeds, and it is read when
     * the hotline text is tapped.
     */
    private String tell;

    /**
     * 启动器
     * @param context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutUsActivity.class);
        // The new-task flag lets the screen be started from a context that is not an activity,
        // such as the application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Must run before init, which writes into the bound views.
        ButterKnife.bind(this);
        init();
        getData();
    }

    /**
     * 初始化ActionBar
     */
    public void init(){
        // Title with the back icon on the left and no right action; this activity receives both
        // the left and the right click.
        actionBar.setData("关于我们",R.mipmap.back_img,null,0,null,this);
        version_code.setText(SystemUtil.getVersionName(this));
        vcode_us.setText("版本号 "+SystemUtil.getVersionName(this));
    }

    @OnClick({R.id.checkversion,R.id.hotmoblie})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.hotmoblie:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // With the tel: scheme, ACTION_DIAL opens the dialer with the number filled in but
                // does not place the call, so no call permission is needed.
                Uri data = Uri.parse("tel:"+ tell);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.checkversion:
                UpdateUtil.checkUpdate(this, 10);
                break;
        }
    }

    /**
     * 读取客服热线和官方网站
     */
    public void getData(){
        // Both values are requested in one call as a comma-separated keys list and come back under
        // keys of the same names.
        EasyHttp.post("/UIConfig/readProps")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("keys", "CompanyPhone,website.url")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject json  = new JSONObject(s);
                            if(json.getBoolean("success")){
                                // The object field holds the values as a JSON-encoded string, so
                                // it is parsed a second time.
                                JSONObject data = new JSONObject(json.getString("object"));
                                tell = data.getString("CompanyPhone");
                                String site = "";
                                site = data.getString("website.url");
                                hotmoblie.setText("客服热线  "+tell);
                                // An empty website falls back to a string resource instead of
                                // showing the label with nothing after it.
                                if(("").equals(site) || site == null){
                                    website.setText(getString(R.string.msg1));
                                }else {
                                    website.setText("官方网站  "+site);
                                }
                            }else {
                                SnackUtil.showToast(getBaseContext(),json.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
