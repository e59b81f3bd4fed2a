// Stands in for MobLink's com.mob.moblink.MobLink. No Mob service exists here: the link that opens an
// activity is read straight from the activity's intent data (e.g. <scheme>://<host>/detail?SJLY=0&ID=ab12)
// and handed to onReturnSceneData once, when the SceneRestorable activity resumes (its onCreate has
// finished by then). The link's parameters arrive typed as the app's links carry them: the kinds SJLY
// (source) and PLLX (disclosure type) as Integer, every other value (ids, codes) as String.
package com.mob.moblink;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class MobLink {

    /** Parameters that the app's links carry as numbers. */
    private static final Set<String> NUMBERS = new HashSet<>(Arrays.asList("SJLY", "PLLX"));

    /** The intent whose link each activity has already been given. */
    private static final Map<Activity, Intent> DELIVERED = new WeakHashMap<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                deliverScene(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The scene's ID comes from the Mob service, which does not exist here: always an error. */
    public static void getMobID(Scene scene, ActionListener<String> listener) {
        listener.onError(new UnsupportedOperationException("no MobLink service"));
    }

    private static void deliverScene(Activity activity) {
        Intent intent = activity.getIntent();
        Uri data = intent == null ? null : intent.getData();
        if (!(activity instanceof SceneRestorable) || data == null || !data.isHierarchical()
                || DELIVERED.get(activity) == intent) {
            return;
        }
        DELIVERED.put(activity, intent);
        Scene scene = new Scene();
        scene.path = data.getPath();
        for (String name : data.getQueryParameterNames()) {
            String value = data.getQueryParameter(name);
            scene.params.put(name, NUMBERS.contains(name) && value.matches("\\d{1,9}") ? (Object) Integer.valueOf(value) : value);
        }
        ((SceneRestorable) activity).onReturnSceneData(scene);
    }
}
