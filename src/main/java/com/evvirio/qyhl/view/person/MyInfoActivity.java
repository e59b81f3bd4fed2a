/*
 * Shows the signed-in user's profile and lets them replace their avatar. onResume reloads every
 * text field from shared preferences and the avatar from the portrait URL each time the screen
 * comes back, so the text always follows what the preferences hold. Tapping the avatar row offers
 * gallery or camera, and either result is handed to CropViewActivity. The crop result triggers a
 * multipart upload, and a successful upload clears Glide's cache and reloads the avatar. The phone
 * row is gated on the stored verification flag, and leaving through the action bar posts a
 * PERSONINFO event on EventBus before finishing.
 */
package com.evvirio.qyhl.view.person;

import com.evvirio.qyhl.GlobalContants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvirio.qyhl.GlideApp;
import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.bean.MessageEvent;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.listener.CustomDialogInterface;
import com.evvirio.qyhl.utils.DateUtil;
import com.evvirio.qyhl.utils.FileUtils;
import com.evvirio.qyhl.utils.GlideCacheUtil;
import com.evvirio.qyhl.utils.GlobalUtil;
import com.evvirio.qyhl.utils.MemoryData;
import com.evvirio.qyhl.utils.SharePrefsUtil;
import com.evvirio.qyhl.utils.SnackUtil;
import com.evvirio.qyhl.view.person.setting.AlterEmailActivity;
import com.evvirio.qyhl.view.person.setting.AlterPhoneActivity;
import com.evvirio.qyhl.view.person.setting.JGRealUserAuthenticActivity;
import com.evvirio.qyhl.view.person.setting.RealUserAuthenticActivity;
import com.evvirio.qyhl.widget.CircleImageView;
import com.evvirio.qyhl.widget.CropViewActivity;
import com.evvirio.qyhl.widget.Dialog.DisFocusDialog;
import com.evvirio.qyhl.widget.GlideCircleTransform;
import com.evvirio.qyhl.widget.NormalActionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements ActionBarClickListener {
  Context mContext;

  @BindView(R.id.demobar)
  NormalActionBar actionBar;
  @BindView(R.id.lin_avatar)
  RelativeLayout lin_avatar;
  @BindView(R.id.lin_moblie)
  RelativeLayout lin_moblie;
  @BindView(R.id.lin_email)
  RelativeLayout lin_email;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_phone)
  TextView tv_phone;
  @BindView(R.id.tv_email)
  TextView tv_email;
  @BindView(R.id.tv_realname)
  TextView tv_realname;
  @BindView(R.id.tv_useridmc)
  TextView tv_useridmc;
  @BindView(R.id.tv_userid)
  TextView tv_userid;
  @BindView(R.id.info_img)
  CircleImageView info_img;
  @BindView(R.id.info_smrz)
  TextView info_smrz;
  @BindView(R.id.tv_realnamemc)
  TextView tv_realnamemc;


  /**
   * Request codes that onActivityResult uses to tell the gallery, camera and crop results apart.
   */
  private static final int PHOTO_REQUEST_CAMERA = 1;
  private static final int PHOTO_REQUEST_GALLERY = 2;
  private static final int PHOTO_REQUEST_CUT = 3;
  /**
   * Name of the latest camera photo. getPhotoName sets it when the camera starts, and the camera
   * result reads it again to rebuild the same path.
   */
  private static String PHOTO_FILE_NAME;
  /**
   * Loading dialog created in init. It is shown while the avatar uploads and dismissed on success
   * or error.
   */
  MProgressDialog mProgressDialog;

  /**
   * 启动当前Activity
   *
   * @param context 上下文
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, MyInfoActivity.class);
    // NEW_TASK lets start be called with a context that is not an activity.
    starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    // Binding must follow setContentView, because the views are looked up in the window's decor
    // view. init uses actionBar, so it must come after the bind.
    ButterKnife.bind(this);
    mContext = this;
    init();

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the screen, not only the first show, so all fields are refreshed
    // after the user comes back from another screen.
    setUserIMG();
    tv_name.setText(SharePrefsUtil.getInstance(mContext).getString("username", ""));
    tv_realnamemc.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_mc", ""));
    tv_useridmc.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_zjlbmc", ""));

    // The stored address is shown only when the remmenber_email flag is true. Otherwise the row
    // reads "not set", whatever address is stored.
    if (SharePrefsUtil.getInstance(mContext).getBoolean("remmenber_email", false)) {
      tv_email.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_yxdz", ""));
    } else {
      tv_email.setText("未设置");
    }
    tv_phone.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_mobile", ""));
    // Real name and ID number are shown only when the cert flag is true. Unverified users see "--"
    // in both.
    if (SharePrefsUtil.getInstance(mContext).getBoolean("remmenber_cert", false)) {
      info_smrz.setText("实名认证（已认证）");
      tv_realname.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_name", ""));
      tv_userid.setText(SharePrefsUtil.getInstance(mContext).getString("remmenber_zjbh", ""));
    } else {
      info_smrz.setText("实名认证（未认证）");
      tv_realname.setText("--");
      tv_userid.setText("--");
    }
  }

  public void init() {
    mProgressDialog = SnackUtil.getLoading(MyInfoActivity.this);
    // Registers this activity as the action bar's listener, so the back icon lands in onLeftClick.
    actionBar.setData("个人资料", R.mipmap.back_img, null, 0, null, this);

  }


  @Override
  public void onBackPressed() {
    // The back key finishes directly, without the PERSONINFO event that onLeftClick posts.
    finish();
  }

  @OnClick({R.id.lin_avatar, R.id.lin_moblie, R.id.lin_email})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.lin_avatar:
        AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext(), R.style.AppDialogTheme);
        // Item 0 opens the gallery and item 1 the camera. The dialog is dismissed before either
        // picker starts.
        dialog.setItems(new String[]{"图片", "拍照"}, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            switch (which) {
              case 0:
                gallery();
                break;
              case 1:
                camera();
                break;
            }
          }
        });
        dialog.show();
        break;
      case R.id.lin_moblie:
        // Changing the phone number needs the stored verification flag. Without it, a prompt is
        // shown that can lead to a verification screen.
        if (SharePrefsUtil.getInstance(getBaseContext()).getBoolean("remmenber_cert", false)) {
          AlterPhoneActivity.start(MyInfoActivity.this);
        } else {
          onDialogBJ("请先完善资料，后修改手机号码");
        }
        break;
      case R.id.lin_email:
        AlterEmailActivity.start(MyInfoActivity.this);
        break;
    }


  }

  public void onDialogBJ(String name) {
    DisFocusDialog.Builder builder = new DisFocusDialog.Builder(MyInfoActivity.this);
    builder.setTitle("温馨提示");
    builder.setContent(name);
    builder.setSingleButton("确定", new CustomDialogInterface.OnClickListenter() {
      @Override
      public void onClick(View view) {
        // FID_JGBZ picks the verification screen. "0" opens RealUserAuthenticActivity and "1"
        // opens JGRealUserAuthenticActivity. Any other value, including a missing one, opens
        // nothing.
        if ("0".equals(SharePrefsUtil.getInstance(getBaseContext()).getString("FID_JGBZ", ""))) {
          RealUserAuthenticActivity.start(getBaseContext());
        } else if ("1".equals(SharePrefsUtil.getInstance(getBaseContext()).getString("FID_JGBZ", ""))) {
          JGRealUserAuthenticActivity.start(getBaseContext());
        }
      }
    });
    builder.setCancelButton("取消", new CustomDialogInterface.OnClickListenter() {
      @Override
      public void onClick(View v) {

      }
    });

    DisFocusDialog dialog = builder.create();
    dialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == PHOTO_REQUEST_GALLERY) {
      // With no data, nothing happens.
      if (data != null) {

        // 得到图片的全路径
        Uri uri = data.getData();
        if (uri.getPath().endsWith(".jpg") || uri.getPath().endsWith(".png") || uri.getPath().endsWith(".jpeg")) {
          Intent intent = new Intent(getBaseContext(), CropViewActivity.class);
          intent.putExtra("path", uri.getPath());
          startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } else {
          Cursor cursor = getContentResolver().query(uri, null, null, null, null);
          if (cursor != null) {
            // The file path is read from the DATA column; an empty cursor or a missing column
            // starts no cropping.
            if (cursor.moveToFirst()) {
              int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
              String path = index >= 0 ? cursor.getString(index) : null; // 图片在的路径
              if (path != null) {
                Intent intent = new Intent(getBaseContext(), CropViewActivity.class);
                intent.putExtra("path", path);
                startActivityForResult(intent, PHOTO_REQUEST_CUT);
              }
            }
            cursor.close();
          }
        }

      }

    } else if (requestCode == PHOTO_REQUEST_CAMERA) {
      // Any result other than 0 (RESULT_CANCELED) counts as a photo taken. The path is rebuilt as
      // the external storage directory plus PHOTO_FILE_NAME, the same file camera() passed to the
      // capture.
      if (resultCode != 0) {
        if (hasSdcard()) {
          Intent intent = new Intent(getBaseContext(), CropViewActivity.class);
          intent.putExtra("path", Environment.getExternalStorageDirectory().getPath() + "/" + PHOTO_FILE_NAME);
          startActivityForResult(intent, PHOTO_REQUEST_CUT);
        } else {
          SnackUtil.showToast(getBaseContext(), "未找到存储卡，无法存储照片！");
        }
      }
    } else if (requestCode == PHOTO_REQUEST_CUT) {
      // 从剪切图片返回的数据
      if (data != null) {
        // The intent's contents are not read. Its presence only decides whether the fixed crop
        // file under external storage is uploaded.
        File file = new File(Environment.getExternalStorageDirectory() + "/bjhl_crop_img.png");
        sendImage(file);
      }
    }

  }


  //打开图库
  public void gallery() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");//相片类型
    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
  }

  //打开照相机
  public void camera() {

    // getPhotoName also records the name in PHOTO_FILE_NAME, which the camera branch of
    // onActivityResult needs to find this file again.
    File file = new File(Environment.getExternalStorageDirectory().getPath(), getPhotoName());
    FileUtils.startActionCapture(this, file, PHOTO_REQUEST_CAMERA);
  }

  //检测sd
  private boolean hasSdcard() {
    // True only when external storage is mounted. Read-only or absent storage fails the check.
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  public void setUserIMG() {
    // The URL is GET_PORTRAIT followed by the user id, so it stays the same after an upload. That
    // is why sendImage clears Glide's cache before calling this again.
    String userIMG = GlobalContants.GET_PORTRAIT + MemoryData.getInstance().getUser().getUSERID();
    GlideApp.with(getBaseContext())
        .load(userIMG)
        .placeholder(R.mipmap.avatar_default)
        .transform(new GlideCircleTransform())
        .into(info_img);
  }


  public void sendImage(File file) {
    mProgressDialog.show();
    EasyHttp.post(GlobalContants.UPLOADING)
        .headers(GlobalUtil.getHeaders(getBaseContext()))
        .params("upfile", file, new ProgressResponseCallBack() {
          @Override
          public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

          }
        })
        .execute(new SimpleCallBack<String>() {

          @Override
          public void onSuccess(String response) {
            try {
              // The dialog is dismissed before parsing, so it closes even when the reply is not
              // valid JSON.
              mProgressDialog.dismiss();
              JSONObject jsonObject = new JSONObject(response);
              // The reply must carry a boolean "success". When it is false, its "msg" is shown. A
              // reply that is not such JSON only prints the exception.
              if (!jsonObject.getBoolean("success")) {
                SnackUtil.showToast(getBaseContext(), jsonObject.getString("msg"));
              }else {
                SnackUtil.showToast(mContext,"上传成功");
                // 清除glide的图床的缓存
                GlideCacheUtil.getInstance().clearImageAllCache(getBaseContext());
                setUserIMG();
              }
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

  @Override
  public void onLeftClick() {
    // Posts the PERSONINFO event with an empty payload to EventBus subscribers before the screen
    // closes.
    EventBus.getDefault().post(new MessageEvent(MessageEvent.PERSONINFO,""));
    finish();
  }

  @Override
  public void onRightClick() {

  }

  public static String getPhotoName() {
    // Each call builds a new name from DateUtil.getNowTime() and overwrites the shared static, so
    // only the latest camera photo can be found again.
    PHOTO_FILE_NAME = "bjhl_temp_img_" + DateUtil.getNowTime() + ".png";
    return PHOTO_FILE_NAME;
  }

}
