// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served on Maven Central): downloads a
// url with OkHttp into the app's files/Download folder, reporting Progress. A stopped download
// resumes from its partial file (.download) with a Range request; a finished one is not fetched
// again. The app context is the current Application (ActivityThread.currentApplication).
package zlc.season.rxdownload4

import android.content.Context
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class Progress(val downloadSize: Long = 0, val totalSize: Long = 0)

private val client = OkHttpClient()

private val appContext: Context by lazy {
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}

/** The file this url downloads to. */
fun String.file(): File {
    val name = substringBefore('?').substringAfterLast('/').ifEmpty { "download" }
    return File(File(appContext.filesDir, "Download"), name)
}

fun String.download(): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val target = file()
    if (target.exists()) {
        emitter.onNext(Progress(target.length(), target.length()))
        emitter.onComplete()
        return@create
    }
    target.parentFile!!.mkdirs()
    val part = File(target.path + ".download")
    val done = part.length()
    val request = Request.Builder().url(this)
        .apply { if (done > 0) header("Range", "bytes=$done-") }.build()
    val call = client.newCall(request)
    emitter.setCancellable { call.cancel() }
    try {
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $this")
            val append = response.code() == 206
            var size = if (append) done else 0L
            val length = response.body()!!.contentLength()
            val total = if (length < 0) -1 else size + length
            FileOutputStream(part, append).use { out ->
                val input = response.body()!!.byteStream()
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    size += n
                    emitter.onNext(Progress(size, total))
                }
            }
            if (!part.renameTo(target)) throw IOException("cannot write $target")
            emitter.onNext(Progress(size, size))
            emitter.onComplete()
        }
    } catch (e: IOException) {
        if (!emitter.isCancelled) emitter.onError(e)
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
