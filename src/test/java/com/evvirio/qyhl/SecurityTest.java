/*
 * Covers the security settings screen and the screens it opens: login password, trade password,
 * phone number and e-mail. Success tests register a user of their own so that changes never touch
 * the shared accounts, finish each flow with the SMS code read back through sms, and then check
 * what the server holds, either by logging in directly or by posting to the security-centre index.
 * Check tests push a form through its local validation in order and end with code 000000, which
 * the server refuses, then assert that the screen is still open.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.evvirio.qyhl.view.person.setting.AlterLoginActivity;
import com.evvirio.qyhl.view.person.setting.AlterPhoneActivity;
import com.evvirio.qyhl.view.person.setting.AlterTransActivity;
import com.evvirio.qyhl.view.person.setting.LostTranActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Security settings, password, phone and e-mail changes. */
public class SecurityTest extends AppTest {

    @Test
    public void securitySettingsOpenTheChangesOfAVerifiedUser() {
        storeLogin("zhangsan", "abc123");
        Activity safe = safeSettings(personTab(), "已认证");
        // For a verified user the verification row can no longer be clicked, so only the three
        // change rows are tried.
        assertFalse(safe.findViewById(R.id.safe_smrz).isClickable());
        click(safe.findViewById(R.id.safe_jymm));
        assertEquals(AlterTransActivity.class.getName(), started().getComponent().getClassName());
        click(safe.findViewById(R.id.safe_sjbd));
        assertEquals(AlterPhoneActivity.class.getName(), started().getComponent().getClassName());
        click(safe.findViewById(R.id.safe_dlmm));
        assertEquals(AlterLoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void securitySettingsSendAnUnverifiedUserToVerification() {
        register("gate12", "13912120010", false);
        storeLogin("gate12", "abc123");
        Activity safe = safeSettings(personTab(), "未认证");
        click(safe.findViewById(R.id.safe_jymm));
        // For an unverified user a change row shows a dialog instead of starting its screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先完善资料，后修改交易密码", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        press(dialog.findViewById(R.id.btnSingle));
        // The dialog's single button leads to the personal verification form.
        assertEquals(RealUserAuthenticActivity.class.getName(), started().getComponent().getClassName());

        click(safe.findViewById(R.id.safe_sjbd));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("请先完善资料，后修改手机号码", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        press(dialog.findViewById(R.id.btnCancel));
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; null means no activity was started beyond the one already
        // checked above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changedLoginPasswordIsTheOneThatLogsInNext() throws Exception {
        register("login12", "13912120011", false);
        storeLogin("login12", "abc123");
        Activity safe = safeSettings(personTab(), "未认证");
        click(safe.findViewById(R.id.safe_dlmm));
        Activity alter = next();
        type(alter, R.id.et_oldpwd, "abc123");
        type(alter, R.id.et_pwd, "abc456");
        type(alter, R.id.et_pwd2, "abc456");
        // The code is requested only after the three password fields hold valid values.
        click(alter.findViewById(R.id.btn_pwdcode));
        waitFor("the code", () -> "已向139****0011发送验证码！".equals(toast()));
        type(alter, R.id.et_pwdcode, sms("13912120011"));
        click(alter.findViewById(R.id.btn_pwdsubmit));
        waitFor("the change", () -> "登录密码修改成功！".equals(toast()));
        // The screen closes itself only after the server has accepted the change.
        assertTrue(alter.isFinishing());

        // login() goes straight to the server, so refusing the old password and accepting the new
        // one shows the change reached the server and not just the app.
        assertEquals("密码错误", login("login12", "abc123").getString("msg"));
        assertTrue(login("login12", "abc456").getBoolean("success"));
    }

    @Test
    public void tradePasswordIsChangedAndReset() {
        // No storeLogin follows, so the session and the verified status must come from
        // registerVerified; the test also expects the new user's trade password to be 123456.
        registerVerified("trade12", "13912120012");
        Activity safe = safeSettings(personTab(), "已认证");
        click(safe.findViewById(R.id.safe_jymm));
        Activity alter = next();
        type(alter, R.id.et_olddeal, "123456");
        type(alter, R.id.et_deal, "654321");
        type(alter, R.id.et_deal2, "654321");
        click(alter.findViewById(R.id.btn_transcode));
        waitFor("the code", () -> "已向139****0012发送验证码！".equals(toast()));
        type(alter, R.id.et_dealcode, sms("13912120012"));
        click(alter.findViewById(R.id.btn_transsubmit));
        waitFor("the change", () -> "交易密码修改成功".equals(toast()));
        assertTrue(alter.isFinishing());

        // This second change screen stays open under the reset screen and is used again at the
        // end.
        click(safe.findViewById(R.id.safe_jymm));
        Activity again = next();
        click(again.findViewById(R.id.losttran));
        Activity reset = next();
        assertEquals(LostTranActivity.class, reset.getClass());
        type(reset, R.id.et_deal, "111222");
        type(reset, R.id.et_deal2, "111222");
        click(reset.findViewById(R.id.btn_transcode));
        // The wait also needs sms to return something other than the string "null", so a code is
        // there before it is typed.
        waitFor("the code", () -> "已向139****0012发送验证码！".equals(toast()) && !sms("13912120012").equals("null"));
        type(reset, R.id.et_dealcode, sms("13912120012"));
        click(reset.findViewById(R.id.btn_transsubmit));
        waitFor("the reset", () -> "交易密码重置成功".equals(toast()));
        assertTrue(reset.isFinishing());

        // The server now holds the reset password: the changed one is refused as the old one.
        type(again, R.id.et_olddeal, "654321");
        type(again, R.id.et_deal, "333444");
        type(again, R.id.et_deal2, "333444");
        // A wrong code is enough here because the server reports the old trade password first, and
        // only the corrected password leads on to the code error.
        type(again, R.id.et_dealcode, "000000");
        click(again.findViewById(R.id.btn_transsubmit));
        waitFor("the server's answer", () -> "原交易密码错误".equals(toast()));
        type(again, R.id.et_olddeal, "111222");
        click(again.findViewById(R.id.btn_transsubmit));
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
    }

    @Test
    public void newPhoneAndEmailAreKept() throws Exception {
        // The token is kept for the direct server request at the end.
        String token = registerVerified("phone12", "13912120013");
        Activity main = personTab();
        Activity safe = safeSettings(main, "已认证");
        click(safe.findViewById(R.id.safe_sjbd));
        Activity phone = next();
        type(phone, R.id.et_phone, "13912120014");
        click(phone.findViewById(R.id.phone_code));
        waitFor("the code", () -> "已向139****0014发送验证码！".equals(toast()));
        type(phone, R.id.et_phonecode, sms("13912120014"));
        click(phone.findViewById(R.id.btn_submit));
        waitFor("the change", () -> "手机号修改成功！".equals(toast()));
        assertTrue(phone.isFinishing());

        // The e-mail is changed from the info screen, not from the security settings.
        click(main.findViewById(R.id.lay_info));
        Activity info = next();
        click(info.findViewById(R.id.lin_email));
        Activity email = next();
        type(email, R.id.et_email, "phone12@mail.example");
        click(email.findViewById(R.id.btn_email));
        waitFor("the e-mail", () -> "邮箱设置成功".equals(toast()));
        assertTrue(email.isFinishing());

        // A new info screen is opened, so it shows the values loaded after both changes.
        click(main.findViewById(R.id.lay_info));
        String shown = text(next());
        assertTrue(shown, shown.contains("手机号\n13912120014"));
        assertTrue(shown, shown.contains("邮箱\nphone12@mail.example"));
        // The index response's object holds mobilePhone and email, which must match what was set
        // through the UI.
        JSONObject held = post("/service/psncenter/aqzx/appIndex", token).getJSONObject("object");
        assertEquals("13912120014", held.getString("mobilePhone"));
        assertEquals("phone12@mail.example", held.getString("email"));
    }

    @Test
    public void loginPasswordChangeChecksItsInput() {
        storeLogin("zhangsan", "abc123");
        click(safeSettings(personTab(), "已认证").findViewById(R.id.safe_dlmm));
        Activity alter = next();
        // The toasts below give the local validation order: old password, new password format, new
        // equal to old, repeat mismatch, missing code.
        click(alter.findViewById(R.id.btn_pwdsubmit));
        assertEquals("请输入原登录密码", toast());
        type(alter, R.id.et_oldpwd, "abc123");
        type(alter, R.id.et_pwd, "ab");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        assertEquals("请输正确新密码", toast());
        type(alter, R.id.et_pwd, "abc123");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        assertEquals("新密码不能和旧密码相同", toast());
        type(alter, R.id.et_pwd, "abc456");
        type(alter, R.id.et_pwd2, "abc457");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        assertEquals("两次密码输入不一致", toast());
        type(alter, R.id.et_pwd2, "abc456");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        assertEquals("请输入验证码", toast());

        type(alter, R.id.et_pwdcode, "000000");
        // With every field valid locally, the server answers the wrong old password before it
        // looks at the code.
        type(alter, R.id.et_oldpwd, "abc999");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        waitFor("the server's answer", () -> "原登录密码错误".equals(toast()));
        type(alter, R.id.et_oldpwd, "abc123");
        click(alter.findViewById(R.id.btn_pwdsubmit));
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(alter.isFinishing());
    }

    @Test
    public void tradePasswordScreensCheckTheirInput() {
        storeLogin("zhangsan", "abc123");
        click(safeSettings(personTab(), "已认证").findViewById(R.id.safe_jymm));
        Activity alter = next();
        click(alter.findViewById(R.id.btn_transsubmit));
        // The trade password form checks the old password, then new equal to old, then the repeat.
        assertEquals("请输入原交易密码", toast());
        type(alter, R.id.et_olddeal, "123456");
        type(alter, R.id.et_deal, "123456");
        click(alter.findViewById(R.id.btn_transsubmit));
        assertEquals("新密码不能和旧密码相同", toast());
        type(alter, R.id.et_deal, "654321");
        type(alter, R.id.et_deal2, "654320");
        click(alter.findViewById(R.id.btn_transsubmit));
        assertEquals("两次密码输入不一致", toast());

        // The reset screen is reached from the same change screen through losttran.
        click(alter.findViewById(R.id.losttran));
        Activity reset = next();
        click(reset.findViewById(R.id.btn_transsubmit));
        assertEquals("请输入新密码", toast());
        type(reset, R.id.et_deal, "111222");
        type(reset, R.id.et_deal2, "111223");
        click(reset.findViewById(R.id.btn_transsubmit));
        assertEquals("两次密码输入不一致", toast());
        type(reset, R.id.et_deal2, "111222");
        click(reset.findViewById(R.id.btn_transsubmit));
        assertEquals("请输入验证码", toast());
        type(reset, R.id.et_dealcode, "000000");
        click(reset.findViewById(R.id.btn_transsubmit));
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void phoneAndEmailChangesCheckTheirInput() {
        storeLogin("zhangsan", "abc123");
        Activity main = personTab();
        click(safeSettings(main, "已认证").findViewById(R.id.safe_sjbd));
        Activity phone = next();
        // The send-code button validates the phone number itself: empty first, then a seven-digit
        // value.
        click(phone.findViewById(R.id.phone_code));
        assertEquals("请输入手机号", toast());
        type(phone, R.id.et_phone, "1391212");
        click(phone.findViewById(R.id.phone_code));
        assertEquals("请输入正确手机号", toast());
        type(phone, R.id.et_phone, "13912120019");
        type(phone, R.id.et_phonecode, "123");
        click(phone.findViewById(R.id.btn_submit));
        // Submit checks the code's length before sending; a three-digit code is refused.
        assertEquals("请输入完整验证码", toast());
        type(phone, R.id.et_phonecode, "000000");
        click(phone.findViewById(R.id.btn_submit));
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(phone.isFinishing());

        click(main.findViewById(R.id.lay_info));
        click(next().findViewById(R.id.lin_email));
        Activity email = next();
        click(email.findViewById(R.id.btn_email));
        assertEquals("请输入邮箱地址", toast());
        // An address with no dot after the @ is refused locally, and the screen stays open.
        type(email, R.id.et_email, "zhangsan@mail");
        click(email.findViewById(R.id.btn_email));
        assertEquals("邮箱格式不正确", toast());
        assertFalse(email.isFinishing());
    }
}
