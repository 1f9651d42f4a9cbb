/*
 * Sends each request as a SOAP call and falls back through four endpoints until one succeeds.
 * performRequest reads a stored priority flag, orders the endpoint URLs and their matching
 * namespaces into two parallel lists, and calls requestOtherUrl on each in turn. That method may
 * rewrite the URL, posts the parameters to the doAct operation, DES3-decodes the reply and wraps
 * it in a synthetic 200 response. On success, priorityRequest stores the flag for the endpoint
 * that answered, so the next request starts there. The two lists are instance fields that every
 * call reuses.
 */
package com.melritra.zailuliang.core.http;

import com.melritra.zailuliang.core.sharepreference.AppPreferenceHelper;
import com.melritra.zailuliang.core.utils.OLog;
import com.melritra.zailuliang.utils.DES3;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 基于SOAP的HttpStack实现，按优先级依次尝试多个服务地址。
 */
public class HttpSoapStack implements HttpStack {
	private static final String HEADER_CONTENT_TYPE = "Content-Type";

	public HttpSoapStack(UrlRewriter urlRewriter) {
		mUrlRewriter = urlRewriter;
	}

	public HttpSoapStack() {
		this(null);
	}

	/**
	 * Each parameter becomes a SOAP property in map iteration order; a null or empty map adds
	 * nothing.
	 */
	public void putParams(SoapObject request, Map<String, String> params) {
		if (params == null || params.isEmpty())
			return;
		Set<String> keySet = params.keySet();
		for (String key : keySet) {
			String value = params.get(key);
			request.addProperty(key, value);
		}
	}

	/**
	 * 做过滤处理，Vector中取第一个字符串值，否则取对象本身的字符串
	 * 
	 * @param object
	 */
	private String filterMassage(Object object) {
		// A Vector reply yields its first String element; any other reply, or a Vector with no
		// String in it, uses toString of the whole object. A null reply throws here, and
		// requestOtherUrl turns that into an IOException.
		String ret = object.toString();
		if (object instanceof Vector) {
			Vector tegundMessage = (Vector) object;
			Vector<Object> vector = tegundMessage;
			for (Object object2 : vector) {
				if (object2 instanceof String) {
					ret = object2.toString();
					break;
				}
			}
		}
		return ret;
	}
	/**
	 * Parallel lists: entry i of urlNPList is the namespace for the endpoint at entry i of
	 * urlList. Both are cleared and rebuilt on every request.
	 */
	private ArrayList<String> urlList = new ArrayList<String>();
	private ArrayList<String> urlNPList = new ArrayList<String>();
	private final UrlRewriter mUrlRewriter;

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException {
		//获取地址优先级
		int getPriority = AppPreferenceHelper.getInstance().getServerBYFlag();
		//清除list
		urlList.clear();
		urlNPList.clear();
		// Each flag rotates the same four endpoints. Take the request URL followed by the three
		// fixed backups in case 0's order: flag 1 starts at the first backup, 2 at the second and
		// 3 at the third, each wrapping around. A flag outside 0 to 3 leaves the lists empty, and
		// the method returns null.
		switch(getPriority){
			case 0:
				urlList.add(request.getUrl());
				urlNPList.add(HttpConfig.mNameSpace);
			urlList.add("https://backup-a.example/apiserver_do.php?wsdl");
			urlNPList.add("https://backup-a.example/");
				String URL_ALI_M_MULT = "https://backup-b.example/apiserver_do.php?wsdl";
				String URL_NAMNESpace_MULT = "https://backup-b.example/";
				String URL_ALI_M = "https://backup-c.example/apiserver_do.php?wsdl";
				String URL_ALI_NAMNESpace = "https://backup-c.example/";
				urlList.add(URL_ALI_M_MULT);
				urlNPList.add(URL_NAMNESpace_MULT);
			urlList.add(URL_ALI_M);
			urlNPList.add(URL_ALI_NAMNESpace);
				break;
			case 1:
			String URL_ALI_M_MULT1 = "https://backup-b.example/apiserver_do.php?wsdl";
			String URL_NAMNESpace_MULT1 = "https://backup-b.example/";
			String URL_ALI_M1 = "https://backup-c.example/apiserver_do.php?wsdl";
			String URL_ALI_NAMNESpace1 = "https://backup-c.example/";
				urlList.add("https://backup-a.example/apiserver_do.php?wsdl");
				urlNPList.add("https://backup-a.example/");
			urlList.add(URL_ALI_M_MULT1);
			urlNPList.add(URL_NAMNESpace_MULT1);
			urlList.add(URL_ALI_M1);
			urlNPList.add(URL_ALI_NAMNESpace1);
				urlList.add(request.getUrl());
				urlNPList.add(HttpConfig.mNameSpace);
				break;
			case 2:
			String URL_ALI_M11 = "https://backup-b.example/apiserver_do.php?wsdl";
			String URL_ALI_NAMNESpace11 = "https://backup-b.example/";
			String URL_ALI_M_MULT11 = "https://backup-c.example/apiserver_do.php?wsdl";
			String URL_NAMNESpace_MULT11 = "https://backup-c.example/";
			urlList.add(URL_ALI_M11);
			urlNPList.add(URL_ALI_NAMNESpace11);
			urlList.add(URL_ALI_M_MULT11);
			urlNPList.add(URL_NAMNESpace_MULT11);
				urlList.add(request.getUrl());
				urlNPList.add(HttpConfig.mNameSpace);
				urlList.add("https://backup-a.example/apiserver_do.php?wsdl");
				urlNPList.add("https://backup-a.example/");
				break;
			case 3:
			String URL_ALI_M_MULT3 = "https://backup-c.example/apiserver_do.php?wsdl";
			String URL_NAMNESpace_MULT3 = "https://backup-c.example/";
				urlList.add(URL_ALI_M_MULT3);
				urlNPList.add(URL_NAMNESpace_MULT3);
				urlList.add(request.getUrl());
				urlNPList.add(HttpConfig.mNameSpace);
			urlList.add("https://backup-a.example/apiserver_do.php?wsdl");
			urlNPList.add("https://backup-a.example/");
			String URL_ALI_M3 = "https://backup-b.example/apiserver_do.php?wsdl";
			String URL_ALI_NAMNESpace3 = "https://backup-b.example/";
			urlList.add(URL_ALI_M3);
			urlNPList.add(URL_ALI_NAMNESpace3);
			break;
		}
		HttpResponse response = null;
		// The first endpoint that returns without an IOException wins; if all of them fail,
		// response stays null. For example, with flag 0, if the request URL fails and the first
		// backup succeeds, flag 1 is stored, and the next call tries that backup first and the
		// request URL last.
		for (int i = 0; i < urlList.size(); i++) {
			String requestUrl = urlList.get(i);
			String nameSpace = urlNPList.get(i);
			try {
				OLog.d("接口地址url="+requestUrl);
				response = requestOtherUrl(requestUrl, nameSpace,
						HttpConfig.mSoapVersion, request.getParams());
				// Passes the URL from the list, not the rewritten one, so the stored flag matches
				// the list order.
				priorityRequest(requestUrl);
				break;//请求成功
			} catch (IOException e) {
				//尝试访问其他地址
			}
		}
		return response;
	}

