// Stand-in for the content servers behind the app's Retrofit calls (the lesson posts and the video
// playlist), which can't be reached here. A small HTTP server on loopback that serves, from the
// data files in a folder it is given (lessons.json, videos.json: JSON arrays of items), what
// ApiInterface asks for:
// - lessons (query startDate): the posts published on or after startDate, up to maxResults;
// - the playlist (query playlistId): pages of maxResults items, with nextPageToken while more remain;
// - a video's details (query id): the items whose snippet.resourceId.videoId is that id.
// start() points ApiClient's base URL setting (content.base.url) at it.
package contentserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class ContentServer(private val dataDir: File) {

    private var server: HttpServer? = null

    fun start(): ContentServer {
        val http = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        http.createContext("/") { exchange ->
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = respond(query).toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        System.setProperty(BASE_URL_SETTING, "http://localhost:${http.address.port}/")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(query: Map<String, String>): JsonObject {
        val result = JsonObject()
        val items = JsonArray()
        val max = query["maxResults"]?.toIntOrNull() ?: Int.MAX_VALUE
        when {
            query.containsKey("playlistId") -> {
                val videos = read("videos.json")
                val from = query["pageToken"]?.toIntOrNull() ?: 0
                val to = minOf(videos.size(), from + max)
                for (i in from until to) items.add(videos[i])
                if (to < videos.size()) result.addProperty("nextPageToken", to.toString())
            }
            query.containsKey("id") -> read("videos.json")
                .filter { it.asJsonObject["snippet"].asJsonObject["resourceId"].asJsonObject["videoId"].asString == query["id"] }
                .forEach { items.add(it) }
            else -> {
                val startDate = query["startDate"].orEmpty()
                read("lessons.json")
                    .filter { it.asJsonObject["published"].asString >= startDate.substringBefore("T") }
                    .take(max)
                    .forEach { items.add(it) }
            }
        }
        result.add("items", items)
        return result
    }

    private fun read(name: String): JsonArray {
        val file = File(dataDir, name)
        return if (file.exists()) JsonParser.parseString(file.readText()).asJsonArray else JsonArray()
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    companion object {
        const val BASE_URL_SETTING = "content.base.url"
    }
}
