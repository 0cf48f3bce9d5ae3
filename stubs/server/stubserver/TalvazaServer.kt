/*
 * Stand-in: the app's server. A small working replacement of the reader API that the app calls under
 * /api/v1/talvaza_app/reader (token, user, books, optimized books, removed books, book shelves, news,
 * download logs, reading logs, book searches, book bodies, and the book files and cover images the
 * responses point at). It is not the real service: it binds 127.0.0.1 on a free port (or the port
 * given to main), loads its accounts, books with their body texts, shelves and news from
 * server-data.json next to this file, and keeps its state in memory: it issues and checks tokens,
 * pages books by lt_/gt_ id and limit (never more than max_page_size a page), records download and
 * reading logs and answers the last page read from them, searches the stored body texts, and makes
 * the PDF, .txt and .mp3 files from those texts by code. Users are not premium and may not search
 * bodies unless a test calls makePremium. A refused login or refresh answers 200 with an error object
 * in place of the token pair: the app reads a token body it cannot parse as an authentication failure.
 *
 * Start: TalvazaServer.load().start() in a test (baseUrl gives the address, to set as the app's
 * BaseUrlSetting), or main(port) from the test class path, which serves on 127.0.0.1:port (8080 by
 * default, the app's default base URL) until killed.
 */
package stubserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ServerData(
    val max_page_size: Int = 1000,
    val accounts: List<AccountData>,
    val news: List<NewsData> = emptyList(),
)

class AccountData(
    val user_id: Int,
    val email: String,
    val password: String,
    val name: String,
    var premium: Boolean = false,
    var book_body_search: Boolean = false,
    val books: MutableList<BookData>,
    val optimized_books: MutableList<OptimizedBookData> = mutableListOf(),
    val shelves: List<ShelfData> = emptyList(),
    val removed_book_ids: MutableList<Int> = mutableListOf(),
)

class BookData(
    val book_id: Int,
    val filename: String,
    val order_id: Int,
    val order_code: String,
    val isbn: String? = null,
    val asin: String? = null,
    val reg_date: String,
    val pages: List<String>,
    /** 1: the book's body was read by OCR, so the reader may search in it. */
    val ocr_flg: Int = 0,
)

class OptimizedBookData(
    val queue_id: Int,
    val filename: String,
    val optimize_filename: String,
    val optimize_type: String,
    val order_id: Int,
    val order_code: String,
    val isbn: String? = null,
    val asin: String? = null,
    val reg_date: String,
    val optimize_completedate: String,
    val pages: List<String>,
)

class ShelfData(
    val id: Int,
    val name: String,
    val sort_key: Int?,
    val theme: String,
    val book_ids: List<Int>,
    val last_user_operated_at: String,
    val created_at: String,
    val updated_at: String,
)

class NewsData(
    val id: Long,
    val title: String?,
    val body: String?,
    val premium_flg: Int,
    val premium_view_count: Int,
    val reg_date: String?,
    val del_flg: Int,
)

class TalvazaServer(private val data: ServerData) {

    private val web = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val masterTokens = mutableMapOf<String, AccountData>()
    private val accessTokens = mutableMapOf<String, AccountData>()
    private val downloadLogs = mutableListOf<Map<String, Any?>>()
    private val readingLogs = mutableListOf<MutableMap<String, Any?>>()
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** While true every API call answers 500 (a failing server). */
    @Volatile
    var failing = false

    val baseUrl: String get() = "http://127.0.0.1:${web.port}/"

    fun start(port: Int = 0): TalvazaServer {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = this@TalvazaServer.dispatch(request)
        }
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun shutdown() = web.shutdown()

    // ---- calls a test makes on the server's state ----

    @Synchronized
    fun makePremium(email: String, bodySearch: Boolean = true) {
        account(email).apply { premium = true; book_body_search = bodySearch }
    }

    /** Adds a book to the account (a new purchase); its id is one above every id the server holds. */
    @Synchronized
    fun addBook(email: String, filename: String, pages: List<String>): Int {
        val id = data.accounts.flatMap { it.books }.maxOf { it.book_id } + 1
        account(email).books += BookData(id, filename, 900 + id % 100, "ORD-$id", null, null,
            LocalDateTime.now().format(time), pages)
        return id
    }

