/*
 * Builds one form POST through chained setters, then byPost sends it. All instances share one
 * static Volley queue with no response cache, which the first byPost creates and starts and later
 * calls reuse. An optional progress dialog closes in the success and error callbacks alike, just
 * before the listener runs.
 */
package com.talvonex.hry.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * One form POST to the app's server. The answer reaches the listener on the main thread, with the
 * flag it was sent under.
 */
public class NetAccess {
    private static RequestQueue queue;
    private final Context context;
    private String flag;
    private boolean showDialog;
    /**
     * setParams2 replaces this map rather than merging into it.
     */
    private Map<String, String> params = new HashMap<>();

    public interface NetAccessListener {
        void onAccessComplete(boolean isSuccess, String result, VolleyError error, String flag);
    }

    public NetAccess(Context context) {
        this.context = context;
    }

    public NetAccess setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public NetAccess setParams2(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void byPost(String url, NetAccessListener listener) {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        // ProgressDialog.show needs a context that can host a window, such as an activity.
        ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, "加载中...") : null;
        // The address is plain concatenation: a base B and a url "/x" give B + "/x", with no slash
        // added or removed.
        queue.add(new StringRequest(Request.Method.POST, Urls.base() + url, response -> {
            dismiss(dialog);
            // The flag set before sending comes back unchanged, so one listener can tell several
            // requests apart.
            listener.onAccessComplete(true, response, null, flag);
        }, error -> {
            dismiss(dialog);
            listener.onAccessComplete(false, null, error, flag);
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
