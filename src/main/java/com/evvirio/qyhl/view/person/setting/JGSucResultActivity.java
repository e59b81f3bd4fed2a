/*
 * Shows a confirmation screen whose message holds a tappable span that opens the phone dialer,
 * plus a button and a back icon that both close the screen. onCreate sets the layout, binds the
 * annotated fields, then findViewById sets the title and builds the span. start() launches the
 * screen from any Context.
 */
package com.evvirio.qyhl.view.person.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.widget.NormalActionBar;

public class JGSucResultActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.demobar)
    NormalActionBar actionBar;
    @BindView(R.id.succ_sqwts)
    TextView succ_sqwts;
    @BindView(R.id.succ_btn)
    Button succ_btn;
    Context mContext;
    private String downurl;
    private String loadname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successresult);
        mContext = this;
        // Binding must follow setContentView and precede findViewById, which uses actionBar and
        // succ_sqwts.
        ButterKnife.bind(this);

        findViewById();

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, JGSucResultActivity.class);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    protected void findViewById(){
        actionBar.setData("结果确认",R.mipmap.back_img,null,0, null, this);

        // characters 7..19 of the message are a tappable phone number that opens the dialer
        SpannableString spanText = new SpannableString(getString(R.string.successrreg));
        // The end index is exclusive, so the span covers 12 characters, indices 7 through 18; the
        // string resource must be at least 19 characters long or setSpan throws.
        spanText.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the span in the app's color and keeps it underlined.
                ds.setColor(mContext.getResources().getColor(R.color.match_yxgm));
                ds.setUnderlineText(true);
            }
            @Override
            public void onClick(View widget) {

                // ACTION_DIAL only fills in the dialer, so no call permission is needed and the
                // user still places the call.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "010-55501234");
                intent.setData(data);
                startActivity(intent);
            }
        }, 7, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Stops the TextView from drawing a highlight behind the span while it is pressed.
        succ_sqwts.setHighlightColor(Color.TRANSPARENT);
        succ_sqwts.setText(spanText);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        succ_sqwts.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @OnClick({R.id.succ_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.succ_btn:
                finish();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