    /** Adds an optimized book; its queue id is one above every queue id the server holds. */
    @Synchronized
    fun addOptimizedBook(email: String, source: Int, optimizeType: String): Int {
        val book = account(email).books.first { it.book_id == source }
        val id = (data.accounts.flatMap { it.optimized_books }.maxOfOrNull { it.queue_id } ?: 0) + 1
        val now = LocalDateTime.now().format(time)
        account(email).optimized_books += OptimizedBookData(id, book.filename,
            book.filename.substringBeforeLast('.') + "_$optimizeType.pdf", optimizeType, book.order_id,
            book.order_code, book.isbn, book.asin, now, now, book.pages)
        return id
    }

    /** Removes a book from the account: it leaves the book list and shelves and is reported as removed. */
    @Synchronized
    fun removeBook(email: String, bookId: Int) {
        account(email).removed_book_ids += bookId
    }

    /** Ends every access token issued so far; the master tokens still refresh. */
    @Synchronized
    fun expireAccessTokens() = accessTokens.clear()

    @Synchronized
    fun downloadLogs(email: String) = downloadLogs.filter { it["user_id"] == account(email).user_id }

    @Synchronized
    fun readingLogs(email: String) = readingLogs.filter { it["user_id"] == account(email).user_id }.map { it.toMap() }

    fun requestCount(path: String) = requests.count { it == path }

    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

    fun account(email: String) = data.accounts.first { it.email == email }

    // ---- HTTP ----

