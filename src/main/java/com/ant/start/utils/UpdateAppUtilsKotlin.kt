/*
 * Shows an update dialog and runs an APK download from one button whose action depends on a small
 * state machine. getIndes builds the dialog and wires its buttons. Each submit click goes through
 * onClick, which starts, pauses, resumes, retries or installs according to state. The dialog and
 * the download subscription live in the companion, so every instance shares them.
 */
package com.ant.start.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ant.start.R
import com.ant.start.internet.HttpApi
import com.ant.start.view.weiget.UpdateAppDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file
import zlc.season.rxdownload4.utils.safeDispose

class UpdateAppUtilsKotlin{
    companion object{
        const val STARTED = 1
        const val PAUSED = 2
        const val COMPLETED = 3
        const val FAILED = 4
        const val NORMAL = 0
        private const val DEFAULT_CONNECT_TIMEOUT = 30
        private const val DEFAULT_WRITE_TIMEOUT = 30
        private const val DEFAULT_READ_TIMEOUT = 30

        var dialog : UpdateAppDialog?=null
        private var updateAppUtilsKotlin : UpdateAppUtilsKotlin? = null
        /**
         * Created on the first read, and the same object is returned on every later read.
         */
        val instance: UpdateAppUtilsKotlin
            get() {
                if (updateAppUtilsKotlin == null) {
                    updateAppUtilsKotlin = UpdateAppUtilsKotlin()
                }
                return updateAppUtilsKotlin as UpdateAppUtilsKotlin
            }
        private var disposable: Disposable? = null
    }
    /**
     * Starts at NORMAL and is changed only by start, stop and the download callbacks. onClick
     * reads it to choose the next action.
     */
    private var state: Int=NORMAL
    private var retrofit : Retrofit?=null
    private var httpApi : HttpApi?=null
    private var okHttpBuilder : OkHttpClient.Builder?=null
    private var context : Context?=null
    private var url : String=""
    var submitTv: TextView?=null
    private var cancelTv : TextView?=null

    /**
     * 获取自带的ProgressButton ， 请先调用getIndes()方法
     */
    protected var progress: ProgressButton?=null

    /**
     * Must run before any click, because start, stop and install dereference the dialog, labels
     * and context it sets. Type 1 gives a dismissable dialog with a cancel button. Type 2 gives a
     * dialog that cannot be dismissed and has no cancel button. Any other type only stores url and
     * context.
     */
    fun getIndes(context: Context, type: Int, url: String) {
        this.url=url
        this.context= context
        if (type==1) {
            dialog=UpdateAppDialog(context, R.style.dialog)
            dialog!!.show()
            this.submitTv=dialog!!.submitTv
            this.cancelTv=dialog!!.cancelTv
            this.submitTv!!.click{
                onClick()
            }
            cancelTv!!.setOnClickListener{
                // A running download is paused first, so its subscription is disposed before the
                // dialog closes.
                if (state == STARTED) stop()
                dialog!!.dismiss()
            }
        }else if (type==2){
            dialog= UpdateAppDialog(context,R.style.dialog)
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setCancelable(false)
            dialog!!.show()
            this.submitTv=dialog!!.submitTv
            this.cancelTv=dialog!!.cancelTv
            this.submitTv!!.click{
                onClick()
            }
            cancelTv!!.visibility=View.GONE
            dialog!!.dividerView.visibility=View.GONE
        }
    }

    private fun start(){
        progress =dialog!!.progress

        // observeOn delivers the progress, error and completion callbacks on the main thread,
        // where they update the views.
        val flowable=url.download().observeOn(AndroidSchedulers.mainThread())
        disposable=flowable.subscribeBy(
                onNext = {
                    progress!!.progress=it
                },
                onError = {
                    state = FAILED
                    submitTv!!.text="重试"
                },
                onComplete = {
                    state = COMPLETED
                    submitTv!!.text="安装"
                }
        )
        // State is set after subscribing, so the next click goes to stop.
        state = STARTED
        submitTv!!.text="下载中..."
    }

    private fun stop() {
        state = PAUSED
        safeDispose(disposable)
        submitTv!!.text="继续"
    }


    /**
     * A button press runs through these cases in turn: NORMAL calls start and becomes STARTED, the
     * next click pauses to PAUSED, and the following click calls start again.
     */
    private fun onClick(){
        when(state){
            NORMAL->start()
            STARTED->stop()
            PAUSED->start()
            COMPLETED->install()
            FAILED->start()
        }
    }

    private fun install(){
        // Install runs only if the downloaded file for url exists; otherwise the click does
        // nothing.
        var file = url.file()
        if (file.exists()){
            installApk(context!!,file)
        }
    }
}
