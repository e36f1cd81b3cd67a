/*
 * Runs one HTTP request through Apache HttpClient and reports its progress through an Android
 * Handler. A caller fills `request` (url, method code, params, headers, byte range), and `deal`
 * turns it into an HttpClient request via `createHttpRequest` and `buildPostBody`. `deal` then
 * executes it on a shared connection manager, records status and headers in `response`, and
 * streams the body. Status changes go through `notifyTaskStatusChanged`. The build-params filters
 * run at once on the calling thread; every other status, and every receive or progress event, is
 * posted as a Message to `receiveDataHandler`. That handler calls the listeners and the matching
 * filters on its own thread.
 */
package com.midera.HAHttpRequest;

import android.os.Handler;
import android.os.Message;
import android.os.RecoverySystem;
import android.text.TextUtils;

import com.midera.HAUtil.HAURLUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

public class HAHttpTask {
	/**
	 * These private message codes share the Message.what space with the public event codes and the
	 * status flags below. Their bit values start at 0x800, so they never collide with statuses
	 * 0x01 to 0x20, and one switch in `receiveDataHandler` can dispatch all of them.
	 */
	private static final int RECEIVE_HEADERS = 0x00000800;
	private static final int RECEIVE_CONTENTLENGTH = 0x00001000;

	public static final int RECEIVE_DATA = 0x00002000;
	public static final int SEND_PROGRESS = 0x00004000;
	public static final int RECEIVE_PROGRESS = 0x00008000;

	/**
	 * Method codes read by `createHttpRequest`. No case there matches HttpMethodGetCache or any
	 * unknown value, so those fall to the default branch and are sent as GET.
	 */
	public static final int HttpMethodGet = 0;
	public static final int HttpMethodPost = 1;
	public static final int HttpMethodOptions = 2;
	public static final int HttpMethodHead = 3;
	public static final int HttpMethodDelete = 4;
	public static final int HttpMethodPut = 5;
	public static final int HttpMethodTrace = 6;
	public static final int HttpMethodGetCache = 7;

	/**
	 * Each status is a distinct single bit. Except for BuildParams, each one is also used directly
	 * as the Message.what that `receiveDataHandler` switches on.
	 */
	public static final int HttpTaskStatusBuildParams = 0x00000001;
	public static final int HttpTaskStatusEnterQueue = 0x00000002;
	public static final int HttpTaskStatusStarted = 0x00000004;
	public static final int HttpTaskStatusSucceeded = 0x00000008;
	public static final int HttpTaskStatusFailed = 0x00000010;
	public static final int HttpTaskStatusCanceled = 0x00000020;

	/**
	 * Filters run in the order they were added. Adding the same filter twice makes it run twice,
	 * because the list does no de-duplication.
	 */
	private ArrayList<HAHttpTaskFilter> filters = new ArrayList<HAHttpTaskFilter>();

	/**
	 * Every listener method is invoked from `receiveDataHandler`, never from the thread running
	 * `deal`.
	 */
	public interface HAHttpTaskRequestListener {
		void onHttpTaskRequestEnterQueue(HAHttpTask task);
		void onHttpTaskRequestStarted(HAHttpTask task);
		void onHttpTaskRequestSucceeded(HAHttpTask task);
		void onHttpTaskRequestFailed(HAHttpTask task);
		void onHttpTaskRequestCanceled(HAHttpTask task);
		void onHttpTaskRequestReceiveResponseHeaders(HAHttpTask task, HashMap<String, String> headers);
		void onHttpTaskRequestReceiveContentLength(HAHttpTask task, long contentLength);
		void onHttpTaskRequestReceiveData(HAHttpTask task, byte[] data);
	}

	public interface HAHttpTaskProgressListener {
		void onSendBytes(HAHttpTask httpTask, long sendBytes);
		void onReceiveBytes(HAHttpTask httpTask, long receiveBytes);
	}

	/**
	 * Marker type only. One object may implement several of the sub-interfaces below, and it
	 * receives each callback whose type it matches.
	 */
	public interface HAHttpTaskFilter {
	}

