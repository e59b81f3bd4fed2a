/*
 * Drives the person tab and the screens behind it with Robolectric against a live server. Each
 * test logs a user in, either by storing a login or through the login screen, walks the UI by
 * clicking views, and checks toasts, started intents and, for the avatar and verification flows,
 * what the server holds afterwards. The private helpers carry the shared multi-step parts:
 * verificationForm reaches the form through the security settings, pick makes a round trip through
 * a picker screen, and the fill helpers complete every field so a check test can then break one
 * field at a time. Order matters: a city can only be picked after a province, and the organisation
 * form must settle before anything is typed into it.
 */
package com.evvirio.qyhl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.qyhl.base.BaseWebActivity;
import com.evvirio.qyhl.view.person.MyInfoActivity;
import com.evvirio.qyhl.view.person.MsgListActivity;
import com.evvirio.qyhl.view.person.MyBiddingActivity;
import com.evvirio.qyhl.view.person.MyFocusActivity;
import com.evvirio.qyhl.view.person.SafeSettingActivity;
import com.evvirio.qyhl.view.person.SettingActivity;
import com.evvirio.qyhl.view.person.bidPlaces.BidPlacesActivity;
import com.evvirio.qyhl.view.person.footPrint.MyFootprintActivity;
import com.evvirio.qyhl.view.person.quickBid.QuickBidActivity;
import com.evvirio.qyhl.view.person.setting.GrSucResultActivity;
import com.evvirio.qyhl.view.person.setting.JGRealUserAuthenticActivity;
import com.evvirio.qyhl.view.person.setting.JGSucResultActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;
import com.evvirio.qyhl.widget.CropViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person tab, my information with the avatar, and real-name verification. */
public class ProfileTest extends AppTest {

