/*
 * Shows the picture at the "path" extra in a crop view titled "裁剪头像". The right button writes the
 * crop as a PNG to a fixed file on external storage and finishes with RESULT_OK. If the write
 * fails, a toast appears and the screen stays open so the user can try again. The left button only
 * finishes.
 */
package com.evvirio.qyhl.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvirio.qyhl.R;
import com.evvirio.qyhl.base.BaseActivity;
import com.evvirio.qyhl.listener.ActionBarClickListener;
import com.evvirio.qyhl.utils.SnackUtil;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the avatar picture given by the extra "path". "确定" saves the crop as
 * bjhl_crop_img.png on external storage, the file MyInfoActivity uploads, and returns RESULT_OK
 * with a data Intent; back returns no data.
 */
public class CropViewActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.cropbar)
    NormalActionBar cropbar;
    @BindView(R.id.cropImageView)
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        cropbar.setData("裁剪头像", R.mipmap.back_img, null, 0, "确定", this);
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        // The name is fixed, so each crop replaces the previous file, and the code that reads the
        // result must use this same path.
        File file = new File(Environment.getExternalStorageDirectory() + "/bjhl_crop_img.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            SnackUtil.showToast(getBaseContext(), "图片保存失败");
            return;
        }
        // The returned Intent carries no extras; the picture reaches the caller only through the
        // file.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
