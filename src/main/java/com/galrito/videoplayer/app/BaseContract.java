/*
 * Declares the presenter and view roles: a presenter attaches to, and detaches from, a view of
 * type T.
 */
package com.galrito.videoplayer.app;

public class BaseContract {
    public interface Presenter<T> {

        void attachView(T view);

        void detachView();

        boolean isViewAttached();
    }

    public interface View {

        void showProgress();

        void hideProgress();
    }
}
