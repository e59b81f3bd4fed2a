/*
 * Runs the app's main screen: a four-tab pager whose bottom bar and pages stay in step through
 * setTabSelection. Tab clicks, EventBus MessageEvents and HomeFragment callbacks all end in that
 * one method, which resets every tab and then highlights one. On creation it binds views, builds
 * the pager, logs in with the stored token and then loads safe-center data into SharePrefsUtil,
 * requests runtime permissions and registers a connectivity receiver. MobLink scene restores open
 * detail screens chosen by the scene's parameters. onDestroy undoes the EventBus and receiver
 * registrations made during creation.
 */
package com.evvirio.qyhl;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.base.NetWorkStateReceiver;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.bean.User;
import com.evvirio.qyhl.utils.GlideCacheUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.utils.SystemUtil;
import com.evvirio.qyhl.utils.version.UpdateUtil;
import com.evvirio.qyhl.view.BiddingFragment;
import com.evvirio.qyhl.view.HomeFragment;
import com.evvirio.qyhl.view.MemberFragment;
import com.evvirio.qyhl.view.PersonFragment;
import com.evvirio.qyhl.view.proMarket.NullViewActivity;
import com.evvirio.qyhl.view.proMarket.ProMarketDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.additional.AddReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProFormalDetailActivity;
import com.evvirio.qyhl.view.proMarket.property.ProReadyDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleForDetailActivity;
import com.evvirio.qyhl.view.proMarket.staple.StapleReaDetailActivity;
import com.evvirio.qyhl.widget.MainViewPager;
import com.github.ikidou.fragmentBackHandler.BackHandlerHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeFragment's callback so that fragment can switch tabs, and SceneRestorable so
 * MobLink can pass restored link data to onReturnSceneData.
 */
public class MainActivity extends BaseActivity implements HomeFragment.OnFragmentInteractionListener, SceneRestorable {

