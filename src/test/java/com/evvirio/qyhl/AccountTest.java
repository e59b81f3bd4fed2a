/*
 * Drives the account screens under Robolectric and checks each result three ways: on screen, in
 * the shared preferences, and through the test server's service endpoints. Each test launches an
 * activity, fills fields with type, taps views, and reads the answering toast through toastAfter.
 * Screens that a tap opens are taken with next and cast to the activity the test expects.
 * Registration tests build a fresh phone number with newPhone so they can run again against the
 * same server. The successful forgotten-password test restores the account's password in a finally
 * block, so later tests still log in with the known one.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.view.account.GrRegisterFragment;
import com.evvirio.qyhl.view.account.JgRegisterFragment;
import com.evvirio.qyhl.view.account.LoginActivity;
import com.evvirio.qyhl.view.account.LostPwdActivity;
import com.evvirio.qyhl.view.account.RegisterActivity;
import com.evvirio.qyhl.view.person.SettingActivity;
import com.evvirio.qyhl.widget.Dialog.MoneyUpDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, logout, registration (personal and organisation) and the forgotten login password. */
public class AccountTest extends AppTest {

    @Test
    public void loginFromThePersonTabKeepsTheUserAndItsSecurityFlagsAndReturnsToTheTab() {
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        type(login, R.id.login_id, "zhangsan");
        type(login, R.id.password, "abc123");
        click(login.findViewById(R.id.sign_in_button));

        // The preferences fill in only after the login answer arrives, so the test waits for the
        // remembered mobile before asserting the other flags.
        waitFor("the security flags", () -> "13800000001".equals(prefs().getString("remmenber_mobile", "")));
        assertTrue(login.isFinishing());
        assertTrue(prefs().getBoolean("islogin", false));
        assertTrue(prefs().getBoolean("remmenber_cert", false));
        assertEquals("张三", prefs().getString("remmenber_name", ""));
        // Scans every stored value, so a plain password kept under any key would fail the test.
        assertFalse("the password is not kept", main.getSharedPreferences("qyhl_prefs", 0).getAll().containsValue("abc123"));
        // Index 3 of the main pager is the person tab the login was opened from.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
    }

    @Test
    public void loginRefusesEmptyFieldsAWrongPasswordAndTheWrongAccountType() {
        LoginActivity login = launch(LoginActivity.class);
        View signIn = login.findViewById(R.id.sign_in_button);
        // The checks run in a fixed order: empty name, then empty password, then wrong password,
        // then account type.
        assertEquals("请输入用户名", toastAfter(signIn));
        type(login, R.id.login_id, "zhangsan");
        assertEquals("请输入密码", toastAfter(signIn));
        type(login, R.id.password, "abc124");
        assertEquals("密码错误", toastAfter(signIn));
        // An organisation account with the right password is still refused while the login is in
        // personal mode.
        type(login, R.id.login_id, "hengda");
        type(login, R.id.password, "abc123");
        assertEquals("该账号是企业用户，请切换到企业登录", toastAfter(signIn));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void logoutFromTheSettingsEndsTheSessionAndShowsTheLogin() throws Exception {
        // storeLogin's answer carries the token that is saved before launch.
        String stored = storeLogin("lisi", "abc123").getString("token");
        MainActivity main = launch(MainActivity.class);
        // Launching with a stored token logs in again and replaces the token, so the captured
        // value is read only after that request is done.
        waitFor("the token login", () -> !stored.equals(prefs().getString("token", "")));
        String token = prefs().getString("token", "");
        click(main.findViewById(R.id.person_layout));
        click(main.findViewById(R.id.personbar).findViewById(R.id.lay_actionbar_left));
        SettingActivity setting = (SettingActivity) next();
        click(setting.findViewById(R.id.sign_out_button));

        LoginActivity login = (LoginActivity) next();
        assertTrue(setting.isFinishing());
        assertFalse(prefs().getBoolean("islogin", true));
        // The default "x" makes the check pass only if the key is still present and emptied, not
        // removed.
        assertEquals("", prefs().getString("token", "x"));
        // The logout request is asynchronous, so the test polls until the server rejects the old
        // token with its timeout message.
        waitFor("the logout", () -> post("/service/tokenLogin", null, "token", token).toString().contains("登录超时"));
        login.onBackPressed();
        // Leaving the login screen puts the main pager back on its first tab.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void personalRegistrationWithAgreementsSmsCodeAndCountdownThenTheNewUserLogsIn() {
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.lay_actionbar_right));
        RegisterActivity register = (RegisterActivity) next();
        View form = fragment(register, GrRegisterFragment.class).getView();
        // The tag strip holds one leading text view plus one tag per agreement code.
        checkAgreements(form, "点击-注册，即表示您同意\n《用户注册协议》、\n《隐私政策》\n", "01", "YSZC");

