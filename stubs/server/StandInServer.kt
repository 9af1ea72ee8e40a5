// Stands in for the app's own backends (survey API; later store, AI, spin, GIFs, translation),
// which can't be had here. One small HTTP server on loopback (127.0.0.1, a free port) does their
// work on data it ships in stubs/resources/standin/ and on what clients send it: it keeps state in
// memory for as long as it runs. Each area is one handler class under its own path prefix; to add
// an area, write its handler and register it in start().
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

class StandInServer private constructor(private val http: HttpServer) : AutoCloseable {

    /** Base URL of this server, e.g. http://127.0.0.1:41234 (no trailing slash). */
    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    lateinit var surveys: SurveyArea
        private set
    lateinit var store: StoreArea
        private set

    lateinit var translate: TranslateArea
        private set

    lateinit var accounts: AccountArea
    lateinit var tutorial: TutorialArea
        private set

    lateinit var gifs: GifArea
        private set

    lateinit var ai: AiArea
        private set

    lateinit var quiz: QuizArea
        private set

    override fun close() {
        http.stop(0)
    }

    companion object {
        /** Starts a server on a free loopback port. */
        fun start(): StandInServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
            val server = StandInServer(http)
            server.surveys = SurveyArea { server.baseUrl }
            http.createContext("/surveys") { exchange -> respond(exchange) { server.surveys.handle(it) } }
            server.tutorial = TutorialArea()
            http.createContext("/tutorial") { exchange -> respond(exchange) { server.tutorial.handle(it) } }
            server.store = StoreArea { server.baseUrl }
            http.createContext("/store") { exchange -> respond(exchange) { server.store.handle(it) } }
            server.translate = TranslateArea()
            http.createContext("/translate_a") { exchange -> respond(exchange) { server.translate.handle(it, exchange.requestURI) } }
            server.accounts = AccountArea { server.baseUrl }
            http.createContext("/account") { exchange -> respond(exchange) { server.accounts.handle(it) } }
            http.createContext("/time") { exchange -> respond(exchange) { server.accounts.time(it) } }
            server.gifs = GifArea { server.baseUrl }
            http.createContext("/gifs") { exchange -> respond(exchange) { server.gifs.handle(it) } }
            http.createContext("/api/v1") { exchange -> respond(exchange) { server.gifs.klipy(it, exchange.requestURI) } }
            server.ai = AiArea()
            http.createContext("/ai") { exchange -> respond(exchange) { server.ai.handle(it) } }
            server.quiz = QuizArea()
            http.createContext("/quiz") { exchange -> respond(exchange) { server.quiz.handle(it) } }
            http.createContext("/images") { exchange -> respond(exchange) { images(it) } }
            http.start()
            return server
        }

        /** Runs until killed; prints the base URL (for the start command). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            println(server.baseUrl)
            Thread.currentThread().join()
        }

        private fun images(request: Request): Response {
            val name = request.path.removePrefix("/images/")
            if (!name.matches(Regex("[a-z0-9_]+\\.png"))) return Response.error(404, "no such image")
            val bytes = StandInServer::class.java.getResourceAsStream("/standin/images/$name")?.readBytes()
                ?: return Response.error(404, "no such image")
            return Response(200, bytes, "image/png")
        }

        private fun respond(exchange: HttpExchange, handler: (Request) -> Response) {
            val response = try {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                handler(Request(exchange.requestMethod, exchange.requestURI.path, exchange.requestHeaders.getFirst("Authorization"), body))
            } catch (e: BadRequest) {
                Response.error(400, e.message ?: "bad request")
            } catch (e: Exception) {
                Response.error(500, e.toString())
            }
            exchange.responseHeaders.add("Content-Type", response.contentType)
            exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            exchange.responseBody.use { it.write(response.body) }
        }
    }
}

/** One request as the area handlers see it. */
class Request(val method: String, val path: String, val authorization: String?, val body: String) {
    /** The user named by an "ID_TOKEN <token>" header, or null. */
    val user: String? get() = authorization?.removePrefix("ID_TOKEN")?.trim()?.takeIf { it.isNotEmpty() }
}

class Response(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
    companion object {
        fun json(status: Int, json: String) = Response(status, json.toByteArray())
        fun error(status: Int, message: String) =
            json(status, kotlinx.serialization.json.buildJsonObject { put("error", kotlinx.serialization.json.JsonPrimitive(message)) }.toString())
    }
}

class BadRequest(message: String) : Exception(message)
