// Stands in for AMap's weather forecast result; the data file has no forecasts, so none is ever made.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
