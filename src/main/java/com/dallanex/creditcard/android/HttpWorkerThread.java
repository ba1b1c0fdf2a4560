/*
 * Runs HTTP requests on a background looper thread owned by HttpRequestManager. setupHandler must
 * run after the thread has started. It builds the HTTP client and stores a RequestHandler for this
 * thread's looper at this thread's index in the manager's handlers array. That handler passes each
 * queued HttpRequest to executeRequest. executeRequest performs the request according to its type
 * and stores the outcome in request.result. It then posts a success or failure message to the
 * request's Handler, or hands the request back to the manager for a delayed retry.
 */
package com.dallanex.creditcard.android;

import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

class HttpWorkerThread extends HandlerThread {
    HttpClientFactory httpClient;
    final HttpRequestManager manager;	//邦定的HttpRequestManager
    int index;	//对应的网络请求栈及数组索引

    /**
     * 异步处理线程构造函数
     * @param manager 对应的HttpRequestManager
     * @param index 对应的网络请求栈及数组索引
     */
    public HttpWorkerThread(HttpRequestManager manager, int index) {
        super("worker" + index);
        this.manager = manager;
        this.index = index;
    }

    /**
     * 执行HttpRequest请求
     * @param request 请求类对象
     */
    final void executeRequest(HttpRequest request) {
        boolean hasError = false;
        HttpUriRequest uriRequest = null;
        // Only type 1 is sent as a POST with GBK-encoded form parameters. Types 2 and 3 use a GET
        // on the same URL.
        if(request.requestType == 1) {
            HttpPost post = new HttpPost(request.url);
            try {
                post.setEntity(new UrlEncodedFormEntity(request.params, "GBK"));
            } catch (UnsupportedEncodingException e) {
                hasError = true;
                Log.e("HttpManager", e.getMessage(), e);
            }
            uriRequest = post;
        } else {
            uriRequest = new HttpGet(request.url);
        }
        if(!hasError && request.requestType == 1) {
            try {
                StringBuffer buf = new StringBuffer();
                HttpResponse response = this.httpClient.execute(uriRequest);
                // A null response returns with no result, no retry and no message to the handler.
                if(null == response) {
                    return;
                }
                HttpEntity entity = response.getEntity();
                String string = EntityUtils.getContentCharSet(entity);
                // Falls back to GBK when the response declares no charset.
                if(TextUtils.isEmpty(string)) {
                    string = "GBK";
                }
                InputStreamReader reader = new InputStreamReader(entity.getContent(), string);
                char[] bytes = new char[1024];
                // Holds the number of chars read per pass. This local shadows the index field.
                int index = 0;
                while((index = reader.read(bytes, 0, bytes.length))!=-1) {
                    buf.append(bytes, 0, index);
                }
                request.result = buf.toString();
                reader.close();
            } catch (ClientProtocolException e) {
                hasError = true;
            } catch (IOException e) {
                hasError = true;
            }
        } else if(!hasError && request.requestType == 3) {
            try {
                HttpResponse reponse = this.httpClient.execute(uriRequest);
                if(null == reponse) return;
                HttpEntity entity = reponse.getEntity();
                InputStream stream = entity.getContent();
                // Type 3 expects parameter 0 to be the file name and parameter 1 the directory.
                // They are joined without a separator, so the directory must end with one.
                String fileName = request.params.get(0).getValue();
                String filePath = request.params.get(1).getValue();
                File file = new File(filePath + fileName);
                // An existing file with the same name is replaced.
                if(file.exists()) file.delete();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                int len = 0;
                while((len = stream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                stream.close();
                fos.close();
                // The result is the file name, not the content.
                request.result = fileName;
            } catch (ClientProtocolException e) {
                hasError = true;
            } catch (IOException e) {
                hasError = true;
            }
        } else if(!hasError && request.requestType == 2) {
            try {
                HttpResponse response = this.httpClient.execute(uriRequest);
                HttpEntity entity1 = response.getEntity();
                String string1 = EntityUtils.getContentCharSet(entity1);
                if(TextUtils.isEmpty(string1)) {
                    string1 = "GBK";
                }
                // Type 2 reads the whole body into a string in one call.
                request.result = EntityUtils.toString(entity1, string1);
            } catch (ClientProtocolException e) {
                hasError = true;
            } catch (IOException e) {
                hasError = true;
            }
        } else {
            Log.e("HttpManager", "Not defined requestType: " + request.requestType);
            // Any other type counts as a failure and goes through the retry path below.
            hasError = true;
        }

        if(!hasError) {
            if(null != request.handler) {
                // Message what 1 means success and what 0 means failure. Both messages carry the
                // request itself.
                request.handler.sendMessage(request.handler.obtainMessage(1, request));
            }
        } else if(request.retryCount > 0) {
            // Each failure uses one retry and reschedules the same request after 1000 ms. The
            // handler hears nothing until the retries run out.
            --request.retryCount;
            this.manager.scheduleRequest(request, 1000);
        } else if(request.handler != null) {
            synchronized(this.manager.failureState) {
                // Failure state 0 switches to 1. In states 0 and 1 the request is added to
                // failedRequests and reported with what 0. Any other state reschedules it after
                // 3000 ms instead of reporting it.
                if(this.manager.failureState.intValue() == 0) {
                    this.manager.failureState = Integer.valueOf(1);
                    this.manager.failedRequests.add(request);
                    request.handler.sendMessage(request.handler.obtainMessage(0, request));
                } else if(this.manager.failureState.intValue() == 1) {
                    this.manager.failedRequests.add(request);
                    request.handler.sendMessage(request.handler.obtainMessage(0, request));
                } else {
                    this.manager.scheduleRequest(request, 3000);
                }
            }
        }
    }

    /**
     * 设置线程的Handler类
     */
    public void setupHandler() {
        // getLooper below returns null if the thread has not started, so call this method only
        // after start().
        this.httpClient = HttpClientFactory.newInstance("", this.manager.context);
        this.manager.handlers[this.index] = new RequestHandler(this, this.getLooper());
    }
}
