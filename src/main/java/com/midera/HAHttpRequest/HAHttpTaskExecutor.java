/*
 * Runs HTTP tasks on a bounded thread pool whose workers all share one thread-safe connection
 * manager. execute adds each task to an internal list-backed queue and then starts as many pending
 * tasks as the pool has free slots. Each worker runs its task, removes it from the queue, and
 * dispatches again under the executor's lock so the next pending task can start. It then reports
 * success or failure. Tasks can be cancelled by index, by flag, by canceler or all at once;
 * cancelling aborts a live request and detaches the task's listeners.
 */
package com.midera.HAHttpRequest;

import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HAHttpTaskExecutor {
	public static final String LOG_TAG = "HAHttpTaskExecutor";
	
	/**
	 * These are defaults. The constructor overwrites corePoolSize and maxPoolSize, so only timeout
	 * and retryCount keep these values until their setters are called.
	 */
	private int corePoolSize = 2;
	private int maxPoolSize = 4;
	private int timeout = 30 * 1000;
	private int retryCount = 1;
	
	private ThreadPoolExecutor taskThreadPool = null;
	private BlockingQueue<Runnable> blockingThreadQueue = null;
	
	private ThreadSafeClientConnManager httpClientManager = null;
	
	private HttpTaskQueue taskQueue = new HttpTaskQueue();
	
	public HAHttpTaskExecutor(int corePoolSize) {
		this.corePoolSize = corePoolSize;
		// The pool may grow to twice the core size, and the work queue holds core-size entries;
		// with corePoolSize 2 that is 4 threads and 2 waiting runnables.
		this.maxPoolSize  = 2 * this.corePoolSize;
		
		this.blockingThreadQueue = new ArrayBlockingQueue<Runnable> (this.corePoolSize);
		
		// A keep-alive of 0 ms lets threads above the core count end as soon as they are idle.
		// When all threads and queue slots are busy, CallerRunsPolicy runs the runnable on the
		// thread that called execute.
		this.taskThreadPool = new ThreadPoolExecutor(
			this.corePoolSize, 
			this.maxPoolSize, 
			0L, TimeUnit.MILLISECONDS, 
			this.blockingThreadQueue, 
			new ThreadPoolExecutor.CallerRunsPolicy()
		);
		
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setUserAgent(params, "HttpComponents/1.1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		
        // One connection manager is shared by every worker thread; destory shuts it down.
        this.httpClientManager = new ThreadSafeClientConnManager(params, schemeRegistry);
	}
	
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}
	
	public synchronized void execute(HAHttpTask task, HAHttpTaskCompletedListener listener) {
		if (task == null) return ;
		
		if (listener != null) {
			HAHttpTaskCompletedListenerFilter filter = new HAHttpTaskCompletedListenerFilter();
			filter.listener = listener;
			task.addFilter(filter);
		}
		
		// A task without its own positive retry count takes the executor's value at the time it is
		// enqueued.
		if (task.retryCount <= 0) {
			task.retryCount = this.retryCount;
		}
		
		// Listeners see BuildParams before the task is queued and EnterQueue after it, and
		// dispatch then runs at once.
		task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusBuildParams);
		this.taskQueue.addTask(task);
		task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusEnterQueue);
		
		this.execute();
	}

	public synchronized void cancelTaskByIndex(int index) {
		this.taskQueue.cancelTaskByIndex(index);
	}
	
	public synchronized void cancelTaskByFlag(String flag) {
		this.taskQueue.cancelTaskByFlag(flag);
	}
	
	public synchronized void cancelTaskByCanceler(Object canceler) {
		this.taskQueue.cancelTaskByCanceler(canceler);
	}
	
	public synchronized void cancelAllTask() {
		this.taskQueue.cancelAllTask();
	}
	
	public synchronized void destory() {
		// After shutdown, CallerRunsPolicy discards any new runnable instead of running it on the
		// caller.
		this.taskThreadPool.shutdown();
		this.httpClientManager.shutdown();
		
		this.cancelAllTask();
	}

	private void execute() {
		// Free slots are the maximum thread count minus running threads minus runnables already
		// waiting. For example, a maximum of 4 with 1 active and 0 waiting gives 3, so up to 3
		// tasks start. Both callers hold the executor lock while this runs.
		int freeThreadCount = this.maxPoolSize - this.taskThreadPool.getActiveCount() - this.blockingThreadQueue.size();
		
		if (freeThreadCount > 0 && this.taskQueue.size() > 0) {
			for (int i = 0; i < freeThreadCount; i++) {
				// getAvailableTask does not remove the task; it stays in the queue until its
				// worker finishes or it is cancelled.
				HAHttpTask task = this.taskQueue.getAvailableTask();
				
				if (task != null) {
					task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusStarted);
					this.taskThreadPool.execute(
						new AsyncHAHttpTaskThread(task)
					);
				}
			}
		}
	}
	
	/**
	 * Guards a LinkedList by synchronizing on the list itself, so worker threads can call
	 * removeTask without taking the executor lock.
	 */
	protected class HttpTaskQueue {
		private List<HAHttpTask> taskQueue = new LinkedList<HAHttpTask>();
		
		public void addTask(HAHttpTask task) {
			synchronized (this.taskQueue) {
				if (task != null) {
					this.taskQueue.add(task);
				}
			}
		}
		
		public void removeTask(HAHttpTask task) {
			synchronized (this.taskQueue) {
				if (task != null) {
					this.taskQueue.remove(task);
				}
			}
		}
		
		public void cancelTaskByIndex(int index) {
			synchronized (this.taskQueue) {
				if (index < 0) return ;
				
				int size = this.taskQueue.size();
				
				if (size > 0) {
					// Walks from the tail backwards and removes every task with a matching index
					// through the iterator, so removal does not disturb the traversal.
					ListIterator<HAHttpTask> iter = this.taskQueue.listIterator(size);
					
					while(iter.hasPrevious()) {
						HAHttpTask task = iter.previous();
						if (index == task.index) {
							this.cancelTask(task);
							
							iter.remove();
						}
					} 
				}
			}
		}
		
		public void cancelTaskByFlag(String flag) {
			synchronized (this.taskQueue) {
				// A null or empty flag cancels nothing.
				if (TextUtils.isEmpty(flag)) return ;
				
				int size = this.taskQueue.size();
				
				if (size > 0) {
					ListIterator<HAHttpTask> iter = this.taskQueue.listIterator(size);
					
					while(iter.hasPrevious()) {
						HAHttpTask task = iter.previous();
						if (flag.equals(task.flag)) {
							this.cancelTask(task);
							
							iter.remove();
						}
					} 
				}
			}
		}
		
		public void cancelTaskByCanceler(Object canceler) {
			synchronized (this.taskQueue) {
				if (canceler == null) return ;
				
				int size = this.taskQueue.size();
				if (size > 0) {
					ListIterator<HAHttpTask> iter = this.taskQueue.listIterator(size);
					
					while(iter.hasPrevious()) {
						HAHttpTask task = iter.previous();
						// Matching uses the canceler's equals rather than reference identity.
						if (canceler.equals(task.canceler)) {
							this.cancelTask(task);
							
							iter.remove();
						}
					} 
				}
			}
		}
		
		public void cancelAllTask() {
			synchronized (this.taskQueue) {
				int size = this.taskQueue.size();
				
				if (size > 0) {
					ListIterator<HAHttpTask> iter = this.taskQueue.listIterator(size);
					
					while(iter.hasPrevious()) {
						HAHttpTask task = iter.previous();
						this.cancelTask(task);
						
						iter.remove();
					} 
				}
			}
		}
		
		// first queued task that has not started executing yet, or null
		public HAHttpTask getAvailableTask() {
			synchronized (this.taskQueue) {
				HAHttpTask task = null;
						
				if (this.taskQueue.size() > 0) {
					ListIterator<HAHttpTask> iter = this.taskQueue.listIterator();
						
					// Scans from the head, so the oldest eligible task is picked first.
					while(iter.hasNext()) {
						HAHttpTask next = iter.next();
						
						if (next.status <= 2) {
							task = next;
							break;
						}
					}
				}
				
				return task;
			}
		}
		
		public int size() {
			synchronized (this.taskQueue) {
				return this.taskQueue.size();
			}
		}
		
		private void cancelTask(HAHttpTask task) {
			if (task != null) {
				// Aborting the live request makes an in-flight deal call fail; its worker then
				// sees the Canceled status and skips the final success or failure notification.
				if (task.getHttpRequest() != null) {
					task.getHttpRequest().abort();
				}
				
				task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusCanceled);
				
				// Clearing the listeners and filters drops the completion listener that execute
				// wrapped, so it is not called for this task.
				task.canceler = null;
				task.requestListner = null;
				task.progressListner = null;
				task.removeAllFilter();
			}
		}
	}
	
	protected class AsyncHAHttpTaskThread implements Runnable {
		private HAHttpTask task;
		
		public AsyncHAHttpTaskThread(HAHttpTask task) {
			this.task = task;
		}
		
		@Override
		public void run() {
			try {
				// Passes the executor's current timeout and retryCount, not the task's own
				// retryCount field.
				this.task.deal(httpClientManager, timeout, retryCount);
			} catch (ClientProtocolException e) {
				// Every Throwable, including Error, is stored on the response instead of
				// propagating, so the pool thread survives and the finally block always runs its
				// reporting.
				this.task.response.error = e;
			} catch (IOException e) {
				this.task.response.error = e;
			} 
			catch (Exception e) {
				this.task.response.error = e;
			}
			catch (Error e) {
				this.task.response.error = e;
			}
			finally {
				// Whether deal returns or throws, the task is removed and the next pending task
				// is pulled from the queue.
				taskQueue.removeTask(this.task);
				
				// Dispatch reads pool and queue state, so it takes the same lock as the public
				// methods.
				synchronized (HAHttpTaskExecutor.this) {
					HAHttpTaskExecutor.this.execute();
				}
				
				// cancelled tasks were already notified
				if (this.task.status != HAHttpTask.HttpTaskStatusCanceled) {
					if (this.task.response.error != null) {
						this.task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusFailed);
					}
					else {
						this.task.notifyTaskStatusChanged(HAHttpTask.HttpTaskStatusSucceeded);
					}
				}
			}
		}
		
	}
	
	public interface HAHttpTaskCompletedListener {
		void onHAHttpTaskCompleted(HAHttpTask task);
	}

	/**
	 * Adapts a completion listener to the task's filter interface; execute wraps each non-null
	 * listener in one.
	 */
	public class HAHttpTaskCompletedListenerFilter implements HAHttpTask.HAHttpTaskCompletedFilter {
		public HAHttpTaskCompletedListener listener;
				
		@Override
		public void onHAHttpTaskCompletedFilterExecute(HAHttpTask task) {
			if (this.listener != null) {
				this.listener.onHAHttpTaskCompleted(task);
			}
		}
	};
}