    @Test
    public void personTabShowsTheUserAndOpensItsScreens() {
        storeLogin("zhangsan", "abc123");
        Activity main = personTab();
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.person_name)).getText().toString());

        // rows and screens are parallel arrays, so the row at index i must open the class at index
        // i; a new row needs its screen at the same position.
        int[] rows = {R.id.lay_bjzg, R.id.lay_wdgz, R.id.lay_wdzj, R.id.lay_bid, R.id.lay_quick, R.id.lay_safe, R.id.lay_info};
        Class<?>[] screens = {BidPlacesActivity.class, MyFocusActivity.class, MyFootprintActivity.class, MyBiddingActivity.class,
                QuickBidActivity.class, SafeSettingActivity.class, MyInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // The started intent is checked straight after each click, which ties every intent to
            // the row that was just tapped.
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
        // The settings and message entries are looked up inside the personbar action bar because
        // its left and right ids are searched within that view, not across the whole screen.
        View bar = main.findViewById(R.id.personbar);
        click(bar.findViewById(R.id.lay_actionbar_left));
        assertEquals(SettingActivity.class.getName(), started().getComponent().getClassName());
        click(bar.findViewById(R.id.lay_actionbar_right));
        assertEquals(MsgListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void myInfoShowsTheDetailsAndANewAvatarFromTheAlbum() throws Exception {
        // A fresh user has no e-mail and no portrait, so the unset e-mail and the placeholder
        // avatar are what the screen must show before the change.
        register("avatar12", "13912120001", false);
        storeLogin("avatar12", "abc123");
        click(personTab().findViewById(R.id.lay_info));
        Activity info = next();
        String shown = text(info);
        // The expected strings are joined with newlines, which assumes text() lists labels and
        // values in layout order, one per line.
        assertTrue(shown, shown.contains("avatar12\n手机号\n13912120001"));
        assertTrue(shown, shown.contains("邮箱\n未设置"));
        assertTrue(shown, shown.contains("实名认证（未认证）"));

        // A real PNG is fetched from the server's banner files and written to external storage, so
        // the pick below returns a file URI that decodes to a picture.
        File album = new File(Environment.getExternalStorageDirectory(), "album12.png");
        try (InputStream in = HTTP.newCall(new Request.Builder().url(host() + "/files/banner/banner1.png").build())
                .execute().body().byteStream()) {
            Files.copy(in, album.toPath());
        }
        click(info.findViewById(R.id.lin_avatar));
        // Item 0 of the avatar dialog is the choice that starts ACTION_PICK, as the next assertion
        // checks.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick intent with the album file as RESULT_OK makes the info screen go on
        // to start the crop screen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));

        // The crop intent is only peeked, so next() can still start that activity and returnResult
        // can later answer this same intent.
        Intent cropIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity crop = next();
        assertEquals(CropViewActivity.class, crop.getClass());
        click(crop.findViewById(R.id.cropbar).findViewById(R.id.lay_actionbar_right));
        // The crop's result goes back to the info screen under the intent that started the crop,
        // and only that result leads to the upload.
        returnResult(info, cropIntent, crop);
        waitFor("the upload", () -> "上传成功".equals(toast()));
        ImageView avatar = info.findViewById(R.id.info_img);
        waitFor("the new avatar", () -> !showsPlaceholder(avatar));
        // The server must now hold a portrait for this user id instead of its "no portrait"
        // answer, which shows the upload reached the server.
        assertFalse(get("/LbFiles?type=tx&id=" + prefs().getString("USERID", "")).equals("no portrait"));

        // The person tab is reopened to check that the new avatar also appears there, not only on
        // the info screen.
        ImageView tabAvatar = personTab().findViewById(R.id.img_avatar);
        waitFor("the avatar on the person tab", () -> !showsPlaceholder(tabAvatar));
    }

    @Test
    public void personalVerificationMakesTheAccountVerified() {
        // A user of its own: lisi stays unverified for the bidding tests.
        register("real12", "13912120002", false);
        storeLogin("real12", "abc123");
        Activity main = personTab();
        Activity form = verificationForm(main);
        assertEquals(RealUserAuthenticActivity.class, form.getClass());
        // The agreement tags exist in the flow layout only once this text has arrived, so the tag
        // click below has to wait for it.
        waitFor("the agreements", () -> text(form).contains("《个人实名认证服务协议》"));
        click(tag(form, 1));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        // Tag 1 must open the web activity on the personal agreement page, whose code is GRKH in
        // the URL extra.
        assertEquals(host() + "/page/s/agreement/index_app?code=GRKH", page.getStringExtra("URL"));

        fillPersonalForm(form, "刘一", "370102199003071238");
        click(form.findViewById(R.id.send_vcode));
        // The toast masks the middle of the number and keeps its first three and last four digits.
        waitFor("the code", () -> "已向139****0002发送验证码！".equals(toast()));
        // sms returns the code the server sent to this number, so the form is submitted with a
        // real, current code.
        type(form, R.id.real_code, sms("13912120002"));
        click(form.findViewById(R.id.btn_real));
        Activity result = waitForNext("the result");
        assertEquals(GrSucResultActivity.class, result.getClass());
        assertTrue(text(result).contains("实名认证结果"));

        // After verification the security settings must show the verified status.
        safeSettings(main, "已认证");
    }

    @Test
    public void personalVerificationChecksItsInput() {
        register("realchk12", "13912120005", false);
        storeLogin("realchk12", "abc123");
        Activity form = verificationForm(personTab());
        // Every submit with one more field filled moves the local checks one step on, so the
        // toasts give the order of validation: name, ID number, province, and then the city
        // picker's own check.
        click(form.findViewById(R.id.btn_real));
        assertEquals("请输入姓名", toast());
        type(form, R.id.et_realname, "赵六");
        type(form, R.id.et_idcard, "370102199003071239");
        click(form.findViewById(R.id.btn_real));
        // The two ID numbers differ only in their last character and only one is accepted, so the
        // check looks at that final character, not just the length.
        assertEquals("请输入正确身份证号码", toast());
        type(form, R.id.et_idcard, "370102199003071238");
        click(form.findViewById(R.id.btn_real));
        assertEquals("请选择居住省份", toast());
        click(form.findViewById(R.id.re_city));
        assertEquals("请先选择省份", toast());

        // fillPersonalForm fills every field again, province included, leaving only the repeated
        // trade password and the code to break.
        fillPersonalForm(form, "赵六", "370102199003071238");
        type(form, R.id.again_dealpwd, "123457");
        click(form.findViewById(R.id.btn_real));
        assertEquals("两次密码输入不一致", toast());
        type(form, R.id.again_dealpwd, "123456");
        click(form.findViewById(R.id.btn_real));
        assertEquals("请输入验证码", toast());
        type(form, R.id.real_code, "000000");
        click(form.findViewById(R.id.btn_real));
        // 000000 passes every local check but the server refuses it, and the form must stay open.
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void organisationVerificationMakesTheAccountVerified() {
        Activity main = loginAsOrganisation("hengda");
        assertEquals("hengda", ((TextView) main.findViewById(R.id.person_name)).getText().toString());
        Activity form = verificationForm(main);
        assertEquals(JGRealUserAuthenticActivity.class, form.getClass());
        waitForTheForm(form);
        // The contact phone is filled in from the server, which is why waitForTheForm comes before
        // any typing.
        assertEquals("13800000003", ((TextView) form.findViewById(R.id.et_lxrsj)).getText().toString());

        fillOrganisationForm(form);
        click(form.findViewById(R.id.send_vcode));
        waitFor("the code", () -> "已向138****0003发送验证码！".equals(toast()));
        type(form, R.id.real_code, sms("13800000003"));
        click(form.findViewById(R.id.btn_real));
        Activity result = waitForNext("the result");
        assertEquals(JGSucResultActivity.class, result.getClass());
        assertTrue(text(result).contains("结果确认"));

        safeSettings(main, "已认证");
    }

    @Test
    public void organisationVerificationChecksItsInput() {
        // Unlike the personal tests, the third argument is true, and the user then logs in through
        // the organisation login.
        register("orgchk12", "13912120006", true);
        Activity form = verificationForm(loginAsOrganisation("orgchk12"));
        waitForTheForm(form);
        click(form.findViewById(R.id.btn_real));
        assertEquals("请输入企业全称", toast());
        type(form, R.id.et_allname, "测试有限公司");
        type(form, R.id.et_realname, "孙七");
        click(form.findViewById(R.id.btn_real));
        // After the two text fields, the next check is the certificate type, which can only be set
        // through a picker.
        assertEquals("请选择证件类别", toast());

        fillOrganisationForm(form);
        type(form, R.id.again_dealpwd, "123457");
        click(form.findViewById(R.id.btn_real));
        assertEquals("两次密码输入不一致", toast());
        type(form, R.id.again_dealpwd, "123456");
        type(form, R.id.real_code, "000000");
        click(form.findViewById(R.id.btn_real));
        waitFor("the server's answer", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(form.isFinishing());
    }

    /**
     * True while the view shows avatar_default pixel for pixel, or shows no BitmapDrawable at all;
     * a wait on its negation therefore ends only once a different bitmap is displayed.
     */
    private static boolean showsPlaceholder(ImageView view) {
        BitmapDrawable placeholder = (BitmapDrawable) ContextCompat.getDrawable(view.getContext(), R.mipmap.avatar_default);
        return !(view.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(placeholder.getBitmap());
    }

    private static View tag(Activity form, int position) {
        // Tags are the children of flowlayout by position; getChildAt returns null past the last
        // child, and click then receives null.
        return ((android.view.ViewGroup) form.findViewById(R.id.flowlayout)).getChildAt(position);
    }

    /** The real-name verification form, through the security settings of an unverified user. */
    private static Activity verificationForm(Activity main) {
        click(safeSettings(main, "未认证").findViewById(R.id.safe_smrz));
        return next();
    }

    /** Taps the row, picks the entry named name in the picker's list, and hands the pick back to form. */
    private static void pick(Activity form, int row, int list, String name) {
        // The starting intent is peeked before next() launches the picker, so returnResult can
        // answer that same intent afterwards.
        click(form.findViewById(row));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity picker = next();
        ListView rows = picker.findViewById(list);
        // The list can fill after the screen opens, so the search waits until it has at least one
        // entry.
        waitFor("the list of " + name, () -> rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View item = rows.getAdapter().getView(i, null, rows);
            // Rows are matched by trimmed text, and the first match is clicked with its position
            // used as both position and id.
            if (text(item).trim().equals(name)) {
                rows.performItemClick(item, i, i);
                returnResult(form, started, picker);
                return;
            }
        }
        // If no row matches, the error lists everything the picker shows, which makes a renamed
        // entry easy to spot.
        throw new AssertionError(name + " not in " + text(picker));
    }

    private static void fillPersonalForm(Activity form, String name, String idNumber) {
        type(form, R.id.et_realname, name);
        type(form, R.id.et_idcard, idNumber);
        // Province, city and district go in this order because the city picker refuses to open
        // before a province is chosen.
        pick(form, R.id.re_province, R.id.lv_province, "山东省");
        pick(form, R.id.re_city, R.id.lv_city, "济南市");
        pick(form, R.id.re_sec, R.id.lv_sec, "历下区");
        // Joining the three labels checks that each pick came back into its own field.
        assertEquals("山东省济南市历下区", text(form.findViewById(R.id.tv_province)).trim()
                + text(form.findViewById(R.id.tv_city)).trim() + text(form.findViewById(R.id.tv_sec)).trim());
        type(form, R.id.tv_addr, "泉城路1号");
        // Both trade password fields match, so the form passes locally; the check tests then
        // change again_dealpwd alone to break it.
        type(form, R.id.dealpwd, "123456");
        type(form, R.id.again_dealpwd, "123456");
    }

    /** The organisation form's agreements and its filling from the server (which would overwrite typing) are in. */
    private static void waitForTheForm(Activity form) {
        waitFor("the agreements", () -> text(form).contains("《机构实名认证服务协议》"));
        // settle() runs after the agreements have appeared so that the server's refill is finished
        // before any field is typed.
        settle();
    }

    private static void fillOrganisationForm(Activity form) {
        type(form, R.id.et_allname, "恒达置业有限公司");
        type(form, R.id.et_realname, "周八");
        // The sex and jjlx rows both open a picker whose list is lv_card, so the list id is passed
        // separately for each row.
        pick(form, R.id.sex, R.id.lv_card, "营业执照");
        pick(form, R.id.jjlx, R.id.lv_card, "有限责任公司");
        type(form, R.id.et_idcard, "91370102MA3C7ABC1X");
        type(form, R.id.et_zczb, "1000");
        pick(form, R.id.re_province, R.id.lv_province, "河北省");
        pick(form, R.id.re_city, R.id.lv_city, "保定市");
        pick(form, R.id.re_sec, R.id.lv_sec, "竞秀区");
        type(form, R.id.tv_addr, "朝阳北大街9号");
        type(form, R.id.et_jyfw, "房地产开发");
        type(form, R.id.et_lxrxm, "吴九");
        type(form, R.id.dealpwd, "123456");
        type(form, R.id.again_dealpwd, "123456");
    }

    /** Starts the program, taps the person tab and logs in on the login screen as an organisation. */
    private static Activity loginAsOrganisation(String username) {
        Activity main = mainScreen();
        click(main.findViewById(R.id.person_layout));
        Activity login = next();
        // sign_qh_button is clicked before logIn, the step that sets this login apart from the
        // personal one.
        click(login.findViewById(R.id.sign_qh_button));
        logIn(login, username, "abc123");
        // A non-empty remmenber_mc preference marks the end of the login; the main screen is
        // returned, not the login screen.
        waitFor("the session's details", () -> !prefs().getString("remmenber_mc", "").isEmpty());
        return main;
    }
}
