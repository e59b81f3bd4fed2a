/*
 * Builds the page address from the "keyid" extra under GlobalContants.HOST, sets the screen title,
 * and leaves the loading to BaseWebActivity.
 */
package com.evvirio.qyhl.view.proMarket;

import android.content.Intent;
import android.os.Bundle;

import com.evvirio.qyhl.GlobalContants;
import com.evvirio.qyhl.base.BaseWebActivity;

/**
 * "我要参与" for a project of the project market (extra "keyid" = project ID): the server's join
 * page for that project, loaded with the user's session like the other sign-up pages.
 */
public class ProJoinActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseWebActivity reads its title and page from these extras.
        Intent intent = getIntent();
        intent.putExtra("NAME", "我要参与");
        // If there is no "keyid" extra, getStringExtra returns null and the address ends in
        // "id=null".
        intent.putExtra("URL", GlobalContants.HOST + "/page/xmjs/prj/app_wy?id=" + intent.getStringExtra("keyid"));
        super.onCreate(savedInstanceState);
    }
}
