package requests;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

/**
 * GET request for the video list of one language; the answer is a JSON array of videos.
 */
public class ServerRequest extends JsonArrayRequest {

    public ServerRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
