/*
 * Builds one shared Retrofit client with its HttpApi proxy, and subscribes observables so requests
 * run off the main thread. getInstance creates the object lazily under the class lock. getHttpApi
 * hands out the proxy, and toSubscribe wires any observable to a DisposableObserver.
 */
package com.ant.start.internet;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit on URLConstant.BASE_URL: calls run on the io scheduler, results come on the main
 * thread.
 */
public class RetrofitFactory {

    private static RetrofitFactory instance;
    private final HttpApi httpApi;

    private RetrofitFactory() {
        // All three timeouts are 30 seconds, so a stalled connect, read or write fails after that
        // long.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // The RxJava2 call adapter lets HttpApi methods return Observables, which toSubscribe then
        // schedules.
        httpApi = new Retrofit.Builder()
                .baseUrl(URLConstant.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static synchronized RetrofitFactory getInstance() {
        if (instance == null) {
            instance = new RetrofitFactory();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    public void toSubscribe(Observable observable, DisposableObserver subscriber) {
        // subscribeOn(io) runs the request on the io scheduler. observeOn(mainThread) moves
        // onNext, onError and onComplete to the main thread, so the observer can touch views.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
