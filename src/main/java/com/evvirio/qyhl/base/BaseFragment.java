package com.evvirio.qyhl.base;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment of the app.
 */
public class BaseFragment extends Fragment {
}
