package app.network;

/**
 * What HttpGetRequest.execute returns: the status code and the body (null when there was none).
 */
public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