        String phone = newPhone();
        // The name is "gr" plus the last eight digits, e.g. 13912345678 gives gr12345678, which is
        // within the 4 to 20 character rule.
        String name = "gr" + phone.substring(3);
        type(form, R.id.reg_phone, phone);
        Button send = form.findViewById(R.id.send_vcode);
        // The toast masks the middle four digits, e.g. 13912345678 shows as 139****5678.
        assertEquals("已向" + phone.substring(0, 3) + "****" + phone.substring(7) + "发送验证码！", toastAfter(send));
        assertFalse(send.isEnabled());
        // The send button stays disabled and counts down in two-digit seconds.
        waitFor("the countdown", () -> send.getText().toString().matches("\\d\\d秒后重发"));
        type(form, R.id.reg_name, name);
        type(form, R.id.reg_pwd, "pass123");
        type(form, R.id.reg_again, "pass123");
        type(form, R.id.ver_code, sms(phone));
        assertEquals("注册成功，可前往登录页登录！", toastAfter(form.findViewById(R.id.btn_regeister)));
        assertTrue(register.isFinishing());

        logIn(login, name, "pass123");
        assertEquals(name, prefs().getString("username", ""));
        // FID_JGBZ is "0" for a personal account and "1" for an organisation one, as the next test
        // shows.
        assertEquals("0", prefs().getString("FID_JGBZ", ""));
    }

    @Test
    public void organisationRegistrationOnItsTabThenTheNewUserLogsInAsOrganisation() {
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.lay_actionbar_right));
        RegisterActivity register = (RegisterActivity) next();
        // The TabLayout's first child is the strip that holds the tab views; child 1 is the
        // organisation tab.
        ViewGroup tabs = (ViewGroup) ((TabLayout) register.findViewById(R.id.tab_register)).getChildAt(0);
        click(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) register.findViewById(R.id.vPager_register)).getCurrentItem());
        View form = fragment(register, JgRegisterFragment.class).getView();
        checkAgreements(form, "点击-注册，即表示您同意\n《机构用户注册协议》、\n《隐私政策》\n", "02", "YSZC");

        type(form, R.id.reg_phone, "13800000001");
        // An already registered number is refused before any code is sent.
        assertEquals("该手机号已注册", toastAfter(form.findViewById(R.id.send_vcode)));
        String phone = newPhone();
        String name = "jg" + phone.substring(3);
        type(form, R.id.reg_phone, phone);
        assertEquals("已向" + phone.substring(0, 3) + "****" + phone.substring(7) + "发送验证码！",
                toastAfter(form.findViewById(R.id.send_vcode)));
        type(form, R.id.reg_name, name);
        type(form, R.id.reg_pwd, "pass123");
        type(form, R.id.reg_again, "pass123");
        type(form, R.id.ver_code, sms(phone));
        assertEquals("注册成功，请前往登录页登录！", toastAfter(form.findViewById(R.id.btn_regeister)));
        assertTrue(register.isFinishing());

        // One tap switches the login into organisation mode; the button then offers the way back.
        click(login.findViewById(R.id.sign_qh_button));
        assertEquals("切换到个人登录", ((Button) login.findViewById(R.id.sign_qh_button)).getText().toString());
        logIn(login, name, "pass123");
        assertEquals("1", prefs().getString("FID_JGBZ", ""));
        assertEquals(name, ((TextView) main.findViewById(R.id.person_name)).getText().toString());
    }

    @Test
    public void registrationRefusesBadFieldsATakenPhoneOrNameAndAWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        View form = fragment(register, GrRegisterFragment.class).getView();
        View send = form.findViewById(R.id.send_vcode);
        View submit = form.findViewById(R.id.btn_regeister);
        assertEquals("请输入手机号", toastAfter(send));
        // Ten digits, one short of a mobile number.
        type(form, R.id.reg_phone, "1380000001");
        assertEquals("请输入正确手机号", toastAfter(send));
        type(form, R.id.reg_phone, "13800000001");
        assertEquals("该手机号已注册", toastAfter(send));

        assertEquals("请输入用户名", toastAfter(submit));
        type(form, R.id.reg_name, "ab");
        assertEquals("用户名为4-20位字母、数字或下划线", toastAfter(submit));
        type(form, R.id.reg_name, "zhangsan");
        assertEquals("请输入密码", toastAfter(submit));
        type(form, R.id.reg_pwd, "abc");
        assertEquals("密码为6-20位字母或数字", toastAfter(submit));
        type(form, R.id.reg_pwd, "pass123");
        assertEquals("请再次输入密码", toastAfter(submit));
        type(form, R.id.reg_again, "pass124");
        assertEquals("两次密码输入不一致", toastAfter(submit));
        type(form, R.id.reg_again, "pass123");
        assertEquals("请输入验证码", toastAfter(submit));
        // Any code passes this step, because the taken user name is rejected first.
        type(form, R.id.ver_code, "123456");
        assertEquals("该用户名已存在", toastAfter(submit));

        String phone = newPhone();
        type(form, R.id.reg_phone, phone);
        toastAfter(send);
        type(form, R.id.reg_name, "gr" + phone.substring(3));
        // A fresh phone and a free name leave only the code wrong.
        type(form, R.id.ver_code, wrong(sms(phone)));
        assertEquals("验证码错误或已失效", toastAfter(submit));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordChoosesAmongTheAccountsOfThePhoneThenLogsInWithTheNewOne() throws Exception {
        MainActivity main = launch(MainActivity.class);
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.lostpwd));
        LostPwdActivity lost = (LostPwdActivity) next();
        // The finally block puts the old password back even when an assertion fails midway.
        try {
            type(lost, R.id.et_phone, "13800000009");
            assertEquals("已向138****0009发送验证码！", toastAfter(lost.findViewById(R.id.phone_code)));
            type(lost, R.id.et_phonecode, sms("13800000009"));
            click(lost.findViewById(R.id.btn_submit));
            ListView users = chooser();
            pick(users, "xinghe(星河物业管理有限公司)");
            press(ShadowDialog.getLatestDialog().findViewById(R.id.btnSingle));
            View step = stepTwo(lost);
            type(step, R.id.et_pwd, "xyz789");
            type(step, R.id.et_pwd2, "xyz789");
            assertEquals("密码重置成功，请使用新密码登录", toastAfter(step.findViewById(R.id.btn_pwdsubmit)));
            assertTrue(lost.isFinishing());

            // The chosen account is an organisation, so the login switches mode before signing in.
            click(login.findViewById(R.id.sign_qh_button));
            logIn(login, "xinghe", "xyz789");
            assertEquals("星河物业管理有限公司", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
        } finally {
            resetPassword("13800000009", "xinghe", "abc123");
        }
    }

    @Test
    public void forgottenPasswordRefusesBadInputWrongOrStaleCodesAndAnEmptyChoice() {
        LostPwdActivity lost = launch(LostPwdActivity.class);
        View send = lost.findViewById(R.id.phone_code);
        View next = lost.findViewById(R.id.btn_submit);
        assertEquals("请输入手机号", toastAfter(send));
        // Ten digits that do not start with 1.
        type(lost, R.id.et_phone, "2380000000");
        assertEquals("请输入正确手机号", toastAfter(send));
        type(lost, R.id.et_phone, "13700000000");
        assertEquals("该手机号未注册", toastAfter(send));
        type(lost, R.id.et_phone, "13800000009");
        toastAfter(send);
        // This code belongs to the first sending and is reused below on a new screen.
        String stale = sms("13800000009");
        assertEquals("请输入验证码", toastAfter(next));
        type(lost, R.id.et_phonecode, wrong(stale));
        assertEquals("验证码错误或已失效", toastAfter(next));

        // A new screen sends a new code, so the code captured earlier must now be refused.
        lost = launch(LostPwdActivity.class);
        type(lost, R.id.et_phone, "13800000009");
        toastAfter(lost.findViewById(R.id.phone_code));
        type(lost, R.id.et_phonecode, stale);
        assertEquals("验证码错误或已失效", toastAfter(lost.findViewById(R.id.btn_submit)));
        type(lost, R.id.et_phonecode, sms("13800000009"));
        click(lost.findViewById(R.id.btn_submit));
        chooser();
        // Cleared just before confirming, so toast() reads only the answer to confirming with no
        // row chosen.
        ShadowToast.reset();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnSingle));
        assertEquals("请选择需要重置密码的用户", toast());

        // Submitting again reopens the chooser, this time to pick a row.
        click(lost.findViewById(R.id.btn_submit));
        pick(chooser(), "wangwu(王五)");
        press(ShadowDialog.getLatestDialog().findViewById(R.id.btnSingle));
        View step = stepTwo(lost);
        View submit = step.findViewById(R.id.btn_pwdsubmit);
        assertEquals("请输入新密码", toastAfter(submit));
        type(step, R.id.et_pwd, "xyz");
        assertEquals("请输格式正确新密码", toastAfter(submit));
        type(step, R.id.et_pwd, "xyz789");
        assertEquals("请输入确认密码", toastAfter(submit));
        type(step, R.id.et_pwd2, "xyz788");
        assertEquals("两次密码输入不一致", toastAfter(submit));
        assertFalse(lost.isFinishing());
    }

    // ---- helpers of this class ----

    /** The person tab asks for a login first. */
    private static LoginActivity openLogin(MainActivity main) {
        // Without a login, the person tab opens the login screen.
        click(main.findViewById(R.id.person_layout));
        return (LoginActivity) next();
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Taps the view and waits for the toast that answers it. */
    private static String toastAfter(View view) {
        // Cleared first so an earlier toast is not taken as the answer to this tap.
        ShadowToast.reset();
        click(view);
        waitFor("a toast", () -> toast() != null);
        return toast();
    }

    /** The agreements shown on a registration tab, each tag opening its page. */
    private static void checkAgreements(View form, String shown, String... codes) {
        ViewGroup tags = form.findViewById(R.id.flowlayout);
        // Child 0 is the leading text, so n codes need n + 1 children.
        waitFor("the agreements", () -> tags.getChildCount() == codes.length + 1);
        assertEquals(shown, text(tags));
        for (int i = 0; i < codes.length; i++) {
            click(tags.getChildAt(i + 1));
            Activity page = next();
            assertEquals(BaseWebActivity.class, page.getClass());
            assertEquals(host() + "/page/s/agreement/index_app?code=" + codes[i],
                    shadowOf((WebView) page.findViewById(R.id.pro_webview)).getLastLoadedUrl());
            // The page title must contain the tag's text once its "、" separator is dropped.
            assertTrue(text(page).contains(((TextView) tags.getChildAt(i + 1)).getText().toString().replace("、", "")));
        }
    }

    private static ListView chooser() {
        waitFor("the chooser", () -> ShadowDialog.getLatestDialog() instanceof MoneyUpDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The account chooser is a MoneyUpDialog whose rows sit in the nun_money list.
        return ShadowDialog.getLatestDialog().findViewById(R.id.nun_money);
    }

    /** Taps the chooser's row that shows label. */
    private static void pick(ListView users, String label) {
        for (int i = 0; i < users.getAdapter().getCount(); i++) {
            // A row is built with no recycled view, only so its text can be read.
            View row = users.getAdapter().getView(i, null, users);
            // The text helper's result for a row ends with a newline, hence the suffix.
            if (text(row).equals(label + "\n")) {
                // Position and id are both i, as the adapter's click handler receives them.
                users.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static View stepTwo(LostPwdActivity lost) {
        // The second step is the fragment tagged fragmentTest1; the test waits until it is
        // attached and its view is built.
        waitFor("step two", () -> lost.getSupportFragmentManager().findFragmentByTag("fragmentTest1") != null
                && lost.getSupportFragmentManager().findFragmentByTag("fragmentTest1").getView() != null);
        return lost.getSupportFragmentManager().findFragmentByTag("fragmentTest1").getView();
    }

    private static String newPhone() {
        // Microseconds modulo 10^8 give eight zero-padded digits after 139, e.g. a residue of
        // 1234567 gives 13901234567, and the same number comes back only after a 100-second cycle.
        return String.format("139%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** Another code of six digits. */
    private static String wrong(String code) {
        // Only the first digit changes, 9 wrapping to 0, e.g. 912345 gives 012345 and 345678 gives
        // 445678.
        return (code.charAt(0) == '9' ? "0" : String.valueOf((char) (code.charAt(0) + 1))) + code.substring(1);
    }

    /** Gives the user its password back through the forgotten-password requests, for the tests that follow. */
    private static void resetPassword(String phone, String username, String password) throws Exception {
        // The send-code answer names a session, which is passed as a JSESSIONID cookie so the
        // following steps stay in that session.
        String session = "JSESSIONID=" + post("/service/forgetpwd/app_sendVcode", null, "mobilePhone", phone)
                .getJSONObject("object").getString("sessionID");
        // The steps run in the same order as on the screen: verify the code, choose the user, then
        // set the password sent base64-encoded twice.
        post("/service/forgetpwd/app_step1_new", session, "mobilePhone", phone, "vcode", sms(phone));
        post("/service/forgetpwd/setUserInfo", session, "username", username);
        String encoded = base64(password);
        assertTrue(post("/service/forgetpwd/app_step2", session, "newPwd1", encoded, "newPwd2", encoded).getBoolean("success"));
    }
}
