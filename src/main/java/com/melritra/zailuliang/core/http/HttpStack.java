package com.melritra.zailuliang.core.http;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * An HTTP stack abstraction.
 */
public interface HttpStack {

	/**
	 * Performs a request with the given parameters.
	 *
	 * @param request the request to perform
	 * @param additionalHeaders additional headers
	 * @return the HTTP response
	 */
	HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException;

}