    @Synchronized
    private fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400, "no url")
        val path = url.encodedPath.removePrefix(PREFIX)
        requests += path
        if (failing) return status(500, "server failure")
        val form = if (request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true)
            parseForm(request.body.readUtf8()) else emptyMap()
        return when {
            path == "/token" && request.method == "POST" -> login(form)
            path == "/token" && request.method == "GET" -> refresh(url.queryParameter("master_token"))
            path.startsWith("/images/") -> image(path)
            else -> {
                val user = accessTokens[request.getHeader("token") ?: url.queryParameter("token")]
                    ?: return status(401, "invalid token")
                route(request.method, path, url, form, user)
            }
        }
    }

    private fun route(method: String?, path: String, url: HttpUrl, form: Map<String, String>, user: AccountData) =
        when ("$method $path") {
            "GET /user" -> ok(mapOf("user_id" to user.user_id, "email" to user.email, "name" to user.name,
                "premium" to user.premium, "book_body_search" to user.book_body_search))
            "GET /books" -> ok(books(user, url))
            "GET /optimized_books" -> ok(optimizedBooks(user, url))
            "POST /removed_books" -> ok(user.removed_book_ids.toList())
            "GET /book_shelves" -> ok(shelves(user))
            "GET /news" -> ok(data.news.filter { it.del_flg == 0 }.map { newsJson(it) })
            "POST /download_logs" -> downloadLog(user, form)
            "POST /reading_logs" -> saveReadingLog(user, form)
            "GET /reading_logs/last" -> lastReadingLog(user, url)
            "GET /book_searches" -> bodySearch(user, url)
            "GET /book_bodies/bodies" -> bodies(user, url)
            "GET /book_bodies/pages" -> pages(user, url)
            else -> if (method == "GET" && path.startsWith("/files/")) file(user, path) else status(404, "no such endpoint")
        }

    private fun login(form: Map<String, String>): MockResponse {
        if (form["device_key"].isNullOrBlank() || form["os"].isNullOrBlank()) return status(400, "device_key and os are required")
        val user = data.accounts.firstOrNull { it.email == form["email"] && it.password == form["password"] }
            ?: return refused("email or password is wrong")
        val master = newToken()
        masterTokens[master] = user
        return ok(mapOf("master_token" to master, "access_token" to issueAccess(user)))
    }

    private fun refresh(master: String?): MockResponse {
        val user = masterTokens[master] ?: return refused("master token is not valid")
        return ok(mapOf("master_token" to master, "access_token" to issueAccess(user)))
    }

    private fun issueAccess(user: AccountData): String {
        accessTokens.values.removeAll { it === user }
        return newToken().also { accessTokens[it] = user }
    }

    private fun newToken() = UUID.randomUUID().toString().replace("-", "")

    private fun pageSize(url: HttpUrl) =
        (url.queryParameter("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: data.max_page_size).coerceAtMost(data.max_page_size)

    /** One page of ids, newest first: below lt, or the ones just above gt; a bound of 0 or less is no bound. */
    private fun <T> page(items: List<T>, id: (T) -> Int, lt: Int?, gt: Int?, size: Int): List<T> {
        val below = items.filter { lt == null || lt <= 0 || id(it) < lt }
        return if (gt != null && gt > 0) below.filter { id(it) > gt }.sortedBy(id).take(size).sortedByDescending(id)
        else below.sortedByDescending(id).take(size)
    }

    private fun liveBooks(user: AccountData) = user.books.filter { it.book_id !in user.removed_book_ids }

    private fun books(user: AccountData, url: HttpUrl) =
        page(liveBooks(user), { it.book_id }, url.queryParameter("lt_book_id")?.toIntOrNull(),
            url.queryParameter("gt_book_id")?.toIntOrNull(), pageSize(url)).map { bookJson(user, it) }

    private fun bookJson(user: AccountData, b: BookData) = mapOf(
        "book_id" to b.book_id, "queue_id" to null, "filename" to b.filename, "user_id" to user.user_id,
        "order_id" to b.order_id, "reg_date" to b.reg_date, "order_code" to b.order_code, "isbn" to b.isbn,
        "asin" to b.asin, "download_url" to "${baseUrl.trimEnd('/')}$PREFIX/files/books/${b.book_id}/${b.filename}",
        "bs_cover_image_url" to imageUrl("books", b.book_id), "bs_cover_thumb_image_url" to imageUrl("books", b.book_id),
        "amazon_image_url" to null, "cover_flg" to 1, "ocr_flg" to b.ocr_flg,
        "last_read_at" to lastLog(user, "book_id", b.book_id)?.get("updated_at"),
    )

    private fun optimizedBooks(user: AccountData, url: HttpUrl) =
        page(user.optimized_books, { it.queue_id }, url.queryParameter("lt_queue_id")?.toIntOrNull(),
            url.queryParameter("gt_queue_id")?.toIntOrNull(), pageSize(url)).map { o ->
            mapOf("queue_id" to o.queue_id, "filename" to o.filename, "user_id" to user.user_id, "order_id" to o.order_id,
                "reg_date" to o.reg_date, "order_code" to o.order_code, "isbn" to o.isbn, "asin" to o.asin,
                "bs_cover_thumb_image_url" to imageUrl("optimized", o.queue_id), "amazon_image_url" to null,
                "download_url" to "${baseUrl.trimEnd('/')}$PREFIX/files/optimized/${o.queue_id}/${o.optimize_filename}",
                "optimize_filename" to o.optimize_filename, "optimize_type" to o.optimize_type,
                "optimize_completedate" to o.optimize_completedate, "cover_flg" to 1, "bold_flg" to 0, "ocr_flg" to 0,
                "vectorfont_flg" to 0, "bind_flg" to 0, "color" to "color", "resolution" to 300, "compress" to 0,
                "tilt" to 0, "autotune_flg" to 0, "margincut_flg" to 0)
        }

    private fun shelves(user: AccountData) = user.shelves.map { s ->
        val ids = s.book_ids.filter { it !in user.removed_book_ids }
        mapOf("id" to s.id, "user_id" to user.user_id, "name" to s.name, "sort_key" to s.sort_key, "theme" to s.theme,
            "last_user_operated_at" to s.last_user_operated_at, "created_at" to s.created_at,
            "updated_at" to s.updated_at, "book_ids" to ids, "books_count" to ids.size)
    }

    private fun newsJson(n: NewsData) = mapOf("id" to n.id, "title" to n.title, "body" to n.body,
        "premium_flg" to n.premium_flg, "premium_view_count" to n.premium_view_count, "reg_date" to n.reg_date,
        "del_flg" to n.del_flg)

    private fun downloadLog(user: AccountData, form: Map<String, String>): MockResponse {
        val filename = form["filename"]
        if (form["user_id"]?.toIntOrNull() != user.user_id) return status(403, "user_id is not the token's user")
        if (filename.isNullOrBlank() || form["download_type"].isNullOrBlank()) return status(400, "filename and download_type are required")
        if (liveBooks(user).none { it.filename == filename } && user.optimized_books.none { it.filename == filename || it.optimize_filename == filename })
            return status(404, "no such book")
        val log = mapOf("log_id" to downloadLogs.size + 1, "user_id" to user.user_id,
            "download_type" to form["download_type"], "asin" to form["asin"].orEmpty(), "filename" to filename,
            "reg_date" to LocalDateTime.now().format(time), "del_flg" to 0)
        downloadLogs += log
        return ok(log)
    }

    /** Which book a reading-log call names: book_id for a book, queue_id for an optimized book. */
    private fun loggedBook(user: AccountData, values: (String) -> String?): Triple<String, Int, Pair<String, Int>>? {
        values("book_id")?.toIntOrNull()?.let { id ->
            val b = liveBooks(user).firstOrNull { it.book_id == id } ?: return null
            return Triple("book_id", id, b.filename to b.order_id)
        }
        values("queue_id")?.toIntOrNull()?.let { id ->
            val o = user.optimized_books.firstOrNull { it.queue_id == id } ?: return null
            return Triple("queue_id", id, o.optimize_filename to o.order_id)
        }
        return null
    }

    private fun saveReadingLog(user: AccountData, form: Map<String, String>): MockResponse {
        val (key, id, book) = loggedBook(user) { form[it] } ?: return status(404, "no such book")
        val page = form["page"]?.toIntOrNull() ?: return status(400, "page is required")
        val now = LocalDateTime.now().format(time)
        val pages = (user.books.firstOrNull { key == "book_id" && it.book_id == id }?.pages
            ?: user.optimized_books.first { key == "queue_id" && it.queue_id == id }.pages).size
        val log = lastLog(user, key, id) ?: mutableMapOf<String, Any?>("id" to readingLogs.size + 1,
            "user_id" to user.user_id, "order_id" to book.second, "book_id" to if (key == "book_id") id else null,
            key to id, "app_type" to (form["app_type"] ?: "android"), "optimize_type" to
                user.optimized_books.firstOrNull { key == "queue_id" && it.queue_id == id }?.optimize_type,
            "filename" to book.first, "filename_hash" to book.first.hashCode().toUInt().toString(16),
            "memo" to "", "created_at" to now).also { readingLogs += it }
        log.putAll(mapOf("page" to page, "original_page" to page, "all_page_count" to pages, "updated_at" to now))
        return ok(log)
    }

    private fun lastReadingLog(user: AccountData, url: HttpUrl): MockResponse {
        val (key, id, _) = loggedBook(user) { url.queryParameter(it) } ?: return status(404, "no such book")
        return lastLog(user, key, id)?.let { ok(it) } ?: status(404, "no reading log")
    }

    private fun lastLog(user: AccountData, key: String, id: Int) =
        readingLogs.lastOrNull { it["user_id"] == user.user_id && it[key] == id }

    private fun mayBodySearch(user: AccountData) = user.premium && user.book_body_search

    private fun hits(b: BookData, word: String) =
        b.pages.withIndex().filter { it.value.contains(word, ignoreCase = true) }

    private fun bodySearch(user: AccountData, url: HttpUrl): MockResponse {
        if (!mayBodySearch(user)) return status(403, "body search is for premium users")
        val word = url.queryParameter("q")?.takeIf { it.isNotBlank() } ?: return status(400, "q is required")
        if (url.queryParameter("search_type") != "body") return status(400, "unknown search_type")
        val start = url.queryParameter("start")?.toIntOrNull() ?: 0
        val limit = url.queryParameter("limit")?.toIntOrNull() ?: data.max_page_size
        return ok(liveBooks(user).filter { hits(it, word).isNotEmpty() }.drop(start).take(limit).map { b ->
            mapOf("book_id" to b.book_id, "filename2" to b.filename, "optimize_type" to null, "ocr_flg" to b.ocr_flg,
                "user_id" to user.user_id, "order_id" to b.order_id,
                "download_url" to bookJson(user, b)["download_url"], "bs_cover_thumb_image_url" to imageUrl("books", b.book_id),
                "amazon_image_url" to null, "reg_date" to b.reg_date,
                "last_read_at" to lastLog(user, "book_id", b.book_id)?.get("updated_at"))
        })
    }

    private fun bodies(user: AccountData, url: HttpUrl): MockResponse {
        if (!mayBodySearch(user)) return status(403, "body search is for premium users")
        val word = url.queryParameter("word")?.takeIf { it.isNotBlank() } ?: return status(400, "word is required")
        val ids = url.queryParameter("book_ids").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
        return ok(liveBooks(user).filter { it.book_id in ids }.mapNotNull { b ->
            val found = hits(b, word).ifEmpty { return@mapNotNull null }
            b.book_id.toString() to mapOf("book_id" to b.book_id.toString(), "page_count" to found.size.toString(),
                "top_hit" to mapOf("page" to (found.first().index + 1).toString(), "body" to found.first().value))
        }.toMap())
    }

    private fun pages(user: AccountData, url: HttpUrl): MockResponse {
        if (!mayBodySearch(user)) return status(403, "body search is for premium users")
        val word = url.queryParameter("word")?.takeIf { it.isNotBlank() } ?: return status(400, "word is required")
        val id = url.queryParameter("book_id")?.toIntOrNull()
        val book = liveBooks(user).firstOrNull { it.book_id == id } ?: return status(404, "no such book")
        return ok(hits(book, word).associate { (i, text) ->
            (i + 1).toString() to mapOf("page" to (i + 1).toString(), "body" to text)
        })
    }

    private fun file(user: AccountData, path: String): MockResponse {
        val parts = path.removePrefix("/files/").split('/')
        val id = parts.getOrNull(1)?.toIntOrNull()
        val (name, pages) = when (parts[0]) {
            "books" -> liveBooks(user).firstOrNull { it.book_id == id }?.let { it.filename to it.pages }
            "optimized" -> user.optimized_books.firstOrNull { it.queue_id == id }?.let { it.optimize_filename to it.pages }
            else -> null
        } ?: return status(404, "no such file")
        val (type, bytes) = when (name.substringAfterLast('.').lowercase()) {
            "pdf" -> "application/pdf" to BookFiles.pdf(pages)
            "txt" -> "text/plain; charset=utf-8" to pages.joinToString("\n\n", postfix = "\n").toByteArray()
            "mp3" -> "audio/mpeg" to BookFiles.mp3(seconds = 2)
            else -> "application/octet-stream" to pages.joinToString("\n").toByteArray()
        }
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    private fun imageUrl(kind: String, id: Int) = "${baseUrl.trimEnd('/')}$PREFIX/images/$kind/$id.png"

    private fun image(path: String): MockResponse {
        val id = path.substringAfterLast('/').removeSuffix(".png").toIntOrNull() ?: return status(404, "no such image")
        return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(BookFiles.png(id)))
    }

    private fun ok(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    private fun status(code: Int, message: String) = ok(mapOf("error" to message)).setResponseCode(code)

    /** 200 with an error object in place of the token pair (see the top of this file). */
    private fun refused(message: String) = ok(mapOf("error" to "authentication_failed", "message" to message))

    private fun parseForm(body: String) = body.split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    companion object {
        const val PREFIX = "/api/v1/talvaza_app/reader"

        /** server-data.json: the file named by -Dtalvaza.server.data, else the one beside this source. */
        fun dataFile(): File {
            System.getProperty("talvaza.server.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                File(dir, "stubs/server/stubserver/server-data.json").takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            error("server-data.json not found")
        }

        fun load(file: File = dataFile()): TalvazaServer {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return TalvazaServer(moshi.adapter(ServerData::class.java).fromJson(file.readText())!!)
        }

        /** Serves until killed: main(port), 8080 when no port is given. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = load().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Talvaza stand-in server at ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** The book files the server hands out, made from the body texts. */
object BookFiles {

    /** A PDF with one page per text, each page filled white (as a scanned page is) and showing its text. */
    fun pdf(pages: List<String>): ByteArray {
        val texts = pages.ifEmpty { listOf("") }
        val objects = mutableListOf<String>()
        val n = texts.size
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Count $n /Kids [${(0 until n).joinToString(" ") { "${4 + 2 * it} 0 R" }}] >>"
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        texts.forEachIndexed { i, text ->
            val escaped = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
            val stream = "1 g 0 0 595 842 re f 0 g BT /F1 14 Tf 40 760 Td ($escaped) Tj ET"
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    /** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono), about [seconds] long. */
    fun mp3(seconds: Int): ByteArray {
        val frame = ByteArray(417).also {
            it[0] = 0xFF.toByte(); it[1] = 0xFB.toByte(); it[2] = 0x90.toByte(); it[3] = 0xC0.toByte()
        }
        val out = ByteArrayOutputStream()
        repeat(seconds * 39) { out.write(frame) }
        return out.toByteArray()
    }

    /** A 60x80 cover in one colour taken from the id. */
    fun png(id: Int): ByteArray {
        val w = 60
        val h = 80
        val rgb = intArrayOf(40 + id * 37 % 180, 40 + id * 71 % 180, 40 + id * 13 % 180)
        val raw = ByteArrayOutputStream()
        repeat(h) { raw.write(0); repeat(w) { rgb.forEach { c -> raw.write(c) } } }
        val idat = ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(raw.toByteArray()) } }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            val head = type.toByteArray(Charsets.US_ASCII)
            out.write(int(body.size)); out.write(head); out.write(body)
            out.write(int(CRC32().apply { update(head); update(body) }.value.toInt()))
        }
        chunk("IHDR", int(w) + int(h) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", idat.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun int(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())
}
