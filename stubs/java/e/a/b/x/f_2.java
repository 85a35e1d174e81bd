// Stand-in for the request library's HTTP stack: one exchange over HttpURLConnection.
package e.a.b.x;

import e.a.b.o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class f_2 {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE"};

    /** Status, content type and body of one answer. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** The charset named in the content type, else UTF-8. */
        public String charset() {
            if (contentType != null) {
                for (String part : contentType.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                        return pair[1].trim();
                    }
                }
            }
            // The request library's header parser falls back to ISO-8859-1 unless given a default,
            // and its JSON requests give UTF-8.
            return "UTF-8";
        }
    }

    public Reply a(o request, int timeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            // Only codes 0 to 6 are mapped here, while the request library also uses 7 for PATCH
            // and -1 for deprecated GET-or-POST.
            connection.setRequestMethod(METHODS[request.method]);
            byte[] body = request.body();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.g());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new Reply(status, connection.getContentType(), bytes.toByteArray());
        } finally {
            connection.disconnect();
        }
    }
}
