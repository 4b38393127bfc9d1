// A small in-memory stand-in, on 127.0.0.1, for the part of GitLab's REST API v4 that gitplus's jobs call. Not GitLab.
package stubs

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder.decode
import java.nio.charset.StandardCharsets.UTF_8

private typealias Item = Map<String, Any?>

class GitLabStandIn(private val token: String, userName: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val user = mapOf("id" to 1, "username" to userName, "name" to userName)
    private val userNamespace = mapOf("id" to 1, "path" to userName, "full_path" to userName)
    private val groups = mutableListOf<Item>()
    private val projects = mutableListOf<Item>()
    private val mapper = ObjectMapper()
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v4/") { exchange ->
            val (status, body) = answer(exchange)
            val bytes = mapper.writeValueAsBytes(body)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): GitLabStandIn {
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
    }

    private fun answer(exchange: HttpExchange): Pair<Int, Any?> {
        // Only the PRIVATE-TOKEN header counts here; GitLab also accepts an OAuth Authorization
        // bearer header, which this stub answers with 401.
        if (exchange.requestHeaders.getFirst("PRIVATE-TOKEN") != token) {
            return 401 to mapOf("message" to "401 Unauthorized")
        }
        val segments = exchange.requestURI.rawPath.removePrefix("/api/v4/").split("/").map { decode(it, UTF_8) }
        val form = String(exchange.requestBody.readBytes(), UTF_8).split("&").filter { "=" in it }
            .associate { decode(it.substringBefore("="), UTF_8) to decode(it.substringAfter("="), UTF_8) }
        val key = segments.getOrNull(1)
        return when (exchange.requestMethod + " " + segments[0]) {
            "POST groups" -> addGroup(form)
            "GET groups" -> if (key == null) 200 to groups else find(groups, key, "full_path", "404 Group Not Found")
            "POST projects" -> addProject(form)
            "GET projects" -> find(projects, key, "path_with_namespace", "404 Project Not Found")
            "GET user" -> 200 to user
            else -> 404 to mapOf("message" to "404 Not Found")
        }
    }

    private fun addGroup(form: Map<String, String>): Pair<Int, Any?> {
        val parent = groups.firstOrNull { it["id"].toString() == form["parent_id"] }
        val fullPath = listOfNotNull(parent?.get("full_path"), form["path"]).joinToString("/")
        if (groups.any { it["full_path"] == fullPath }) {
            return 400 to mapOf("message" to "path $fullPath has already been taken")
        }
        val group = mapOf("id" to nextId(), "name" to form["name"], "path" to form["path"],
            "full_path" to fullPath, "parent_id" to parent?.get("id"))
        groups.add(group)
        return 201 to group
    }

    private fun addProject(form: Map<String, String>): Pair<Int, Any?> {
        val namespace = groups.firstOrNull { it["id"].toString() == form["namespace_id"] } ?: userNamespace
        val path = form["path"] ?: form["name"]
        val pathWithNamespace = "${namespace["full_path"]}/$path"
        val project = mapOf("id" to nextId(), "name" to form["name"], "path" to path, "path_with_namespace" to pathWithNamespace,
            "default_branch" to (form["default_branch"] ?: "main"), "wiki_enabled" to (form["wiki_enabled"]?.toBoolean() ?: true),
            "web_url" to "$baseUrl/$pathWithNamespace", "namespace" to namespace)
        projects.add(project)
        return 201 to project
    }

    private fun nextId(): Int {
        return groups.size + projects.size + 2
    }

    private fun find(items: List<Item>, key: String?, pathName: String, notFound: String): Pair<Int, Any?> {
        val item = items.firstOrNull { it["id"].toString() == key || it[pathName] == key }
        return if (item == null) 404 to mapOf("message" to notFound) else 200 to item
    }
}
