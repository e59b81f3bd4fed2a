/*
 * Gives every dialog the same set-up order. onCreateView drops the title, inflates the subclass
 * layout, binds its views, and then calls initData and setListener, so both can use the bound
 * views. onStart later clears the window background and sizes the window from getWindowSize,
 * turning fractions of the screen into pixels.
 */
package com.evvirio.qyhl.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: inflates getLayoutId(), binds it, then runs initData() and
 * setListener(); the window is sized by getWindowSize() when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * {width, height}: a value above 0 is a fraction of the screen width/height, any other value
     * is a LayoutParams constant such as WRAP_CONTENT or MATCH_PARENT.
     */
    protected abstract double[] getWindowSize();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void setListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // getDialog is null when the fragment is shown as an ordinary embedded fragment; the
            // title must be removed before the dialog's content is set.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is the same embedded case, where there is no window to size.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double[] size = getWindowSize();
        window.setLayout(toPixels(size[0], dm.widthPixels), toPixels(size[1], dm.heightPixels));
    }

    /**
     * Example on a 1080-pixel-wide screen: 0.8 gives 864, while -2 (WRAP_CONTENT) and -1
     * (MATCH_PARENT) pass through unchanged; a fraction above 1 gives a window wider than the
     * screen.
     */
    private int toPixels(double value, int screen) {
        return value > 0 ? (int) (screen * value) : (int) value;
    }

    public void showDialog(FragmentManager fm) {
        show(fm, getClass().getSimpleName());
    }

    protected void setCancel(boolean cancelable) {
        setCancelable(cancelable);
    }

    protected void setCancelOnTouchOutside(boolean cancel) {
        // Needs the dialog to exist, which it does from onCreateView on, so initData or
        // setListener may call this.
        getDialog().setCanceledOnTouchOutside(cancel);
    }
}
