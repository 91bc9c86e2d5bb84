package com.welterix.stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The picture store, which can't be had: its credential server (what OSSAuthCredentialsProvider
 * asks for at OSSConfig's credential URL) and the bucket OSSUtils puts objects in. With the
 * endpoint set to this server's address the OSS SDK puts path-style, PUT /{bucket}/{dir}/{name};
 * the bytes are kept in State.files under "{dir}/{name}" and served back by GET at the same path,
 * which is the public image base plus the object key.
 */
class OssApi {

    static final String BUCKET = "app-media-bucket";

    static void register(StandInServer s) {
        State st = s.state;
        s.rawRoute("GET", "api/sts/oss", (r, headers) -> {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 200);
            o.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("SecurityToken", UUID.randomUUID().toString());
            o.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            headers.put("Content-Type", "application/json");
            return o.toString().getBytes("UTF-8");
        });
        s.rawRoute("PUT", BUCKET + "/{dir}/{name}", (r, headers) -> {
            st.files.put(r.p("dir") + "/" + r.p("name"), r.raw);
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.raw)));
            headers.put("ETag", "\"" + md5 + "\"");
            headers.put("x-oss-request-id", UUID.randomUUID().toString());
            return new byte[0];
        });
        s.rawRoute("GET", BUCKET + "/{dir}/{name}", (r, headers) -> {
            byte[] file = st.files.get(r.p("dir") + "/" + r.p("name"));
            if (file == null) throw new StandInServer.ApiError(404, "文件不存在");
            String name = r.p("name");
            headers.put("Content-Type", name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream");
            return file;
        });
    }
}
