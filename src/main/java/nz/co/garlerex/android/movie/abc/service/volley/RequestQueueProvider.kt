/*
 * Guice provider that builds a Volley request queue with no response cache. Its network layer runs
 * over the injected OkHttp client through OkHttp3Stack.
 */
package nz.co.garlerex.android.movie.abc.service.volley

import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.NoCache
import com.google.inject.Inject
import com.google.inject.Provider

import nz.co.garlerex.android.movie.abc.appservice.IContextProvider

import okhttp3.OkHttpClient

class RequestQueueProvider @Inject constructor(private val contextProvider: IContextProvider,
                                               private val okHttpClient: OkHttpClient) : Provider<RequestQueue>  {

    /**
     * Each call builds a new queue with four network dispatcher threads. The queue is started
     * before it is returned, so requests added to it are processed at once.
     */
    override fun get(): RequestQueue {
        val hurlStack = OkHttp3Stack(contextProvider.getApplicationContext(), okHttpClient)
        val requestQueue = RequestQueue(NoCache(), BasicNetwork(hurlStack),4)

        requestQueue.start()

        return requestQueue
    }

}
