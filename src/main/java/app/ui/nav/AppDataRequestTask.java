/*
 * Sends one app-data request each time it runs. It fills a JSON payload naming the call and this
 * app, and wraps it in an AppDataRequest whose listeners forward a response to the splash screen's
 * onAppData and an error to its openMain. It then builds a new cache, network and request queue,
 * starts that queue's dispatcher threads itself and files the request in it. Every run repeats all
 * of this with a new queue.
 */
package app.ui.nav;

import android.content.Context;
import android.util.Log;

import co.galremex.beautycamera.photoeditor.Activitys.Pix_SplashScreen;

import e.a.b.j;
import e.a.b.o;
import e.a.b.p;
import e.a.b.x.k;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataRequestTask implements Runnable {
    public final Pix_SplashScreen splashScreen;

    public AppDataRequestTask(Pix_SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectParam = new JSONObject();
        // If any put throws, the trace is printed and the request is still built with whatever
        // fields were set before the failure.
        try {
            jsonObject.put("name", "getAppInfo");
            jsonObjectParam.put("app_name", "SelfieCamera");
            jsonObjectParam.put("app_version", "1.0.1");
            jsonObjectParam.put("package_name", "com.pix.beautycamera.photoeditor");
            jsonObject.put("param", jsonObjectParam);
            Log.e("TAG", "DATA to sendobjec " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        o request = new AppDataRequest(this.splashScreen, 1, "http://api.service.example/CommonAPI/api/appData/", jsonObject, new AppDataResponseListener(this.splashScreen), new AppDataErrorListener(this.splashScreen));

        request.l = new e.a.b.f_2(0, 1, 1.0F);
        Context context = this.splashScreen.getApplicationContext();
        k cache = new k(context);
        e.a.b.x.b_2 network = new e.a.b.x.b_2(new e.a.b.x.f_2());
        p requestQueue = new p(new e.a.b.x.d_2(cache), network);
        // Stop worker thread
        e.a.b.d_2 cacheDispatcher = requestQueue.i;
        // Each existing dispatcher is flagged through f and interrupted before it is replaced; the
        // null checks let this pass over slots that hold nothing yet.
        if (cacheDispatcher != null) {
            cacheDispatcher.f = true;
            cacheDispatcher.interrupt();
        }
        for (j networkDispatcher : requestQueue.h) {
            if (networkDispatcher != null) {
                networkDispatcher.f = true;
                networkDispatcher.interrupt();
            }
        }
        // The new cache dispatcher shares the queue's c, d, e and g, so it and the network
        // dispatchers built below work on the same d.
        cacheDispatcher = new e.a.b.d_2(requestQueue.c, requestQueue.d, requestQueue.e, requestQueue.g);
        requestQueue.i = cacheDispatcher;
        cacheDispatcher.start();
        // Create network dispatchers (and corresponding threads) up to the pool size.
        for (int i = 0; i < requestQueue.h.length; i++) {
            j networkDispatcher = new j(requestQueue.d, requestQueue.f, requestQueue.e, requestQueue.g);
            requestQueue.h[i] = networkDispatcher;
            networkDispatcher.start();
        }
        request.i = requestQueue;
        synchronized (requestQueue.b) {
            requestQueue.b.add(request);
        }
        request.h = requestQueue.a.incrementAndGet();
        request.a("add-to-queue");
        requestQueue.a(request, 0);
        // When j is false the request goes straight into d, the queue every network dispatcher was
        // built with; otherwise it goes into c, which only the cache dispatcher received.
        if (!request.j) {
            requestQueue.d.add(request);
        } else {
            requestQueue.c.add(request);
        }
    }
}
