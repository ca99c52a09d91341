/*
 * Wraps an RxJava Observable so that a loading dialog appears when it is subscribed and disappears
 * when it completes, errors or is disposed. The shorter overloads default to empty text and a
 * cancelable dialog.
 */
package cn.jaldavo.sxz.core.utils;

import android.content.Context;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class LoadingTransformer {
    public static <T> ObservableTransformer<T, T> loading(final Context context) {
        return loading(context, "");
    }

    public static <T> ObservableTransformer<T, T> loading(final Context context, final String text) {
        return loading(context, text, true);
    }

    public static <T> ObservableTransformer<T, T> loading(final Context context, final String text, final boolean canCancel) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Created once per compose call, so every subscription to the resulting Observable
                // shares this one dialog. The first subscription to finish dismisses it for all of
                // them.
                final CommonLoadingDialog loading = new CommonLoadingDialog(context, text, canCancel);

                return upstream
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Skips show() when a second subscriber arrives while the dialog
                                // is already up.
                                if (loading != null && !loading.isShowing()) {
                                    loading.show();
                                }
                            }
                        })
                        .doFinally(new Action() {
                            //被观察者事件 结束 或者 取消时
                            @Override
                            public void run() throws Exception {
                                // doFinally runs after onComplete, onError or dispose, so the
                                // dialog also closes when the caller cancels the request.
                                if (loading != null) {
                                    loading.dismiss();
                                }
                            }
                        });
            }
        };
    }
}
