// Stands in for MobAPM's connection wrapper: no monitoring here, the connection is handed back as it is.
package com.mob.mobapm.proxy;

import java.net.URLConnection;

public class URLConnectionInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
