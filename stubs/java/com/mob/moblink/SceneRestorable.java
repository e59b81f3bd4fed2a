// Stands in for MobLink's com.mob.moblink.SceneRestorable (no Mob service here): an activity that
// receives the scene of the link that opened it.
package com.mob.moblink;

public interface SceneRestorable {

    void onReturnSceneData(Scene scene);
}
