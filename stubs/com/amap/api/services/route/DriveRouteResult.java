// Stands in for AMap's Drive route result type; the stand-in only plans ride routes, which are all the app asks for.
package com.amap.api.services.route;

public class DriveRouteResult {
}