	private HttpResponse requestOtherUrl(String url, String namespace,
			int mSoapVersion, Map<String, String> params) throws IOException {
		try {
			if (mUrlRewriter != null) {
				String rewritten = mUrlRewriter.rewriteUrl(url);
				// A null rewrite throws IOException, so the loop in performRequest moves on to the
				// next endpoint.
				if (rewritten == null) {
					throw new IOException("URL blocked by rewriter: " + url);
				}
				url = rewritten;
			}
			ProtocolVersion protocolVersion = new ProtocolVersion(
					"SOAP", 1, 1);
			SoapObject request = new SoapObject(namespace, "doAct");
			putParams(request, params);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(mSoapVersion);
			envelope.setOutputSoapObject(request);
			// The second argument is the timeout in milliseconds.
			HttpTransportSE ht = new HttpTransportSE(url,10*1000);//连接超时时间10s
			// The SOAP action is the namespace joined with the value of the operate parameter.
			ht.call(namespace + params.get("operate"), envelope);

			Object result = envelope.getResponse();
			String filterMassage = filterMassage(result);
			String decode = DES3.decode(filterMassage);
			// The status line is made up as 200 OK with protocol SOAP/1.1, because the SOAP call
			// has no HTTP status to pass on.
			BasicStatusLine statusLine = new BasicStatusLine(protocolVersion, 200, "OK");
			BasicHttpResponse response = new BasicHttpResponse(statusLine);
			
			response.setEntity(entityFromConnection(decode));

			return response;
		} catch (IOException e) {
			OLog.d("接口请求" + e.toString());
			throw e;
		} catch (XmlPullParserException e1) {
			OLog.d("接口请求" + e1.toString());
			// Parse errors and any other failure become an IOException, so the fallback loop
			// treats every failure alike.
			throw new java.io.IOException();
		} catch (Exception e1) {
			OLog.d("接口请求" + e1.toString());
			throw new java.io.IOException();
		}
	}

	/**
	 * Builds an {@link org.apache.http.HttpEntity} from the given string.
	 * 
	 * @param filterMassage
	 * @return an HttpEntity containing <code>filterMassage</code>.
	 */
	private static HttpEntity entityFromConnection(String filterMassage) {
		BasicHttpEntity entity = new BasicHttpEntity();
		// Uses the platform default charset; the length set below is the byte count, not the
		// character count.
		byte[] bytes = filterMassage.getBytes();
		ByteArrayInputStream con = new ByteArrayInputStream(bytes);

		entity.setContent(con);
		entity.setContentLength(bytes.length);
		entity.setContentEncoding("utf-8");
		return entity;
	}

	/**
	 * A simple interface for transforming URLs before use.
	 */
	public interface UrlRewriter {
		/**
		 * Returns a URL to use instead of the provided one, or null to indicate
		 * this URL should not be used at all.
		 */
		public String rewriteUrl(String originalUrl);
	}

	//根据当前成功的请求地址调整下一次请求顺序
	private void priorityRequest(String requestUrl){
		// Maps the endpoint that answered to the flag that puts it first; the request URL, or any
		// other URL, resets the flag to 0.
		if("https://backup-a.example/apiserver_do.php?wsdl".equals(requestUrl)){
			AppPreferenceHelper.getInstance().putServerBYFlag(1);
		}else if("https://backup-b.example/apiserver_do.php?wsdl".equals(requestUrl)){
			AppPreferenceHelper.getInstance().putServerBYFlag(2);
		}else if("https://backup-c.example/apiserver_do.php?wsdl".equals(requestUrl)){
			AppPreferenceHelper.getInstance().putServerBYFlag(3);
		}else{
			AppPreferenceHelper.getInstance().putServerBYFlag(0);
		}
	}
}
