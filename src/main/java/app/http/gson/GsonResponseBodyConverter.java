package app.http.gson;

import android.text.TextUtils;
import android.util.Base64;

import app.text.EscapeUtils;
import com.blankj.utilcode.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.galvimex.project.http.exception.ApiException;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

/**
 * Reads an envelope with error, desc and data fields. Only error equal to 0 counts as success, and
 * the whole envelope is parsed as dataType.
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public Type dataType;
    public TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type dataType) {
        this.gson = gson;
        this.adapter = adapter;
        this.dataType = dataType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so the raw text is kept here for both the decoded path and
        // the plain fallback parse.
        String response = value.string();
        try {
            JsonObject element = new JsonParser().parse(response).getAsJsonObject();

            JsonPrimitive error = element.getAsJsonPrimitive("error");
            // A missing error field leaves -1, which is nonzero, so such a response throws
            // ApiException with desc or an empty message. A non-numeric error value throws
            // NumberFormatException.
            int code = -1;
            if (error != null) {
                code = error.getAsInt();
            }
            String message = "";
            JsonElement desc = element.get("desc");
            if (desc != null) {
                message = desc.getAsString();
            }
            if (0 != code) {
                throw new ApiException(code, message);
            }
            JsonElement data = element.get("data");
            // Only a string can carry the "wl" payload; an object or array is parsed as it is.
            if (data != null && data.isJsonPrimitive()) {
                String dataText = data.getAsString();
                if (!TextUtils.isEmpty(dataText)) {
                    // A "wl" prefix marks Base64-encoded JSON; the decoded JSON is spliced into the
                    // envelope in place of the string, using the markers to strip the surrounding quotes.
                    if (dataText.indexOf("wl") == 0) {
                        // Only the leading "wl" is removed before decoding, because the indexOf
                        // check guarantees it sits at position 0.
                        element.addProperty("data", "卍❂" + new String(Base64.decode(dataText.replaceFirst("wl", ""), Base64.DEFAULT), "utf-8") + "卍❂");
                        String json = EscapeUtils.unescape(element.toString())
                                .replace("\"卍❂", "")
                                .replace("卍❂\"", "");
                        LogUtils.d(json);
                        if (gson.fromJson(json, dataType) == null) {
                            LogUtils.d("解析为null");
                        }
                        return gson.fromJson(json, dataType);
                    }
                }
            }
            return gson.fromJson(response, dataType);
        } finally {
            value.close();
        }
    }
}
