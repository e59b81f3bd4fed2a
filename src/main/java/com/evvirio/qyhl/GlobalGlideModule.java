/*
 * Marks an empty AppGlideModule so Glide's annotation processor generates GlideApp.
 */
package com.evvirio.qyhl;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class GlobalGlideModule extends AppGlideModule {


}
