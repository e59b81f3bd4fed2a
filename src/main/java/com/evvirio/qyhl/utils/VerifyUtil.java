package com.evvirio.qyhl.utils;

import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Input checks for the account screens.
 */
public class VerifyUtil {
    //11位大陆手机号，以1开头
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    //密码：6-20位字母或数字
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
    //用户名：4-20位字母、数字或下划线
    private static final Pattern USERNAME = Pattern.compile("^[A-Za-z0-9_]{4,20}$");
    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * True when the text is there and not only blanks.
     */
    public static boolean isNoBlankAndNoNull(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * True when the view's text is empty (blanks only count as empty).
     */
    public static boolean isNull(TextView view) {
        return view.getText().toString().trim().length() == 0;
    }

    public static boolean checkMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean checkPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }

    public static boolean checkUserName(String name) {
        return name != null && USERNAME.matcher(name).matches();
    }

    public static boolean checkMail(String mail) {
        return mail != null && MAIL.matcher(mail).matches();
    }
}
