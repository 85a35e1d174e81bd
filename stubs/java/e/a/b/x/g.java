// Stand-in for the request library's JSON object request: sends a JSONObject body, answers with a JSONObject.
package e.a.b.x;

import e.a.b.o;
import e.a.b.q;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class g extends o<JSONObject> {
    public final String requestBody;
    public final q.b_2<JSONObject> listener;

    public g(int method, String url, JSONObject jsonRequest, q.b_2<JSONObject> listener, q.a_2 errorListener) {
        super(method, url, errorListener);
        this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
        this.listener = listener;
    }

    @Override
    public String g() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] body() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public JSONObject parse(byte[] data, String charset) throws Exception {
        // A bad body throws here, while the library's JSON request returns it as a ParseError
        // answer.
        return new JSONObject(new String(data, charset));
    }

    @Override
    public void deliver(JSONObject response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
