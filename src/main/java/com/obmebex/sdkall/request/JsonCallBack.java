package com.obmebex.sdkall.request;

import com.obmebex.sdkall.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a platform reply, {"code":..,"message":..,"data":{..}}, on the UI thread.
 */
public abstract class JsonCallBack {
    /** The game page that the last login reply named. */
    public static String H5Url;

    /** text is the reply's body, or null when the platform could not be reached. */
    public void onReply(String text) {
        if (text == null) {
            // -1 marks failures raised here, apart from the codes the platform sends.
            onFailure(new Response(-1, "网络连接失败"));
            return;
        }
        try {
            JSONObject json = new JSONObject(text);
            JSONObject data = json.optJSONObject("data");
            // Any reply whose data has h5Url overwrites it, order replies too. This happens before
            // onResult runs.
            if (data != null && data.has("h5Url")) {
                H5Url = data.getString("h5Url");
            }
            // A missing or non-numeric code throws and becomes the parse-failure response, even
            // when data is present.
            onResult(json.getInt("code"), json.optString("message"), data);
        } catch (JSONException e) {
            onFailure(new Response(-1, "数据解析失败"));
        }
    }

    protected abstract void onResult(int code, String message, JSONObject data);

    protected abstract void onFailure(Response res);
}
