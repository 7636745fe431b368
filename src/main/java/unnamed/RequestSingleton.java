/*
 * Keeps one Volley request queue for the whole process, built on the first getInstance call and
 * reused after; requests from any screen go into it through addToRequestQueue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestSingleton {

    private static RequestSingleton instance;
    private final RequestQueue requestQueue;

    private RequestSingleton(Context context) {
        // Only the application context is kept, so the queue never holds on to whichever activity
        // called first.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * synchronized stops two threads from both seeing null and building two queues; contexts
     * passed after the first call are ignored.
     */
    public static synchronized RequestSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