	public interface HAHttpTaskBuildParamsFilter extends HAHttpTaskFilter {
		void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskEnterQueueFilter extends HAHttpTaskFilter {
		void onHAHttpTaskEnterQueueFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskStartedFilter extends HAHttpTaskFilter {
		void onHAHttpTaskStartedFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskSucceededFilter extends HAHttpTaskFilter {
		void onHAHttpTaskSucceededFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskFailedFilter extends HAHttpTaskFilter {
		void onHAHttpTaskFailedFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskCanceledFilter extends HAHttpTaskFilter {
		void onHAHttpTaskCanceledFilterExecute(HAHttpTask task);
	}

	public interface HAHttpTaskCompletedFilter extends HAHttpTaskFilter {
		void onHAHttpTaskCompletedFilterExecute(HAHttpTask task);
	}

	/**
	 * Putting an instance of this into `request.params` makes `buildPostBody` send a multipart
	 * body for POST and PUT. `getCacheUrl` skips such values.
	 */
	public static class HAFormPostFile {
		public String filePath;
		public String fileName;
		public String contentType;
	}

	/**
	 * Filled by `deal`. `data` stays null whenever a request listener is set, because the body is
	 * then delivered in chunks instead of being buffered.
	 */
	public class HAHttpTaskResponse {
		public boolean isCompressed;
		public long contentLength;
		public String charset;
		public byte[] data;
		public Throwable error;
		public HashMap<String, String> headers = new HashMap<String, String>();
		public HashMap<String, String> cookies = new HashMap<String, String>();
		public int statusCode;
		public String statusMessage;
		public Object response;
	}

	/**
	 * `params` and `signParams` are merged before sending, and a `signParams` entry wins over a
	 * `params` entry with the same key. `offset` and `length` become a Range header only when one
	 * of them is positive.
	 */
	public class HAHttpTaskRequest {
		public String url;
		public long offset;
		public long length;
		public int method;
		public HashMap<String, Object> params = new HashMap<String, Object>();
		public HashMap<String, Object> signParams = new HashMap<String, Object>();
		public HashMap<String, String> headers = new HashMap<String, String>();
		public HashMap<String, String> cookies = new HashMap<String, String>();
		public HashMap<String, String> credentials = new HashMap<String, String>();
	}

	/**
	 * Shared across all tasks. Each constructor call increments it, so task indexes run 1, 2, 3
	 * and so on.
	 */
	private static int sTaskIndex = 0;
	public int index;
	public int timeout;
	public int retryCount;
	public int status;
	public boolean cacheRequest;
	public HttpRequestBase httpRequest;
	public HAHttpTaskProgressListener progressListner;
	public HAHttpTaskRequestListener requestListner;
	public HAHttpTaskRequest request = new HAHttpTaskRequest();
	public HAHttpTaskResponse response = new HAHttpTaskResponse();
	public Object result;
	public Object userInfo;
	public Object canceler;
	public String flag;

	/**
	 * Two tasks count as equal when their indexes match. Passing null throws a
	 * NullPointerException on the field access.
	 */
	public boolean equals(HAHttpTask task) {
		return this.index == task.index;
	}

	public HAHttpTask() {
		super();
		
		// Pre-increment, so the first task created gets index 1, not 0.
		this.index = ++sTaskIndex;
	}
	
	public void addFilter(HAHttpTaskFilter filter) {
		filters.add(filter);
	}
	
	public void removeAllFilter() {
		filters.clear();
	}

	public String getCacheUrl() {
		StringBuilder sb = new StringBuilder();

		String cacheUrl = request.url;
		boolean first = true;
		Iterator iter = request.params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object val = entry.getValue();
			if (val == null || val instanceof HAFormPostFile) {
				continue;
			}

			if (first) {
				first = false;
			} else {
				// After the first pair is written, an entry with a null or empty key is dropped
				// before its "&" separator is appended, so no empty pair is added.
				if (TextUtils.isEmpty((String) entry.getKey())) {
					continue;
				}

				sb.append("&");
			}

			String k = (String) entry.getKey();

			String v;
			if (entry.getValue() instanceof String) {
				v = (String) entry.getValue();
			} else {
				v = entry.getValue().toString();
			}

			if (v == null) {
					v = "";
			}

			sb.append(HAURLUtil.urlEncode(k));
			sb.append("=");
			sb.append(HAURLUtil.urlEncode(v));
		}

		// The "?" is added only when at least one pair was written. With no usable params, the URL
		// is returned unchanged.
		if (sb.length() > 0) {
			cacheUrl += "?" + sb.toString();
		}

		return cacheUrl;
	}

	/**
	 * The timeout and retryCount arguments are defaults, and positive values set on the task
	 * replace them. Network and protocol errors are thrown to the caller. The only failure
	 * recorded in `response.error` is a null request from `createHttpRequest`.
	 */
	public void deal(ThreadSafeClientConnManager clientConnManager, int timeout, int retryCount) throws ClientProtocolException, IOException {
		httpRequest = createHttpRequest();
		if (httpRequest == null) {
			response.error = new Exception("can not create http request");
			return;
		}

		BasicHttpParams params = new BasicHttpParams();
		// A new client is built on each call, but it borrows connections from the shared manager
		// passed in.
		DefaultHttpClient httpClient = new DefaultHttpClient(clientConnManager, params);
		
		if (this.timeout > 0) {
			timeout = this.timeout;			
		}
		// Both limits use the same value in milliseconds: one for establishing the connection, one
		// for waiting on socket reads.
		httpClient.getParams().setParameter("http.connection.timeout", timeout);
		httpClient.getParams().setParameter("http.socket.timeout", timeout);

		if (this.retryCount > 0) {
			retryCount = this.retryCount;			
		}
		// Passing true lets the handler retry even after the request has been fully sent, up to
		// retryCount times.
		httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, true));

		HttpResponse Response = httpClient.execute(httpRequest);

		HttpEntity entity = Response.getEntity();
		response.statusCode = Response.getStatusLine().getStatusCode();
		response.statusMessage = Response.getStatusLine().getReasonPhrase();

		Header[] headers = Response.getAllHeaders();
		// When headers repeat a name, each later value overwrites the earlier one; for example,
		// with two Set-Cookie headers only the last survives.
		for (Header h : headers) {
			response.headers.put(h.getName(), h.getValue());
		}
		// Headers are posted before the entity check, so a listener gets them even for responses
		// without a body.
		notifyReceiveHeaders(response.headers);

		if (entity == null) {
			return;
		}

		// HttpClient reports a negative length when the server gave none, and that value is passed
		// on as is.
		response.contentLength = entity.getContentLength();
		notifyReceiveContentLength(response.contentLength);

		Header contentEncoding = Response.getFirstHeader("Content-Encoding");
		// This only records that a Content-Encoding header was present, whatever its value. The
		// body below is read without decoding.
		response.isCompressed = !(contentEncoding == null);

		if (entity.getContentType() != null) {
			// For example, "text/html; charset=utf-8" gives "utf-8". With no charset parameter,
			// `response.charset` keeps its previous value.
			HeaderElement[] elements = entity.getContentType().getElements();
			if (elements.length > 0) {
				NameValuePair contentType = elements[0].getParameterByName("charset");
				if (contentType != null) {
					response.charset = contentType.getValue();
				}
			}
		}

		InputStream in = entity.getContent();

		if (in != null) {
			ByteArrayOutputStream bao = null;
			// The body is buffered only when no request listener is set. With a listener, chunks
			// go to `onHttpTaskRequestReceiveData` and `response.data` stays null.
			if (requestListner == null) {
				bao = new ByteArrayOutputStream();
			}

			// Reads in 16 KiB chunks. Each read may return fewer bytes, and `l` holds the actual
			// count.
			byte[] b = new byte[4096 * 4];
			for (;;) {
				int l = in.read(b);
				if (l == -1) {
					break;
				}

				// Receive progress reports the size of this chunk, not a running total. Send
				// progress from CountingOutputStream is cumulative.
				notifyReceiveBytes(l);
				// The chunk is copied inside `notifyReceiveData` because `b` is overwritten by the
				// next read before the handler runs.
				notifyReceiveData(b, l);

				if (bao != null) {
					bao.write(b, 0, l);
					bao.flush();
				}

				// Aborted or canceled: stop reading and keep no response data
				if (httpRequest.isAborted() || this.status == HttpTaskStatusCanceled) {
					in.close();
					if (bao != null) {
						bao.close();
					}
					return;
				}
			}

			// Reached only at end of stream, so `response.data` holds the complete body.
			if (bao != null) {
				response.data = bao.toByteArray();
				bao.close();
			}
		}
	}

	public HttpRequestBase getHttpRequest() {
		return httpRequest;
	}

	/**
	 * Setting the current status again does nothing, so each transition is reported once.
	 * BuildParams filters run synchronously on the calling thread before this returns. All other
	 * statuses are queued to the handler with the status as Message.what.
	 */
	public void notifyTaskStatusChanged(int status) {
		if (this.status == status)
			return;

		this.status = status;

		
		if (this.status == HttpTaskStatusBuildParams) {
			for (HAHttpTaskFilter filter: filters) {
				if (filter instanceof HAHttpTaskBuildParamsFilter) {
					((HAHttpTaskBuildParamsFilter) filter).onHAHttpTaskBuildParamsFilterExecute(this);
				}
			}
		} else {
			// Message.obtain takes a message from Android's shared pool instead of allocating a
			// new one.
			Message message = Message.obtain();
			message.what = this.status;
			receiveDataHandler.sendMessage(message);
		}
	}

	private void notifyReceiveHeaders(HashMap<String, String> headers) {
		if (requestListner == null)
			return;

		Message message = Message.obtain();
		message.what = RECEIVE_HEADERS;
		// Passes `response.headers` itself, not a copy, so the listener sees the live map.
		message.obj = headers;
		receiveDataHandler.sendMessage(message);
	}

	private void notifyReceiveContentLength(long contentLength) {
		if (requestListner == null)
			return;

		Message message = Message.obtain();
		message.what = RECEIVE_CONTENTLENGTH;
		// The long is autoboxed to Long, and the handler unboxes it with a (Long) cast.
		message.obj = contentLength;
		receiveDataHandler.sendMessage(message);
	}

	private void notifyReceiveData(byte[] buf, int len) {
		if (requestListner == null)
			return;

		// Sized to `len` so the listener gets exactly the bytes read, with no trailing bytes from
		// the reused buffer.
		byte[] data = new byte[len];
		System.arraycopy(buf, 0, data, 0, len);

		Message message = Message.obtain();
		message.what = RECEIVE_DATA;
		message.obj = data;
		receiveDataHandler.sendMessage(message);
	}

	/**
	 * Called from the multipart progress callback with the running total of bytes written so far.
	 */
	private void notifySendBytes(long len) {
		if (progressListner == null)
			return;

		Message message = Message.obtain();
		message.what = SEND_PROGRESS;
		message.obj = len;
		receiveDataHandler.sendMessage(message);
	}

	private void notifyReceiveBytes(long len) {
		if (progressListner == null)
			return;

		Message message = Message.obtain();
		message.what = RECEIVE_PROGRESS;
		message.obj = len;
		receiveDataHandler.sendMessage(message);
	}

	/**
	 * Stores its result in `httpRequest` as well as returning it. Merge order matters:
	 * `signParams` are put in last, so they replace same-keyed `params`.
	 */
	private HttpRequestBase createHttpRequest() {
		HashMap<String, Object> params = new HashMap<String, Object> ();
		params.putAll(request.params);
		params.putAll(request.signParams);

		switch (request.method) {
		case HttpMethodPost:
			httpRequest = new HttpPost(request.url);
			buildPostBody((HttpPost) httpRequest, params);
			break;
		case HttpMethodPut:
			httpRequest = new HttpPut(request.url);
			buildPostBody((HttpPut) httpRequest, params);
			break;
		case HttpMethodOptions:
			String url2 = request.url;
			if (params != null && params.size() > 0) {
				// Every method other than POST and PUT carries the merged params in the query
				// string built by `HAURLUtil.composeUrl`.
				url2 += "?" + HAURLUtil.composeUrl(params);
			}

			httpRequest = new HttpOptions(url2);
			break;
		case HttpMethodHead:
			String url3 = request.url;
			if (params != null && params.size() > 0) {
				url3 += "?" + HAURLUtil.composeUrl(params);
			}

			httpRequest = new HttpHead(url3);
			break;
		case HttpMethodDelete:
			String url4 = request.url;
			if (params != null && params.size() > 0) {
				url4 += "?" + HAURLUtil.composeUrl(params);
			}

			httpRequest = new HttpDelete(url4);
			break;
		case HttpMethodTrace:
			String url5 = request.url;
			if (params != null && params.size() > 0) {
				url5 += "?" + HAURLUtil.composeUrl(params);
			}

			httpRequest = new HttpTrace(url5);
			break;
		case HttpMethodGet:
		default:
			String url1 = request.url;
			if (params != null && params.size() > 0) {
				url1 += "?" + HAURLUtil.composeUrl(params);
			}

			httpRequest = new HttpGet(url1);
			break;
		}

		if (httpRequest != null) {
			// Set before the caller's headers. Because setHeader replaces an existing header, an
			// entry in `request.headers` can override it.
			httpRequest.setHeader("Connection", "close");
			for (Map.Entry<String, String> map : request.headers.entrySet()) {
				httpRequest.setHeader(map.getKey(), map.getValue());
			}
			
			// Builds the Range header: offset 100 and length 0 give "bytes=100-", offset 0 and
			// length 500 give "bytes=-500", and offset 100 and length 500 give "bytes=100-500".
			if (request.offset > 0 || request.length > 0) {
				String fr = "";
				fr += request.offset > 0 ? "" + request.offset : "";
				fr += "-";
				fr += request.length > 0 ? "" + request.length : "";

				httpRequest.setHeader("Range", "bytes=" + fr);
			}
		}

		return httpRequest;
	}

	/**
	 * One file value anywhere in the params switches the whole body to multipart, with every
	 * non-null value sent as a part. Otherwise all non-null values are sent as a UTF-8 url-encoded
	 * form.
	 */
	private void buildPostBody(HttpEntityEnclosingRequestBase httpRequest, HashMap<String, Object> params) {
		boolean isMultpartMode = false;

		Iterator iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			Object val = entry.getValue();
			if (val instanceof HAFormPostFile) {
				isMultpartMode = true;
				break;
			}
		}

		if (isMultpartMode) {
			MultipartEntity multipartEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

			iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object value = entry.getValue();
				if (value == null) {
					continue;
				}

				if (value instanceof HAFormPostFile) {
					HAFormPostFile file = (HAFormPostFile) value;
					// The part's filename and content type come from the file path and
					// `contentType`; the `fileName` field is not passed here.
					multipartEntity.addPart((String) entry.getKey(), new FileBody(new File(file.filePath), file.contentType));
					continue;
				}
				
				try {
					if (value instanceof String) {
						// Text parts are encoded as UTF-8. A non-String value is sent as its
						// `toString()` form.
						multipartEntity.addPart((String) entry.getKey(), new StringBody((String) value, Charset.forName("UTF-8")));
						continue;
					}

					multipartEntity.addPart((String) entry.getKey(), new StringBody(value.toString(), Charset.forName("UTF-8")));
					continue;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
			}

			// Only multipart bodies are wrapped for progress, so url-encoded forms report no send
			// progress.
			RecoverySystem.ProgressListener listener = new RecoverySystem.ProgressListener() {
				@Override
				public void onProgress(int transferred) {
					notifySendBytes(transferred);
				}
			};
			ProgressOutHttpEntity entity = new ProgressOutHttpEntity(multipartEntity, listener);

			httpRequest.setEntity(entity);
		} else {
			List<NameValuePair> list = new ArrayList<NameValuePair>();

			iter = params.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object value = entry.getValue();
				if (value == null) {
					continue;
				}

				if (value instanceof String) {
					list.add(new BasicNameValuePair((String) entry.getKey(), (String) value));
					continue;
				}
				
				list.add(new BasicNameValuePair((String) entry.getKey(), value.toString()));
			}

			try {
				// With no params, the list is empty and an empty form body is sent. The header
				// makes the UTF-8 charset explicit.
				httpRequest.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
				httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created with the no-argument constructor, so it binds to the Looper of the thread that
	 * constructs the task. That thread must have a Looper, and all callbacks run on it.
	 */
	private Handler receiveDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case HAHttpTask.HttpTaskStatusEnterQueue:
                    if (requestListner != null) {
                        requestListner.onHttpTaskRequestEnterQueue(HAHttpTask.this);
                    }
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskEnterQueueFilter) {
        					((HAHttpTaskEnterQueueFilter) filter).onHAHttpTaskEnterQueueFilterExecute(HAHttpTask.this);
        				}
        			}
					break;
				case HAHttpTask.HttpTaskStatusStarted:
                    if (requestListner != null) {
                        requestListner.onHttpTaskRequestStarted(HAHttpTask.this);
                    }
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskStartedFilter) {
        					((HAHttpTaskStartedFilter) filter).onHAHttpTaskStartedFilterExecute(HAHttpTask.this);
        				}
        			}
					break;
				// For a terminal status, the order is: the listener, then the filters specific to
				// that status, then every Completed filter.
				case HAHttpTask.HttpTaskStatusSucceeded:
                    if (requestListner != null) {
                        requestListner.onHttpTaskRequestSucceeded(HAHttpTask.this);
                    }
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskSucceededFilter) {
        					((HAHttpTaskSucceededFilter) filter).onHAHttpTaskSucceededFilterExecute(HAHttpTask.this);
        				}
        			}
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskCompletedFilter) {
        					((HAHttpTaskCompletedFilter) filter).onHAHttpTaskCompletedFilterExecute(HAHttpTask.this);
        				}
        			}
					break;
				case HAHttpTask.HttpTaskStatusFailed:
					if (requestListner != null) {
						requestListner.onHttpTaskRequestFailed(HAHttpTask.this);
					}
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskFailedFilter) {
        					((HAHttpTaskFailedFilter) filter).onHAHttpTaskFailedFilterExecute(HAHttpTask.this);
        				}
        			}
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskCompletedFilter) {
        					((HAHttpTaskCompletedFilter) filter).onHAHttpTaskCompletedFilterExecute(HAHttpTask.this);
        				}
        			}
					break;
				case HAHttpTask.HttpTaskStatusCanceled:
                    if (requestListner != null) {
                        requestListner.onHttpTaskRequestCanceled(HAHttpTask.this);
                    }
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskCanceledFilter) {
        					((HAHttpTaskCanceledFilter) filter).onHAHttpTaskCanceledFilterExecute(HAHttpTask.this);
        				}
        			}
					
        			for(HAHttpTaskFilter filter: filters) {
        				if (filter instanceof HAHttpTaskCompletedFilter) {
        					((HAHttpTaskCompletedFilter) filter).onHAHttpTaskCompletedFilterExecute(HAHttpTask.this);
        				}
        			}
					break;
				// Receive and progress codes only unpack `msg.obj` and call the listener. Filters
				// are not involved.
				case RECEIVE_HEADERS:
					if (requestListner != null) {
						HashMap<String, String> headers = (HashMap<String, String>) msg.obj;
						requestListner.onHttpTaskRequestReceiveResponseHeaders(HAHttpTask.this, headers);
					}
					
					break;
				case RECEIVE_CONTENTLENGTH:
					if (requestListner != null) {
						long contentLength = ((Long) msg.obj).longValue();
						requestListner.onHttpTaskRequestReceiveContentLength(HAHttpTask.this, contentLength);
					}
					
					break;
				case RECEIVE_DATA:
					if (requestListner != null) {
						byte[] data = (byte[]) msg.obj;
                       requestListner.onHttpTaskRequestReceiveData(HAHttpTask.this, data);
                    }
					
					break;
				case SEND_PROGRESS:
					if (progressListner != null) {
                        long sendBytes = ((Long) msg.obj).longValue();
                        progressListner.onSendBytes(HAHttpTask.this, sendBytes);
                    }
					break;
				case RECEIVE_PROGRESS:
					if (progressListner != null) {
                        long receiveBytes = ((Long) msg.obj).longValue();
                        progressListner.onReceiveBytes(HAHttpTask.this, receiveBytes);
                    }
					
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Wraps an entity so each write to the connection reports a running byte count to the
	 * listener.
	 */
	private static class ProgressOutHttpEntity extends HttpEntityWrapper {
	
	    public ProgressOutHttpEntity(final HttpEntity wrappedEntity, RecoverySystem.ProgressListener listener) {
	        super(wrappedEntity);
	        this.listener = listener;
	    }
	
	    @Override
	    public void writeTo(final OutputStream out) throws IOException {
	
	        OutputStream outputStream = out;
	        // Checking the stream type first means an already counting stream is not wrapped a
	        // second time, which would count each byte twice.
	        if (!(out instanceof CountingOutputStream)) {
	            outputStream = new CountingOutputStream(out, listener);
	        }
	
	        wrappedEntity.writeTo(outputStream);
	    }
	
	    private final RecoverySystem.ProgressListener listener;
	
	    /**
	     * Both write methods are overridden and pass straight to `out`. Otherwise
	     * FilterOutputStream's array write would split arrays into single-byte writes.
	     */
	    public static class CountingOutputStream extends FilterOutputStream {
	
	        private final RecoverySystem.ProgressListener listener;
	        private int transferred;
	
	        CountingOutputStream(final OutputStream out, RecoverySystem.ProgressListener listener) {
	            super(out);
	            this.listener = listener;
	            this.transferred = 0;
	        }
	
	        @Override
	        public void write(byte[] buffer, int offset, int length) throws IOException {
	            out.write(buffer, offset, length);
	            // Running total, so two 4096-byte writes report 4096 and then 8192.
	            transferred += length;
	            listener.onProgress(transferred);
	        }
	
	
	        @Override
	        public void write(int oneByte) throws IOException {
	            out.write(oneByte);
	            transferred++;
	            listener.onProgress(transferred);
	        }
	    }
	}
}
