package unnamed

import app.ui.USER_AGENT_VALUE
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the app's user agent (KeyboardUtils.setUserAgent) with each request, once it is known. */
class NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (USER_AGENT_VALUE.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", USER_AGENT_VALUE).build())
    }
}
