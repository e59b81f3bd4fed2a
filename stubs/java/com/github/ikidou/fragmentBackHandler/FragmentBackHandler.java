// Stands in for com.github.ikidou.fragmentBackHandler.FragmentBackHandler (FragmentBackHandler, not
// served by any registry): a fragment that may take the back press.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {

    /** True when the fragment took the back press. */
    boolean onBackPressed();
}
