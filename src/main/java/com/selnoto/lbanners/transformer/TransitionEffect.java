/*
 * Passed to setHoriZontalTransitionEffect, which installs the accordion page transformer.
 */
package com.selnoto.lbanners.transformer;

/**
 * Page change effects of LMBanners when it scrolls horizontally.
 */
public enum TransitionEffect {
    Accordion
}
