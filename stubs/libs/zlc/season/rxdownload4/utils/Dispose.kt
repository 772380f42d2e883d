// Stand-in for RxDownload4's safeDispose (zlc.season.rxdownload4.utils, not served on Maven
// Central): disposes a subscription that may be null or already disposed.
package zlc.season.rxdownload4.utils

import io.reactivex.disposables.Disposable

fun safeDispose(disposable: Disposable?) {
    if (disposable != null && !disposable.isDisposed) {
        disposable.dispose()
    }
}
