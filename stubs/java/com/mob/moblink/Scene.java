// Stands in for MobLink's com.mob.moblink.Scene (no Mob service here): the path of an incoming link and
// its parameters.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {

    public String path;
    public HashMap<String, Object> params = new HashMap<>();
}
