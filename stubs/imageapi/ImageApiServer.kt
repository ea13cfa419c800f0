// Stand-in for the image web API (token, body_seg, colourize, image_definition_enhance), a server that can't be had
// here: serves the same paths on a loopback port and computes every answer from the uploaded image.
package imageapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.awt.image.ConvolveOp
import java.awt.image.Kernel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.abs

class ImageApiServer {
    private val random = SecureRandom()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private var server: HttpServer? = null
    lateinit var baseUrl: String
        private set

    /** Starts on a free loopback port and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    fun start(): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        http.executor = Executors.newCachedThreadPool { Thread(it, "image-api").apply { isDaemon = true } }
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        // Threads inherit the daemon flag, so the server's own dispatcher thread is started from a daemon thread.
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        val fields = query + form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val path = exchange.requestURI.path
        if (path == "/oauth/2.0/token") {
            if (fields["client_id"].isNullOrEmpty() || fields["client_secret"].isNullOrEmpty()) {
                return answer(exchange, 401, """{"error":"invalid_client","error_description":"unknown client id"}""")
            }
            val token = "24." + ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) } +
                ".2592000.${System.currentTimeMillis() / 1000}"
            tokens += token
            return answer(exchange, 200, """{"access_token":"$token","expires_in":2592000}""")
        }
        val work: ((BufferedImage) -> BufferedImage)? = when (path) {
            "/rest/2.0/image-classify/v1/body_seg" -> ::foreground
            "/rest/2.0/image-process/v1/colourize" -> ::colourize
            "/rest/2.0/image-process/v1/image_definition_enhance" -> ::sharpen
            else -> null
        }
        if (work == null) return answer(exchange, 404, """{"error_code":3,"error_msg":"Unsupported openapi method"}""")
        if (query["access_token"].let { it == null || it !in tokens }) {
            return answer(exchange, 200, """{"error_code":110,"error_msg":"Access token invalid or no longer valid"}""")
        }
        val image = try {
            ImageIO.read(ByteArrayInputStream(Base64.getMimeDecoder().decode(fields["image"].orEmpty())))
        } catch (e: Exception) {
            null
        } ?: return answer(exchange, 200, """{"error_code":216201,"error_msg":"image format error"}""")
        val png = ByteArrayOutputStream().also { ImageIO.write(work(argb(image)), "png", it) }.toByteArray()
        val key = if (path.endsWith("body_seg")) "foreground" else "image"
        answer(exchange, 200, """{"log_id":${random.nextLong() ushr 1},"$key":"${Base64.getEncoder().encodeToString(png)}"}""")
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun answer(exchange: HttpExchange, status: Int, json: String) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun argb(image: BufferedImage) = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_ARGB)
        .also { it.createGraphics().apply { drawImage(image, 0, 0, null); dispose() } }

    /** Makes the background transparent: pixels near the border's mean colour that are reachable from the border. */
    private fun foreground(image: BufferedImage): BufferedImage {
        val w = image.width
        val h = image.height
        val border = (0 until w).flatMap { listOf(it to 0, it to h - 1) } + (0 until h).flatMap { listOf(0 to it, w - 1 to it) }
        val mean = IntArray(3)
        border.forEach { (x, y) -> val c = image.getRGB(x, y); for (i in 0..2) mean[i] += (c shr (16 - 8 * i)) and 255 }
        for (i in 0..2) mean[i] /= border.size
        fun near(c: Int) = (0..2).sumOf { abs(((c shr (16 - 8 * it)) and 255) - mean[it]) } < 90
        val seen = BooleanArray(w * h)
        val stack = IntArray(w * h)
        var n = 0
        fun push(p: Int) {
            if (!seen[p] && near(image.getRGB(p % w, p / w))) { seen[p] = true; stack[n++] = p }
        }
        border.forEach { (x, y) -> push(y * w + x) }
        while (n > 0) {
            val p = stack[--n]
            val x = p % w
            image.setRGB(x, p / w, 0)
            if (x > 0) push(p - 1)
            if (x < w - 1) push(p + 1)
            if (p >= w) push(p - w)
            if (p < w * (h - 1)) push(p + w)
        }
        return image
    }

    /** Maps each grey level to a colour: dark to cool blue, middle to warm skin tones, light to pale yellow. */
    private fun colourize(image: BufferedImage): BufferedImage {
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val c = image.getRGB(x, y)
            val grey = (((c shr 16) and 255) * 299 + ((c shr 8) and 255) * 587 + (c and 255) * 114) / 255000f
            val rgb = Color.HSBtoRGB(0.62f - 0.52f * grey, 0.55f - 0.3f * grey, 0.15f + 0.85f * grey)
            image.setRGB(x, y, (c and 0xFF000000.toInt()) or (rgb and 0xFFFFFF))
        }
        return image
    }

    /** Sharpens with a 3x3 kernel (centre 5, the four neighbours -1). */
    private fun sharpen(image: BufferedImage): BufferedImage =
        ConvolveOp(Kernel(3, 3, floatArrayOf(0f, -1f, 0f, -1f, 5f, -1f, 0f, -1f, 0f)), ConvolveOp.EDGE_NO_OP, null)
            .filter(image, null)
}
