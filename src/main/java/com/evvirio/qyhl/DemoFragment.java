/*
 * Holds only a callback type through which a fragment hands a chosen Filter to its host activity;
 * the fragment itself adds nothing to BaseFragment.
 */
package com.evvirio.qyhl;

import com.evvirio.qyhl.base.BaseFragment;
import com.evvirio.qyhl.bean.Filter;

/**
 * Template fragment; only its listener interface is used, by DemoActivity and the template
 * screens in view/person.
 */
public class DemoFragment extends BaseFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Filter filter);
    }
}
