/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection. Each text field and then each
 * file becomes one part between random boundaries, and a closing boundary ends the body. The reply
 * body is read back and returned as UTF-8 text. The address is first passed through Apiwork.url,
 * and one shared instance serves every caller.
 */
package com.ixdatro.ystxshop.model.utils;

import com.ixdatro.ystxshop.network.common.Apiwork;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 功能:表单和文件上传 (multipart/form-data); returns the server's reply as text.
 */
public class UploadUtil {

    private static final UploadUtil instance = new UploadUtil();

    public static UploadUtil getInstance() {
        return instance;
    }

    /**
     * Posts the fields and files to url (moved to the host of the shop.url setting), reading
     * the files in chunks of bufferSize bytes.
     */
    public String postFile(String url, Map<String, String> params, Map<String, File> files, int bufferSize)
            throws IOException {
        // A random UUID is used as the boundary so that it is unlikely to occur inside field
        // values or file bytes.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(Apiwork.url(url)).openConnection();
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            try {
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
                                + entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
                if (files != null) {
                    // One buffer of bufferSize bytes is reused for every file, and the reply is
                    // read in chunks of the same size.
                    byte[] buffer = new byte[bufferSize];
                    for (Map.Entry<String, File> entry : files.entrySet()) {
                        File file = entry.getValue();
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                                .getBytes("UTF-8"));
                        InputStream in = new FileInputStream(file);
                        try {
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        } finally {
                            in.close();
                        }
                        // The CRLF ends the file's bytes before the next boundary line.
                        out.write("\r\n".getBytes("UTF-8"));
                    }
                }
                // The trailing "--" after the boundary marks the end of the multipart body.
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                out.flush();
            } finally {
                // The request body is closed before getResponseCode, which sends the request and
                // waits for the reply.
                out.close();
            }

            // For status 400 and above, the body comes from the error stream. If that stream is
            // null, nothing is read and an empty string is returned.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            int len;
            if (in != null) {
                try {
                    while ((len = in.read(buffer)) != -1) {
                        reply.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            }
            return reply.toString("UTF-8");
        } finally {
            // Disconnecting in finally releases the connection even when writing or reading
            // throws.
            conn.disconnect();
        }
    }
}
