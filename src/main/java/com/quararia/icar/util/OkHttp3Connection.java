/*
 * Wraps one blocking OkHttp request for a downloader. The constructor fixes the URL, addHeader
 * adds to the request builder and execute sends the request. getResponseCode and getInputStream
 * then read the response until ending closes its body. Creator gives every connection it makes the
 * same client, which it builds on its first create.
 */
package com.quararia.icar.util;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One download connection of the update library, made with OkHttp: add headers, execute, then
 * read the code and body; ending closes the body.
 */
public class OkHttp3Connection {

    private final OkHttpClient mClient;
    private final Request.Builder mRequestBuilder;
    /**
     * Null before execute and again after ending; both response getters throw
     * IllegalStateException while it is null.
     */
    private Response mResponse;

    public OkHttp3Connection(String url, OkHttpClient client) {
        mClient = client;
        mRequestBuilder = new Request.Builder().url(url);
    }

    public void addHeader(String name, String value) {
        mRequestBuilder.addHeader(name, value);
    }

    public void execute() throws IOException {
        // OkHttp's execute blocks until the response headers arrive, so this call must stay off
        // the main thread.
        mResponse = mClient.newCall(mRequestBuilder.build()).execute();
    }

    public int getResponseCode() throws IOException {
        if (mResponse == null) throw new IllegalStateException("not executed");
        return mResponse.code();
    }

    public InputStream getInputStream() throws IOException {
        if (mResponse == null) throw new IllegalStateException("not executed");
        // The stream reads straight from the network, so it must be consumed before ending closes
        // the body.
        return mResponse.body().byteStream();
    }

    public void ending() {
        if (mResponse != null && mResponse.body() != null) {
            mResponse.body().close();
        }
        mResponse = null;
    }

    /**
     * Makes connections that share one client built from the given builder.
     */
    public static class Creator {

        private final OkHttpClient.Builder mBuilder;
        private OkHttpClient mClient;

        public Creator(OkHttpClient.Builder builder) {
            mBuilder = builder;
        }

        public OkHttp3Connection create(String url) throws IOException {
            if (mClient == null) {
                synchronized (Creator.class) {
                    if (mClient == null) {
                        mClient = mBuilder.build();
                    }
                }
            }
            return new OkHttp3Connection(url, mClient);
        }
    }
}