    @BindView(R.id.vPager)
    MainViewPager vPager;
    /**
     * The list order home, topic, treasure, person gives tab indices 0 to 3, and setTabSelection
     * and clearSelection index into it by those numbers.
     */
    @BindViews({R.id.home_text, R.id.topic_text, R.id.treasure_text,
            R.id.person_text})
    List<TextView> nameViews;
    @BindViews({R.id.home_image, R.id.topic_image, R.id.treasure_image,
            R.id.person_image})
    List<ImageView> imageViews;
    /**
     * Highlight colour for the selected tab's label, resolved once at bind time; clearSelection
     * uses tab_nom for the unselected state instead.
     */
    @BindColor(R.color.tab_text)
    int red;
    Context mContext;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast instead of exiting.
     */
    private long mExitTime;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to
     * verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested as one batch, but the result handler reads only grantResults[0], which belongs to
     * WRITE_EXTERNAL_STORAGE because it is listed first; keep it first if the array is reordered.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
    };

    NetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initView, which touches vPager, nameViews and imageViews and
        // would otherwise hit null fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Runs after mContext is set, because the login request reads the stored token through it.
        generateLogin();
        SharePrefsUtil.getInstance(mContext).getString("token", "");
        verifyStoragePermissions();

        // The receiver is registered here and unregistered in onDestroy; each registerReceiver
        // needs exactly one matching unregister.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netWorkStateReceiver, filter);
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onReturnSceneData(final Scene scene) {
        MobLink.getMobID(scene, new ActionListener<String>() {
            public void onResult(String mob_id) {
            }

            public void onError(Throwable t) {
            }
        });
        if ("/detail".equals(scene.path)) {
            // Example: SJLY 2, JYPL "GQ", PLLX 1 opens ProReadyDetailActivity with XMID; the same
            // JYPL with PLLX 3 opens NullViewActivity.
            int SJLY = (int) scene.params.get("SJLY");
            if (SJLY == 0) {//竞价公告
                String ID = (String) scene.params.get("ID");
                GlobalUtil.getBidDetail(ID,mContext);
            } else if (SJLY == 1) {//招商公告
                String ID = (String) scene.params.get("ID");
                ProMarketDetailActivity.start(mContext, ID);
            } else if (SJLY == 2) {//普通产权交易
                String XMID = (String) scene.params.get("XMID");
                String JYPL = (String) scene.params.get("JYPL");
                int PLLX = (int) scene.params.get("PLLX");
                // The three JYPL checks are separate ifs, at most one of which can match. A JYPL
                // other than "GQ", "1C" or "1D" opens no screen at all.
                if ("GQ".equals(JYPL)) {
                    if (PLLX == 2) {
                        ProFormalDetailActivity.start(mContext, XMID);
                    } else if (PLLX == 1) {
                        ProReadyDetailActivity.start(mContext, XMID);
                    } else {
                        NullViewActivity.start(mContext);
                    }
                }
                if ("1C".equals(JYPL)) {
                    if (PLLX == 2) {
                        AddFormalDetailActivity.start(mContext, XMID);
                    } else if (PLLX == 1) {
                        AddReadyDetailActivity.start(mContext, XMID);
                    } else {
                        NullViewActivity.start(mContext);
                    }
                }
                if ("1D".equals(JYPL)) {
                    if (PLLX == 2) {
                        StapleForDetailActivity.start(mContext, XMID);
                    } else if (PLLX == 1) {
                        StapleReaDetailActivity.start(mContext, XMID);
                    } else {
                        NullViewActivity.start(mContext);
                    }
                }
            }
        }
    }

    /**
     * Registers with EventBus here rather than in onStart, so events are received for the whole
     * life of the activity until onDestroy unregisters it.
     */
    public void initView() {
        EventBus.getDefault().register(this);
        vPager.setAdapter(new HomePageAdapter(getSupportFragmentManager()));
        vPager.setOffscreenPageLimit(0);
        // Runs after the adapter is set, so the pager has pages to move to and the bar starts on
        // the home tab.
        setTabSelection(0);
        //检测版本更新
        UpdateUtil.checkUpdate(this, 20);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        switch (message.what) {
            case MessageEvent.HOME:
                setTabSelection(0);
                break;
            case MessageEvent.BID:
                setTabSelection(1);
                break;
            case MessageEvent.PERSON:
                setTabSelection(3);
                break;
        }
    }

    @OnClick({R.id.home_layout, R.id.topic_layout, R.id.treasure_layout, R.id.person_layout})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.home_layout:
                setTabSelection(0);
                break;
            case R.id.topic_layout:
                setTabSelection(1);
                break;
            case R.id.treasure_layout:
                setTabSelection(2);
                break;
            case R.id.person_layout:
                if (GlobalUtil.returnLogin(this, 0)) {
                    setTabSelection(3);
                }
                break;
        }
    }

    @Override
    public void onFragmentInteraction(int value) {
        setTabSelection(1);
    }

    /**
     * view pager adapter
     */
    private class HomePageAdapter extends FragmentPagerAdapter {

        public HomePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance();
                    break;
                case 1:
                    fragment = BiddingFragment.newInstance();
                    break;
                case 2:
                    fragment = MemberFragment.newInstance();
                    break;
                case 3:
                    fragment = PersonFragment.newInstance();
                    break;
                default:
                    fragment = HomeFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }

    /**
     * Clears all four tabs first so exactly one stays highlighted. An index outside 0 to 3 leaves
     * every tab plain and does not move the pager.
     */
    private void setTabSelection(int index) {
        clearSelection();
        switch (index) {

            case 0:
                imageViews.get(0).setImageResource(R.mipmap.nav_icon_home_focus);
                nameViews.get(0).setTextColor(red);
                vPager.setCurrentItem(0);
                break;
            case 1:
                imageViews.get(1).setImageResource(R.mipmap.nav_icon_offer_focus);
                nameViews.get(1).setTextColor(red);
                vPager.setCurrentItem(1);
                break;
            case 2:
                imageViews.get(2).setImageResource(R.mipmap.nav_icon_member_focus);
                nameViews.get(2).setTextColor(red);
                vPager.setCurrentItem(2);
                break;
            case 3:
                imageViews.get(3).setImageResource(R.mipmap.nav_icon_user_focus);
                nameViews.get(3).setTextColor(red);
                vPager.setCurrentItem(3);
                break;
        }
    }

    private void clearSelection() {
        imageViews.get(0).setImageResource(R.mipmap.nav_icon_home_normal);
        nameViews.get(0).setTextColor(getResources().getColor(R.color.tab_nom));
        imageViews.get(1).setImageResource(R.mipmap.nav_icon_offer_normal);
        nameViews.get(1).setTextColor(getResources().getColor(R.color.tab_nom));
        imageViews.get(2).setImageResource(R.mipmap.nav_icon_member_normal);
        nameViews.get(2).setTextColor(getResources().getColor(R.color.tab_nom));
        imageViews.get(3).setImageResource(R.mipmap.nav_icon_user_normal);
        nameViews.get(3).setTextColor(getResources().getColor(R.color.tab_nom));
    }


    @Override
    public void onBackPressed() {
        if (!BackHandlerHelper.handleBackPress(this)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                SnackUtil.showToast(getBaseContext(), "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(netWorkStateReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // 如果请求被取消，那么结果数组就是空的
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("IMEI++++++++++", SystemUtil.getIMEI(getBaseContext()));
                    SharePrefsUtil.getInstance(mContext).putString("sid", SystemUtil.getIMEI(getBaseContext()));
                } else {
                    // 否则，如果请求被拒绝，那么就是说没有它所请求的权限
                    SnackUtil.showToast(MainActivity.this, "未获取权限，某些功能将无法使用！");
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Posts the saved token, or "" when none is stored. When the response has success true, its
     * "object" becomes the User kept in MemoryData and the user fields are copied into
     * SharePrefsUtil. success false changes nothing. A malformed body is only printed, and a
     * network or API error shows a toast.
     */
    public void generateLogin() {
        EasyHttp.post("/service/tokenLogin")
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .params("token", SharePrefsUtil.getInstance(mContext).getString("token", ""))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getBoolean("success")) {
                                Gson gson = new Gson();
                                User user = gson.fromJson(jsonObject.getString("object"), new TypeToken<User>() {
                                }.getType());

                                // Marks the parsed user as logged in before storing it, so readers
                                // of MemoryData see the login state together with the user data.
                                user.setLogin(true);
                                MemoryData.getInstance().setUser(user);
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("islogin", true);
                                SharePrefsUtil.getInstance(getBaseContext()).putString("sessionid", user.getSessionId());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("token", user.getToken());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("username", user.getUsername());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khqc", user.getKhqc());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("AvatarURL", user.getAvatarURL());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("FID_JGBZ", user.getFID_JGBZ());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khh", user.getKhh());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("khxm", user.getKhxm());
                                SharePrefsUtil.getInstance(getBaseContext()).putString("USERID", user.getUSERID());

                                //清除缓存
                                GlideCacheUtil.getInstance().clearImageAllCache(getBaseContext());

                                // Chained inside the success branch, so the safe-center request is
                                // sent only after a successful token login.
                                generateSafe();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        SnackUtil.showToast(getBaseContext(), getString(R.string.error_invalid_faile));
                    }
                });
    }


    /**
     * On success true, copies fields from the nested object into keys prefixed "remmenber_"; on
     * success false, it shows the server's "msg". Request errors are ignored without feedback.
     */
    public void generateSafe() {
        EasyHttp.post(GlobalContants.SAFECENTER)
                .headers(GlobalUtil.getHeaders(getBaseContext()))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (!jsonObject.getBoolean("success")) {
                                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
                            } else {
                                // "object" arrives as a JSON string and is parsed a second time. A
                                // missing key throws JSONException partway through, so the keys
                                // written before it stay stored.
                                JSONObject json = new JSONObject(jsonObject.getString("object"));
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_cert", json.getBoolean("isSetCert"));
                                SharePrefsUtil.getInstance(getBaseContext()).putBoolean("remmenber_email", json.getBoolean("isSetEmail"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjbh", json.getString("zjbh"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_yxdz", json.getString("email"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_name", json.getString("name"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mobile", json.getString("mobilePhone"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_mc", json.getString("mc"));
                                SharePrefsUtil.getInstance(getBaseContext()).putString("remmenber_zjlbmc", json.getString("zjlbmc"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE. Both branches send the same request for the whole
     * PERMISSIONS_STORAGE array, so the answer always arrives in onRequestPermissionsResult under
     * REQUEST_EXTERNAL_STORAGE.
     */
    public void verifyStoragePermissions() {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED ) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE);
            }
        }
    }

}
