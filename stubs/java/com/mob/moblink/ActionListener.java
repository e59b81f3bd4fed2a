// Stands in for MobLink's com.mob.moblink.ActionListener (no Mob service here).
package com.mob.moblink;

public interface ActionListener<T> {

    void onResult(T result);

    void onError(Throwable t);
}
