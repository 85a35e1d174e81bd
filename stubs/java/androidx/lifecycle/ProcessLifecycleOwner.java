// Stand-in for androidx.lifecycle.ProcessLifecycleOwner: its registry g tells the observers added
// with g.a(observer) ON_START when the app's first activity starts and ON_STOP when its last one
// stops, through their @OnLifecycleEvent methods that take no parameters.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessLifecycleOwner {

    public static final ProcessLifecycleOwner j = new ProcessLifecycleOwner();

    public final Registry g = new Registry();

    /** LifecycleRegistry of the process: counts the started activities of the application. */
    public static class Registry implements Application.ActivityLifecycleCallbacks {

        final ArrayList<LifecycleObserver> observers = new ArrayList<>();
        Application application;
        int started;

        /** addObserver. */
        public void a(LifecycleObserver observer) {
            Application current = ActivityThread.currentApplication();
            if (current != null && current != application) {
                // A new process (a new application) starts with no observers and no activities.
                observers.clear();
                started = 0;
                application = current;
                current.registerActivityLifecycleCallbacks(this);
            }
            // LifecycleRegistry brings a new observer up to the current state at once; here the
            // observer hears nothing until the next start or stop.
            observers.add(observer);
        }

        void dispatch(Lifecycle.Event event) {
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                for (Method method : observer.getClass().getMethods()) {
                    OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                    if (on != null && method.getParameterCount() == 0
                            && (on.value() == event || on.value() == Lifecycle.Event.ON_ANY)) {
                        try {
                            method.invoke(observer);
                        } catch (ReflectiveOperationException ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                dispatch(Lifecycle.Event.ON_START);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // ON_STOP goes out at once; androidx delays it, so there an activity recreated on a
            // configuration change sends no stop and start.
            if (--started == 0) {
                dispatch(Lifecycle.Event.ON_STOP);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
