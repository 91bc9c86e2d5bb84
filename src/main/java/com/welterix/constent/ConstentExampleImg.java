/*
 * Turns a wizard key into the URL of its example picture. A fixed table maps each key to the
 * file's name, and the current server address is read on each call.
 */
package com.welterix.constent;

import java.util.HashMap;
import java.util.Map;

/**
 * The example pictures of the settle-in wizard, which the server keeps under files/example/.
 */
public class ConstentExampleImg {

    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("distantView", "prospect");
        NAMES.put("closeShot", "closeup");
        NAMES.put("tableware", "tableware");
        NAMES.put("emblem", "emblem");
        NAMES.put("portrait", "portrait");
        NAMES.put("hand", "hand");
        NAMES.put("health", "health");
    }

    public static String getImg(String key) {
        // Example: "distantView" gives BASE_URL() + "files/example/prospect.png". A key not in
        // NAMES gets null from the map, which becomes the text "null.png".
        return ConstentURL.BASE_URL() + "files/example/" + NAMES.get(key) + ".png";
    }
}
